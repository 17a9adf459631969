/*
 * Shows a queue-for-mic panel as a transparent, full-width dialog anchored to the bottom of the
 * screen, filled with the current user's name and avatar plus level and sex icons resolved from
 * fixed values. onCreateDialog inflates the layout, binds its views, sets up the window, then
 * calls initView, which relies on those bound fields. The dialog window's decor view is kept so
 * that the pull-to-dismiss layout's callbacks can drag the whole panel and either dismiss it or
 * slide it back.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.view.PullDismissCommonLayout;

/**
 * 排队
 */
public class QueueUpMicDialogFragment extends BaseDialogFragment {
    /**
     * Taken from getActivity in onCreateDialog and used for inflation, the dialog theme and image
     * loading.
     */
    private Activity mActivity;
    /**
     * Decor view of the dialog window; moving it moves the background and content together during
     * a pull.
     */
    private View mRootView;
    private Unbinder unbinder;

    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.text_upMic)
    TextView text_upMic;
    /*
     * 用户信息
     */
    @BindView(R.id.tv_user_nick)
    TextView tv_user_nick;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_user_level)
    ImageView iv_user_level;
    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.iv_close)
    ImageButton iv_close;
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissCommonLayout;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated with no parent; the dialog becomes the parent through setContentView.
        View view = inflater.inflate(R.layout.dialog_queue_up_mic, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // Read before initView so the pull listener already has a view to translate.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes are changed and written back with setAttributes; gravity BOTTOM with
        // MATCH_PARENT width and WRAP_CONTENT height makes a bottom sheet as tall as its content.
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        mPullDismissCommonLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float transY) {
                // Any running view animation or ViewPropertyAnimator is stopped first so it cannot
                // override the translation that follows the finger.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(transY);
            }

            @Override
            public void onRelease(boolean isCanDismiss) {
                // On release the panel either dismisses, or slides back from its dragged offset to
                // 0 over 100 ms with linear timing.
                if (isCanDismiss) {
                    dismiss();
                } else {
                    mRootView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100L)
                            .translationY(0f);
                }
            }
        });

        // The format string gets "2" in its placeholder.
        tv_invite.setText(String.format(getString(R.string.queue_up_mic_info),"2"));
        // Sets the button text to "取消等麦" (cancel waiting for the mic).
        text_upMic.setText("取消等麦");
        // The close button dismisses just like a pull past the dismiss point does.
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_user_nick.setText(MyApplication.getInstance().getUserName());
        tv_user_nick.setText(MyApplication.getInstance().getUserName());
        // LiveUtils maps these string values to drawable resources for the level and sex icons.
        iv_user_level.setImageResource(LiveUtils.getLevelRes("18"));
        iv_sex.setImageResource(LiveUtils.getSexRes("1"));
        // Loads the current user's avatar into the header view as a rounded image.
        GlideUtil.getInstance().loadRound(mActivity, MyApplication.getInstance().getAvatar(), iv_header);
    }
}
