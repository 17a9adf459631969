/*
 * Shows a bottom sheet of actions for one mic seat in a voice room: making the seat a boss seat or
 * cancelling that, opening or closing the seat, and inviting someone to it. onCreateDialog reads
 * the room id and seat info from the arguments, builds the window and calls initView. initView
 * wires pull-to-dismiss and the invite button, and sets the labels from the seat's current state.
 * onViewClicked turns taps on the two toggle rows into action strings passed to the
 * VoiceDialogListener, so setListener must be called before those rows are tapped or the taps do
 * nothing.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;
import com.dratelor.doushu.listener.VoiceDialogListener;
import com.dratelor.doushu.ui.activity.InviteMicActivity;
import com.dratelor.doushu.view.PullDismissCommonLayout;

public class InviteMicDialogFragment extends BaseDialogFragment {

    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissCommonLayout;

    @BindView(R.id.text_setBossMic)
    TextView textSetBossMic;
    @BindView(R.id.text_MicState)
    TextView textMicState;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    private FragmentActivity mActivity;
    /**
     * Decor view of the dialog window; the pull gesture moves this view, so the whole sheet
     * follows the finger.
     */
    private View mRootView;
    //房间id
    private String roomId;
    //当前麦位信息
    private PublicMicInfoBean siteInfo ;
    /**
     * Receives an action string plus the seat id; while it is null, the boss and seat-state rows
     * ignore taps and the dialog stays open.
     */
    private VoiceDialogListener<String> listener;
    Unbinder unbinder;
    @BindView(R.id.tv_invite)
    TextView tv_invite;

    public void setListener(VoiceDialogListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The caller must supply arguments with the keys roomId and siteInfo before the dialog is
        // created.
        roomId = getArguments().getString("roomId");
        siteInfo = getArguments().getParcelable( "siteInfo");
        mActivity = getActivity();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_invite_mic,null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // Binding has to happen before initView, because initView uses the bound views.
        unbinder = ButterKnife.bind(this,view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        mRootView = window.getDecorView();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Anchors the sheet to the bottom edge at full width and content height, and the
        // transparent background lets the layout's own shape show around it.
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
            public void onPullDismiss(float translationY) {
                // Any running slide-back animation is stopped first so it cannot fight the manual
                // translation set below.
                if(mRootView.getAnimation()!=null){
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();

                mRootView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean shouldDismiss) {
                // PullDismissCommonLayout decides shouldDismiss; if it is false, the sheet slides
                // back to its resting position over 100 ms.
                if(shouldDismiss){
                    dismiss();
                }

                else {
                    mRootView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });
        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                // The seat id travels with the room id so InviteMicActivity knows which seat the
                // invite is for.
                bundle.putString("mic_seat_id", siteInfo.getMic_seat_id());
                Intent intent = new Intent(getActivity(), InviteMicActivity.class);
                intent.putExtras(bundle);
                // The host activity starts InviteMicActivity with request code 1, so the result
                // goes to that activity's onActivityResult and not to this fragment; the dialog
                // closes right away.
                getActivity().startActivityForResult(intent, 1);
                dismiss();
            }
        });

        // Each label offers the opposite of the current state: a seat of type "boss" offers to
        // cancel it and any other type offers to set it; a status of "2" offers to open the seat
        // and hides the invite row, and any other status offers to close it and shows the row.
        if(siteInfo!=null){
            String mic_seat_type = siteInfo.getMic_seat_type();
            String mic_seat_status = siteInfo.getMic_seat_status();
            if(TextUtils.equals(mic_seat_type, "boss")){
                textSetBossMic.setText("取消老板麦");
            }
            else{
                textSetBossMic.setText("设置为老板麦(≤1)");

            }
            if(TextUtils.equals( mic_seat_status , "2")){
                textMicState.setText("开启麦位");
                llInvite.setVisibility(View.GONE);
            }else {
                textMicState.setText("关闭麦位");
                llInvite.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Each branch matches the label chosen in initView; for example, a seat typed "boss" sends
     * "cancelBoss" with its seat id. The dialog is dismissed only after the listener is called, so
     * with no listener it stays open.
     */
    @OnClick({R.id.text_setBossMic, R.id.text_MicState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_setBossMic:
                if(siteInfo!=null && listener!=null){
                    if(TextUtils.equals(siteInfo.getMic_seat_type(), "boss")){
                        listener.onCompleteTwo("cancelBoss", siteInfo.getMic_seat_id());

                    }
                    else {
                        listener.onCompleteTwo("setBoss", siteInfo.getMic_seat_id());

                    }
                    dismiss();
                }
                break;
            case R.id.text_MicState:
                if(siteInfo!=null){
                    if(!TextUtils.equals(siteInfo.getMic_seat_status() , "2")){
                        if(listener!=null){
                            listener.onCompleteTwo("closeMic", siteInfo.getMic_seat_id());
                            dismiss();
                        }

                    }
                    else {
                        if(listener!=null) {
                            listener.onCompleteTwo("openMic", siteInfo.getMic_seat_id());
                            dismiss();
                        }
                    }
                }

                break;
        }
    }
}
