/*
 * Shows a bottom sheet for managing one mic seat in a room: inviting someone to it, or taking or
 * releasing the seat. The room id and seat info come from the arguments. Both the label and the
 * click action depend on whether the seat holds a user with a non-empty user id. Dragging the
 * sheet through PullDismissCommonLayout moves the window's decor view, then either closes it or
 * snaps it back. Invite opens InviteMicActivity on the host activity. The seat action reports
 * "upMic" or "downMic" with the seat id to the VoiceDialogListener.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

/**
 * 管理下麦
 */
public class InviteMgrMicDialogFragment extends BaseDialogFragment {
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissCommonLayout;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    Unbinder unbinder;
    @BindView(R.id.text_MicState)
    TextView textMicState;
    private VoiceDialogListener<String> listener;

    public void setListener(VoiceDialogListener<String> listener) {

        this.listener = listener;
    }

    private String roomId;
    private PublicMicInfoBean siteInfo;

    private FragmentActivity mActivity;


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Arguments must be present. The invite and seat-action taps read siteInfo without a null
        // check, so they need the "siteInfo" entry.
        roomId = getArguments().getString("roomId");
        siteInfo=getArguments().getParcelable("siteInfo");
        mActivity = getActivity();
        final View viewDialog = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_mgr_invite_mic, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // Binding happens before initView, which sets listeners on the bound views.
        unbinder= ButterKnife.bind(this,viewDialog);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // The decor view is captured before initView so the pull listener can move the whole
        // window content, not just the layout.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//设置dialog在屏幕底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {

        mPullDismissCommonLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translation) {
                // Pending animations are cleared so the sheet follows the drag offset directly
                // instead of being pulled toward an old target.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translation);
            }

            @Override
            public void onRelease(boolean dismiss) {
                if (dismiss) {
                    dismiss();
                } else {
                    // A release without dismiss slides the sheet back to offset 0 linearly over
                    // 100 ms.
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("mic_seat_id", siteInfo.getMic_seat_id());
                Intent intent = new Intent(getActivity(), InviteMicActivity.class);
                intent.putExtras(bundle);
                // The activity is started from the host activity with request code 1, so the
                // result goes to that activity, not to this fragment.
                getActivity().startActivityForResult(intent,1);
                dismiss();
            }
        });

        // 麦位上有人时显示下麦，否则显示上麦
        if (siteInfo!=null){
            // A user object whose user_id is empty also counts as an empty seat.
            if (siteInfo.getUser_info()==null||TextUtils.isEmpty(siteInfo.getUser_info().getUser_id())){
                textMicState.setText("上麦");
            }else {
                textMicState.setText("下麦");
            }
        }
    }


    @OnClick(R.id.text_MicState)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.text_MicState:
                // The seat test is evaluated again at tap time, so the action matches the label.
                // The dialog closes only when a listener is set.
                if (siteInfo.getUser_info()==null||TextUtils.isEmpty(siteInfo.getUser_info().getUser_id())){
                    if (listener!=null){
                        listener. onCompleteTwo("upMic",siteInfo.getMic_seat_id());
                        dismiss();
                    }
                }else {
                    if (listener!=null){
                        listener.onCompleteTwo("downMic",siteInfo.getMic_seat_id());
                        dismiss();
                    }
                }
                break;
        }

    }

    /**
     * Window decor view moved by the pull gesture. It is set in onCreateDialog before any drag can
     * happen.
     */
    private View mRootView;
}
