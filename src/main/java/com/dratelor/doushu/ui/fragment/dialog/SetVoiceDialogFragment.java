/*
 * Shows a bottom settings sheet for a room; each option reports a fixed event string to a
 * DialogListener and then closes the sheet. onCreateDialog inflates the layout, binds it through
 * ButterKnife and pins the window to the bottom at full width. It also keeps the window's decor
 * view, which initView moves as the user drags the PullDismissCommonLayout. The
 * "isPublicScreenVisible" argument only sets the selected state of the close-message option; the
 * action itself is left to the listener.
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
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class SetVoiceDialogFragment extends BaseDialogFragment {

    @BindView(R.id.text_music)
    TextView textMusic;
    @BindView(R.id.tv_roomSet)
    TextView tvRoomSet;
    @BindView(R.id.tv_roomBackground)
    TextView tvRoomBackground;
    @BindView(R.id.tv_close_message)
    TextView tvCloseMessage;
    @BindView(R.id.tv_setting_sound_effect)
    TextView tvSettingSoundEffect;
    @BindView(R.id.tv_mute)
    TextView tvMute;
    @BindView(R.id.tv_shotscreen)
    TextView tvShotscreen;
    @BindView(R.id.tv_field_controlled)
    TextView tvFieldControlled;

    /**
     * May be null; options then only dismiss the sheet.
     */
    private DialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored before inflating because the inflater and the Dialog both use this activity.
        mActivity = getActivity();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_set_voice, null);
        final Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);

        // Must come before initView, which uses the bound mPullDismissCommonLayout and
        // tvCloseMessage.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // The decor view is what a pull translates, so the whole window content follows the
        // finger.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    /**
     * Created lazily and reused by showRoomSettingVoiceDialog.
     */
    private RoomSettingVoiceDialog roomSettingVoiceDialog;
    private void initView(Dialog dialog) {
        roomId = getArguments().getString("roomId");

        // A missing argument counts as visible, so the option starts unselected; selected means
        // the public screen is hidden.
        if (getArguments().getBoolean("isPublicScreenVisible", true)) {
            tvCloseMessage.setSelected(false);
        } else {
            tvCloseMessage.setSelected(true);
        }

        mPullDismissCommonLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float offset) {
                // Any running spring-back animation is stopped first, otherwise it would keep
                // driving translationY against the drag offset.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(offset);
            }

            @Override
            public void onRelease(boolean willDismiss) {
                if (willDismiss) {
                    dismiss();
                } else {
                    // When the sheet is not dismissed, it slides back to its resting position with
                    // a linear 100 ms animation.
                    mRootView.animate().setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });
    }

    private FragmentActivity mActivity;
    private String roomId;
    private View mRootView;
    Unbinder unbinder;

    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissCommonLayout;

    /**
     * 设置监听
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private void onSwitch(TextView textView, boolean status) {
        if (status) {
            textView.setSelected(!status);
        } else {
            textView.setSelected(!status);
        }
    }

    /**
     * tv_redpacket has no bound field but is still wired for clicks here; each case notifies the
     * listener before dismiss, so the callback runs while the sheet is still attached.
     */
    @OnClick({R.id.text_music, R.id.tv_roomSet, R.id.tv_redpacket, R.id.tv_roomBackground, R.id.tv_close_message, R.id.tv_field_controlled, R.id.tv_setting_sound_effect, R.id.tv_shotscreen, R.id.tv_mute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_music:
                if (listener != null)
                    listener.onComplete("set.closeMusic");
                dismiss();
                break;
            case R.id.tv_roomSet:
                if (listener != null)
                    listener.onComplete("set.tv_roomSet");
                dismiss();

                break;
            case R.id.tv_redpacket:
                if (listener != null) {

                    listener.onComplete("set.tv_redpacket");
                }
                dismiss();

                break;
            case R.id.tv_shotscreen:
                if (listener != null)
                    listener.onComplete("set.tv_shotscreen");
                dismiss();
                break;
            case R.id.tv_roomBackground:
                if (listener != null)
                    listener.onComplete("set.tv_roomBackground");
                dismiss();
                break;
            case R.id.tv_close_message:
                if (listener != null)
                    listener.onComplete("set.tv_close_message");
                dismiss();
                break;
            case R.id.tv_setting_sound_effect:
                // Unlike the other options, this event and the field-control event carry no "set."
                // prefix, so listeners must match these exact strings.
                if (listener != null)
                    listener.onComplete("tv_setting_sound_effect");
                dismiss();

                break;
            case R.id.tv_field_controlled:
                if (listener != null)
                    listener.onComplete("tv_field_controlled");
                dismiss();

                break;
            case R.id.tv_mute:
                if (listener != null)
                    listener.onComplete("set.tv_mute");
                dismiss();
                break;
        }
    }


    /**
     * Toggles the child dialog: if it is already added it is dismissed, otherwise the same
     * instance is shown through the child fragment manager under a fixed tag.
     */
    private void showRoomSettingVoiceDialog() {
        if (roomSettingVoiceDialog==null){
            roomSettingVoiceDialog =new RoomSettingVoiceDialog();
        }
        if (roomSettingVoiceDialog.isAdded()) {
            roomSettingVoiceDialog.dismiss();
        } else {
            roomSettingVoiceDialog.show(getChildFragmentManager(), "RoomSettingVoiceDialog");
        }

    }


}
