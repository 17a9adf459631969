/*
 * Bottom-sheet settings menu for a live room. onCreateDialog builds a full-width dialog pinned to
 * the bottom, binds its views and calls initView. initView sets each toggle's selected state from
 * SPUtils, picks which rows show from the "userType" argument and the "init" store, and wires the
 * pull-to-dismiss layout. Taps arrive in onViewClicked, where most rows pass a "set.*" key to the
 * DialogListener and close the dialog. Mute and flashlight instead go through setProperty, which
 * flips a "0"/"1" value in SPUtils, notifies the listener and keeps the dialog open. Every
 * callback silently skips a null listener, so setListener should be called before the dialog is
 * shown.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.view.PullDismissCommonLayout;
import com.blankj.utilcode.util.SPUtils;

public class SetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_mute)
    TextView tvMute;
    @BindView(R.id.tv_mirroring)
    TextView tvMirroring;
    @BindView(R.id.tv_flashlight)
    TextView tvFlashlight;
    @BindView(R.id.tv_field_controlled)
    TextView tvFieldControlled;
    @BindView(R.id.tv_shotscreen)
    TextView tv_shotscreen;
    @BindView(R.id.tv_set_send_msg)
    TextView mTvSetSendMsg;
    @BindView(R.id.text_sendRedPacket)
    TextView textSendRedPacket;
    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroyView, which clears
     * the bound view fields and their click listeners.
     */
    Unbinder unbinder;
    private DialogListener listener;
    private FragmentActivity mActivity;
    /**
     * Default SPUtils store, assigned in initView. setProperty reads and writes the toggle values
     * through it, so no toggle tap can be handled before initView has run.
     */
    private SPUtils instance;
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout; //滑动退出布局
    /**
     * Window decor view, so the pull listener moves and restores the whole dialog window rather
     * than only the inflated content.
     */
    private View mRootView;  //dialog rootView


    public SetDialogFragment() {
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        // Inflated with no parent because the Dialog becomes its parent through setContentView.
        View container = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_set, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // Binding must happen before initView, which reads the bound fields and would hit null
        // views otherwise.
        unbinder = ButterKnife.bind(this, container);

        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        // Transparent window background, so only the layout's own drawables show around the sheet.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the window a
        // full-width sheet as tall as its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        instance = SPUtils.getInstance();
        // getArguments must not be null here. A missing "userType" key gives null, which leaves
        // the three host rows at their layout visibility.
        String userType = getArguments().getString("userType");
        String liveMuteValue = instance.getString("set.liveMute");
        String flashlightValue = instance.getString("set.flashlight");

        // The red-packet row is shown only when the "init" store holds exactly "1"; an empty value
        // or any other value hides it.
        String show_redPacket = SPUtils.getInstance("init").getString("show_redPacket");
        if (TextUtils.equals(show_redPacket, "1")) {
            textSendRedPacket.setVisibility(View.VISIBLE);
        } else {
            textSendRedPacket.setVisibility(View.GONE);
        }

        // An empty value or "1" counts as on and leaves the row unselected. Any other value, such
        // as "0", counts as off and selects it.
        onSwitch(tvFlashlight, TextUtils.isEmpty(flashlightValue) ? true : flashlightValue.equals("1") ? true : false);
        onSwitch(tvMute, TextUtils.isEmpty(liveMuteValue) ? true : liveMuteValue.equals("1") ? true : false);
        // "Consumer" hides the mute, flashlight and manage rows, and "Anchor" shows them. Any
        // other type keeps the layout's defaults.
        if (!TextUtils.isEmpty(userType) && userType.equals("Consumer")) {
            tvMute.setVisibility(View.GONE);
            tvFlashlight.setVisibility(View.GONE);
            tvFieldControlled.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userType) && userType.equals("Anchor")) {
            tvFlashlight.setVisibility(View.VISIBLE);
            tvMute.setVisibility(View.VISIBLE);
            tvFieldControlled.setVisibility(View.VISIBLE);
        }
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Stops both view and property animations first, so a settle-back animation from
                // an earlier release cannot fight the finger position.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean dismiss) {
                // PullDismissCommonLayout decides the flag. When it is false, the window slides
                // back to translation 0 over 100 ms.
                if (dismiss) {
                    dismiss();
                } else {
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateDialog never ran, and ButterKnife's unbind throws if
        // called twice.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_setting_resolution, R.id.text_share, R.id.tv_paster, R.id.tv_mute, R.id.tv_mirroring, R.id.tv_flashlight
            , R.id.tv_cameraSwitch, R.id.tv_setting_sound_effect, R.id.tv_wish, R.id.text_sendRedPacket, R.id.tv_roomType, R.id.tv_field_controlled, R.id.tv_shotscreen, R.id.tv_set_send_msg})
    public void onViewClicked(View view) {
        // Some keys differ from their view ids: tv_roomType sends "set.roomSet" and
        // tv_field_controlled sends "set.manage", so listeners must match on these strings. In
        // every closing case the listener is called before dismiss.
        switch (view.getId()) {
            case R.id.tv_setting_resolution:
                if (null != listener) {
                    listener.onComplete("set.resolution");
                }
                dismiss();
                break;
            case R.id.tv_setting_sound_effect:
                if (null != listener) {
                    listener.onComplete("set.sound_effect");
                }
                dismiss();
                break;
            case R.id.tv_wish:
                if (null != listener) {
                    listener.onComplete("set.wish");
                }
                dismiss();
                break;
            case R.id.text_sendRedPacket:
                if (null != listener) {
                    listener.onComplete("set.sendRedPacket");
                }
                dismiss();
                break;
            case R.id.tv_cameraSwitch:
                if (null != listener) {
                    listener.onComplete("set.cameraSwitch");
                }
                dismiss();
                break;
            case R.id.tv_roomType:
                if (null != listener) {
                    listener.onComplete("set.roomSet");
                }
                dismiss();
                break;
            // Toggle rows do not dismiss, so the user sees the new selected state; setProperty
            // does the notifying.
            case R.id.tv_mute://静音
                setProperty(tvMute, "set.liveMute");
                break;
            case R.id.tv_mirroring://镜像
                if (null != listener) {
                    listener.onComplete("set.mirroring");
                }
                dismiss();
                break;
            case R.id.tv_flashlight://闪光灯
                setProperty(tvFlashlight, "set.flashlight");
                break;
            case R.id.tv_field_controlled://管理
                if (null != listener) {
                    listener.onComplete("set.manage");
                }
                dismiss();
                break;
            case R.id.text_share://分享
                if (null != listener) {
                    listener.onComplete("set.shareRoom");
                }
                dismiss();
                break;
            case R.id.tv_paster: //画面贴纸
                if (null != listener) {
                    listener.onComplete("set.tv_paster");
                }
                dismiss();
                break;
            case R.id.tv_shotscreen: //截屏
                if (null != listener) {
                    listener.onComplete("set.tv_shotscreen");
                }
                dismiss();
                break;
            case R.id.tv_set_send_msg://发送消息
                if (null != listener) {
                    listener.onComplete("set.tv_send_msg");
                }
                dismiss();
                break;
        }
    }

    /**
     * Both branches do the same thing: selected is the inverse of isOpen, so a selected row means
     * the setting is off.
     */
    private void onSwitch(TextView view, boolean isOpen) {
        if (!isOpen) {
            view.setSelected(!isOpen);
        } else {
            view.setSelected(!isOpen);
        }
    }

    /**
     * Reads the current value, sets the view to the state after the flip, stores the flipped value
     * and then calls the listener, so a listener reading SPUtils sees the new value. Trace: "0"
     * leaves the view unselected and stores "1"; "1" selects the view and stores "0". Empty takes
     * the same path as "1": the first tap stores "0" and selects the row, which matches initView
     * treating empty as on.
     */
    private void setProperty(TextView view, String key) {
        String value = instance.getString(key);
        onSwitch(view, !TextUtils.isEmpty(value) ? (value.equals("1") ? false : true) : false);
        if (!TextUtils.isEmpty(value) && !value.equals("1")) {
            instance.put(key, "1");
            if (null != listener) {
                listener.onComplete(key);
            }
        } else {
            instance.put(key, "0");
            if (null != listener) {
                listener.onComplete(key);
            }
        }
    }
}
