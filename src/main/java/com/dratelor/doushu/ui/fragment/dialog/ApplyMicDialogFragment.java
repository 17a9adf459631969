/*
 * Shows a bottom dialog with cancel and confirm buttons for the mic seat whose id comes from the
 * "mic_seat_id" argument. Confirming passes that id to a DialogListener and closes; cancelling
 * only closes. A pull-to-dismiss layout drags the window's decor view with the finger, and on
 * release the dialog either closes or springs back.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class ApplyMicDialogFragment extends BaseDialogFragment {

    private FragmentActivity mActivity;
    private View mRootView;
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissCommonLayout;
    @BindView(R.id.text_cancel)
    TextView textCancel;
    @BindView(R.id.text_sure)
    TextView textSure;
    /**
     * Read once from the arguments in initView and passed unchanged to the listener; it is null if
     * the argument is absent.
     */
    private String micSeatid;

    /**
     * Optional: without it, confirm still dismisses.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = this.getActivity();
        final View contentView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_apply_mic, null);
        Dialog bottomDialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        //绑定ButterKnife
        ButterKnife.bind(this, contentView);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // Kept so the drag listener can move the whole window rather than only the content.
        mRootView = window.getDecorView();
        bottomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//清除背景灰色
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initView(bottomDialog);
        return bottomDialog;
    }
    private void initView(Dialog bottomDialog){
        // getArguments() must be non-null, so the dialog has to be created with an arguments
        // bundle.
        micSeatid = getArguments().getString("mic_seat_id");
        //点击下滑监听
        mPullDismissCommonLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Stopping the window animation and any spring-back first keeps them from
                // overriding the drag position.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean shouldDismiss) {
                // If the pull was not far enough, the window glides back to 0 over 100 ms at a
                // constant speed.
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

    }


    @OnClick({R.id.text_cancel, R.id.text_sure})
    public void onViewClicked(View view) {
        // Both buttons close the dialog; only text_sure reports the seat id.
        switch (view.getId()) {
            case R.id.text_cancel:
                dismiss();
                break;
            case R.id.text_sure:
                if (listener != null){
                    // Notified before dismiss is called, so the listener runs while the dialog is
                    // still showing.
                    listener.onComplete(micSeatid);
                }
                dismiss();
                break;
        }
    }
}
