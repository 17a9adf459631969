/*
 * Shows a bottom dialog with a pull-to-dismiss layout and a single apply button. Dragging the
 * layout moves the whole dialog window with the finger. Releasing it either closes the dialog or
 * springs it back. The apply button notifies a ReplyConnectListener and then closes. The drag
 * listener moves the decor view captured in onCreateDialog, so initView must run after mRootView
 * is stored.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.view.PullDismissCommonLinearLayout;

/**
 * 音频聊天室-申请连麦
 */
public class ApplyConnectVoiceDialog extends BaseDialogFragment {

    private Activity mActivity;
    /**
     * The window's decor view; moving it shifts the whole dialog, not only the inflated content.
     */
    private View mRootView;
    /**
     * Optional: the apply button closes the dialog even when no listener is set.
     */
    private ReplyConnectListener mConnectListener;
    @BindView(R.id.l_root_view)
    PullDismissCommonLinearLayout mLRootView;
    @BindView(R.id.iv_apply_connect)
    ImageView mIvApplyConnect;



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        // Inflated with a null parent, so the window attributes set below decide the size.
        final View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_apply_connect_voice, null);
        //绑定ButterKnife
        ButterKnife.bind(this, contentView);
        Dialog bottomDialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        bottomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//清除背景灰色
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width at the bottom with wrap-content height, so the sheet is as tall as its
        // content.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initView();

        return bottomDialog;
    }

    private void initView() {
        //点击下滑监听
        mLRootView.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // A running window animation or an earlier spring-back would fight the finger, so
                // both are stopped before each drag step.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                // translationY is the drag distance reported by the layout; 0 is the resting
                // position.
                mRootView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean shouldDismiss) {
                // The layout decides whether the pull went far enough. If it did not, the view
                // returns to 0 over 100 ms at a constant speed, e.g. from 120 px that is 1.2 px
                // per ms.
                if (shouldDismiss) {
                    dismiss();
                } else {
                    //弹簧回弹
                    mRootView
                            .animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });

        // The listener runs before dismiss is called, so the host handles the tap while the dialog
        // is still showing.
        mIvApplyConnect.setOnClickListener(v -> {
            if (mConnectListener != null) {
                mConnectListener.onReplyConnectListener();
            }
            dismiss();
        });
    }


    public void setConnectListener(ReplyConnectListener connectListener) {
        mConnectListener = connectListener;
    }

    /**
     * Implemented by the host; called once per tap on the apply button, just before the dialog
     * closes.
     */
    public interface ReplyConnectListener {
        //回复连麦
        void onReplyConnectListener();
    }
}
