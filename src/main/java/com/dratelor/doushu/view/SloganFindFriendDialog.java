package com.dratelor.doushu.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.MasterClickItemResponse;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Shown when a copied friend code names a user: the user's avatar, name and the code, with a
 * follow button and a button that opens the user's home page. Callers may build it on the
 * application context; it is then shown over the top activity.
 */
public class SloganFindFriendDialog extends Dialog {

    private ImageView mAvatar;
    private TextView mNickName;
    private TextView mSlogan;
    private TextView mFollow;
    private String mUserId;

    public SloganFindFriendDialog(Context context) {
        super(windowContext(context));
        Context ctx = getContext();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        mAvatar = new ImageView(ctx);
        root.addView(mAvatar, new LinearLayout.LayoutParams(dp(60), dp(60)));

        mNickName = new TextView(ctx);
        mNickName.setTextColor(Color.parseColor("#333333"));
        mNickName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLp.topMargin = dp(10);
        root.addView(mNickName, nameLp);

        mSlogan = new TextView(ctx);
        mSlogan.setTextColor(Color.parseColor("#999999"));
        mSlogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSlogan.setGravity(Gravity.CENTER);
        mSlogan.setMaxLines(2);
        LinearLayout.LayoutParams sloganLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sloganLp.topMargin = dp(6);
        root.addView(mSlogan, sloganLp);

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        buttonsLp.topMargin = dp(20);
        root.addView(buttons, buttonsLp);

        mFollow = createButton(ctx, "关注", Color.parseColor("#FF01D0C5"));
        mFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
        LinearLayout.LayoutParams followLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        followLp.rightMargin = dp(10);
        buttons.addView(mFollow, followLp);

        TextView open = createButton(ctx, "查看主页", Color.parseColor("#FF8C7BFF"));
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), HomePageActivity.class);
                    intent.putExtra("user_id", mUserId);
                    if (!(getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    getContext().startActivity(intent);
                }
                dismiss();
            }
        });
        buttons.addView(open, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * A dialog needs an activity's window; the top activity stands in for an application context.
     */
    private static Context windowContext(Context context) {
        if (context instanceof Activity) {
            return context;
        }
        Activity top = ActivityUtils.getTopActivity();
        return top != null ? top : context;
    }

    private TextView createButton(Context ctx, String text, int color) {
        TextView button = new TextView(ctx);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(20));
        button.setBackground(bg);
        return button;
    }

    public void setAvatar(String avatar) {
        GlideUtil.getInstance().loadRound(getContext(), avatar, mAvatar);
    }

    public void setNickName(String nickName) {
        mNickName.setText(nickName);
    }

    /**
     * 1: the signed-in user follows this user already.
     */
    public void setFollow(int isFollow) {
        mFollow.setText(isFollow == 1 ? "已关注" : "关注");
        mFollow.setAlpha(isFollow == 1 ? 0.6f : 1f);
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setSlogan(String slogan) {
        mSlogan.setText(slogan);
    }

    private void follow() {
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                if (response.getData() != null) {
                    setFollow(response.getData().getStatus());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
