/*
 * Bottom-sheet menu of live-room actions: voice connection, red packet, share, record and a
 * hot-send entry. Creation binds the views and applies the sheet window layout. It then sets the
 * voice-connection label and icon from the "connectVoice" argument, and shows or hides two entries
 * based on stored preferences. Every handled click reports a fixed key to the listener, if one is
 * set, and then dismisses the dialog.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.blankj.utilcode.util.SPUtils;

public class PlaySetDialogFragment extends BaseDialogFragment {

    private DialogListener listener;
    @BindView(R.id.tv_send_hot)
    TextView tvSendHot;
    @BindView(R.id.tv_connect_voice)
    TextView mTvConnectVoice;
    @BindView(R.id.text_sendRedPacket)
    TextView textSendRedPacket;
    Unbinder unbinder;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_share)
    TextView tv_share;
    /**
     * Read from the arguments: 2 and 1 select the active labels, and any other value selects the
     * idle one.
     */
    private int mConnectVideoStatus;
    /**
     * Saved at creation so initView loads its drawables from the same activity the dialog was
     * built with.
     */
    private Activity mActivity;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_playset, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding must come before initView, which writes to the bound text views.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        initView(dialog);
        return dialog;
    }


    private void initView(Dialog dialog) {

        // Requires arguments to have been set on the fragment; a missing "connectVoice" entry
        // defaults to 0 and shows the idle state.
        mConnectVideoStatus = getArguments().getInt("connectVoice", 0);
        if (mConnectVideoStatus == 2) {
            mTvConnectVoice.setText("连麦中");
            Drawable topDrawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_connect_voiceing);
            // The icon goes in the top slot, above the label, at its intrinsic size.
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, topDrawable, null, null);
        } else if (mConnectVideoStatus == 1) {
            mTvConnectVoice.setText("申请中");
            Drawable topDrawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_connect_voiceing);
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, topDrawable, null, null);
        } else {
            mTvConnectVoice.setText("连麦互动");
            Drawable topDrawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_connect_voice);
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, topDrawable, null, null);
        }

        // Read from the "init" preference file; only the exact value "1" shows the red-packet
        // entry, and a missing key hides it.
        if (TextUtils.equals(SPUtils.getInstance("init").getString("show_redPacket"), "1")) {
            textSendRedPacket.setVisibility(View.VISIBLE);
        } else {
            textSendRedPacket.setVisibility(View.GONE);
        }
        // Read from the default preference file; only a noble level of exactly "7" shows the
        // hot-send entry, and any other or missing value hides it.
        if ("7".equals(SPUtils.getInstance().getString("noble_level"))) {
            tvSendHot.setVisibility(View.VISIBLE);
        } else {
            tvSendHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_connect_voice, R.id.text_sendRedPacket, R.id.tv_share, R.id.tv_record, R.id.tv_send_hot})
    public void onViewClicked(View view) {
        // Each case dismisses whether or not a listener is set, so a tap always closes the menu
        // even if nothing handles it.
        switch (view.getId()) {
            case R.id.tv_connect_voice:
                if (null != listener) {
                    listener.onComplete("set.connect_voice");
                }
                dismiss();
                break;
            case R.id.text_sendRedPacket:
                if (null != listener) {
                    listener.onComplete("set.sendRedPacket");
                }
                dismiss();
                break;
            case R.id.tv_share:
                if (null != listener) {
                    listener.onComplete("set.tv_share");
                }
                dismiss();
                break;
            case R.id.tv_record:
                if (null != listener) {
                    listener.onComplete("set.tv_record");
                }
                dismiss();
                break;
            case R.id.tv_send_hot:
                if (null != listener) {
                    // The reported key does not follow the view id here: tv_send_hot reports
                    // "set.tv_live_hot", and a receiver must match that string.
                    listener.onComplete("set.tv_live_hot");
                }
                dismiss();
                break;
        }
    }
}
