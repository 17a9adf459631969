package com.dratelor.doushu.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dratelor.doushu.utils.GlideUtil;

/**
 * Shows the user's friend code ("slogan") with its text and the user's avatar; the button copies
 * the code to the clipboard so it can be pasted to friends, who find the user by it.
 */
public class SloganDialog extends Dialog {

    private ImageView mAvatar;
    private TextView mText;
    private TextView mSlogan;

    public SloganDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        mAvatar = new ImageView(context);
        root.addView(mAvatar, new LinearLayout.LayoutParams(dp(60), dp(60)));

        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#666666"));
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.topMargin = dp(12);
        root.addView(mText, textLp);

        mSlogan = new TextView(context);
        mSlogan.setTextColor(Color.parseColor("#333333"));
        mSlogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mSlogan.setGravity(Gravity.CENTER);
        mSlogan.setTextIsSelectable(true);
        LinearLayout.LayoutParams sloganLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sloganLp.topMargin = dp(8);
        root.addView(mSlogan, sloganLp);

        TextView copy = new TextView(context);
        copy.setText("复制口令");
        copy.setTextColor(Color.WHITE);
        copy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        copy.setGravity(Gravity.CENTER);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(Color.parseColor("#FF01D0C5"));
        btnBg.setCornerRadius(dp(20));
        copy.setBackground(btnBg);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("slogan", mSlogan.getText()));
                    ToastUtils.showShort("口令已复制");
                }
                dismiss();
            }
        });
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(dp(200), dp(40));
        btnLp.topMargin = dp(20);
        root.addView(copy, btnLp);

        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setSlogan(String slogan) {
        mSlogan.setText(slogan);
    }

    public void setAvatar(String avatar) {
        GlideUtil.getInstance().loadRound(getContext(), avatar, mAvatar);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
