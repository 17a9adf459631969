/*
 * Shows a centered dialog summarising a finished voice link session. onCreateDialog inflates the
 * layout, binds the views, and sizes and animates the window. initView then fills the duration,
 * audience and new-fan counts from the argument bundle and makes the close icon dismiss the
 * dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.socket.FinishLinkMicMsg;
import com.dratelor.doushu.utils.ScreenUtils;

public class EndConnectVoiceDialog extends BaseDialogFragment {
    @BindView(R.id.iv_dismiss)
    ImageView mIvDismiss;
    @BindView(R.id.tv_connect_time)
    TextView mTvConnectTime;
    @BindView(R.id.tv_connect_see)
    TextView mTvConnectSee;
    @BindView(R.id.tv_connect_new_fans)
    TextView mTvConnectNewFans;

    private Activity mActivity;
    /**
     * Read from the "FinishLinkMicMsg" argument; it stays null when no bundle or no such entry was
     * supplied, and in that case the three TextViews keep their layout text.
     */
    private FinishLinkMicMsg.FinishLinkMic mFinishLinkMic;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_end_connect_voice, null);
        ButterKnife.bind(this, dialogView);
        Dialog dialog = new Dialog(mActivity, R.style.custom_dialog2);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        // 获取window
        Window window = dialog.getWindow();
        // 设置window的出入的样式
        window.setWindowAnimations(R.style.IOSAnimStyle);
        // Transparent window background, so only the inflated layout's own drawing shows around
        // the content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Multiplying before dividing keeps the integer math from collapsing, because 295/375
        // alone is 0; on a 1080 px wide screen the width is 1080*295/375 = 849 px, about 79% of
        // the screen.
        params.width = ScreenUtils.getScreenWidth(mActivity) * 295/ 375;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFinishLinkMic = (FinishLinkMicMsg.FinishLinkMic) bundle.getSerializable("FinishLinkMicMsg");
            if (mFinishLinkMic != null) {
                mTvConnectNewFans.setText(mFinishLinkMic.getLink_mic_data().getLink_fans());
                mTvConnectSee.setText(mFinishLinkMic.getLink_mic_data().getLink_audience());
                mTvConnectTime.setText(mFinishLinkMic.getLink_mic_data().getLink_mic_duration());
            }
        }


        // Besides this icon, a tap outside the dialog also closes it, because
        // setCanceledOnTouchOutside(true) was set when the dialog was built.
        mIvDismiss.setOnClickListener(v -> {
            dismiss();
        });
    }



}
