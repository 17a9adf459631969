package com.dratelor.doushu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratelor.doushu.R;

/**
 * Bottom menu of the publish button: go live or record a video, and a close button. The views
 * are bound by UpLoadVideoDialog_ViewBinding.
 */
public class UpLoadVideoDialog extends Dialog {

    TextView ibtn_live;
    TextView ibtn_recording;
    LinearLayout pop_layout;
    ImageButton ibtn_uploadclose;

    public UpLoadVideoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setId(R.id.pop_layout);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout choices = new LinearLayout(context);
        choices.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(choices, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(80)));
        TextView live = createChoice(context, "开直播");
        live.setId(R.id.ibtn_live);
        choices.addView(live, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView recording = createChoice(context, "拍视频");
        recording.setId(R.id.ibtn_recording);
        choices.addView(recording, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ImageButton close = new ImageButton(context);
        close.setId(R.id.ibtn_uploadclose);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackground(null);
        root.addView(close, new LinearLayout.LayoutParams(dp(40), dp(40)));

        setContentView(root);
        new UpLoadVideoDialog_ViewBinding(this, root);
        ibtn_uploadclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createChoice(Context context, String text) {
        TextView choice = new TextView(context);
        choice.setText(text);
        choice.setTextColor(Color.parseColor("#333333"));
        choice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        choice.setGravity(Gravity.CENTER);
        return choice;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
