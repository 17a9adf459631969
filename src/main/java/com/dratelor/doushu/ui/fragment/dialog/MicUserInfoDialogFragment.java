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
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.MicSiteInfo;
import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;
import com.dratelor.doushu.listener.VoiceDialogListener;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.utils.GlideUtil;

/**
 * The user on a voice room's mic seat ("siteInfo" argument), as a manager sees them: home page,
 * manager on or off, mic ban on or off, seat lock, and taking them off the seat. "identity" is the
 * viewer's as the voice room keeps it ("0" listener, "1" manager, "3" host); only the host makes or
 * unmakes managers. Each action goes to the listener as (flag, user id or seat id).
 */
public class MicUserInfoDialogFragment extends BaseDialogFragment {

    private VoiceDialogListener<String> listener;

    public void setListener(VoiceDialogListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.screens_dialog_mic_user_info, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView(rootView);
        return dialog;
    }

    private void initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String identity = bundle.getString("identity");
        PublicMicInfoBean siteInfo = bundle.getParcelable("siteInfo");
        if (siteInfo == null || siteInfo.getUser_info() == null) {
            return;
        }
        MicSiteInfo user = siteInfo.getUser_info();
        GlideUtil.getInstance().loadRound(getActivity(), user.getAvatar(), (ImageView) rootView.findViewById(R.id.screens_mic_avatar));
        ((TextView) rootView.findViewById(R.id.screens_mic_nickname)).setText(user.getNickname());
        ((TextView) rootView.findViewById(R.id.screens_mic_sign)).setText(user.getSign());

        rootView.findViewById(R.id.screens_mic_homepage).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HomePageActivity.class);
            intent.putExtra("user_id", user.getUser_id());
            startActivity(intent);
            dismiss();
        });

        TextView managerView = rootView.findViewById(R.id.screens_mic_manager);
        boolean isManager = TextUtils.equals(user.getIdentity(), "1");
        if (TextUtils.equals(identity, "3")) {
            managerView.setText(isManager ? "取消管理" : "设为管理");
            managerView.setOnClickListener(v -> {
                send("manager", user.getUser_id());
                send("manager_states", isManager ? "0" : "1");
                dismiss();
            });
        } else {
            managerView.setVisibility(View.GONE);
        }

        TextView banView = rootView.findViewById(R.id.screens_mic_ban);
        banView.setText(TextUtils.equals(user.getBan_status(), "1") ? "解除禁麦" : "禁麦");
        banView.setOnClickListener(v -> {
            send("noMic", user.getUser_id());
            dismiss();
        });

        TextView lockView = rootView.findViewById(R.id.screens_mic_lock);
        boolean locked = TextUtils.equals(siteInfo.getMic_seat_status(), "2");
        lockView.setText(locked ? "解锁麦位" : "锁定麦位");
        lockView.setOnClickListener(v -> {
            send(locked ? "openMicSeat" : "closeMicSeat", siteInfo.getMic_seat_id());
            dismiss();
        });

        rootView.findViewById(R.id.screens_mic_down).setOnClickListener(v -> {
            send("cancelMicSeat", user.getUser_id());
            dismiss();
        });
    }

    private void send(String flag, String value) {
        if (listener != null) {
            listener.onCompleteTwo(flag, value);
        }
    }
}
