package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;

/**
 * 直播间PK邀请: who invites the anchor to a PK, for how long, on what topic and with what
 * punishment. The answer goes to the listener as "select.pk_btn_refuse" or
 * "select.pk_btn_agree"; the caller dismisses.
 */
public class PkInviteDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.circleimg)
    ImageView circleimg;
    @BindView(R.id.verify_iv)
    ImageView verifyIv;
    @BindView(R.id.rl_circleimg)
    RelativeLayout rlCircleimg;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.vip_iv)
    ImageView vip_iv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_punish)
    TextView tvPunish;

    private Unbinder unbinder;
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.screens_dialog_pk_invite, null);
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        // Only the two buttons answer an invitation.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
        return dialog;
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        GlideUtil.getInstance().loadRound(getActivity(), bundle.getString("avatar"), circleimg);
        usernameTv.setText(bundle.getString("nickname"));
        ivSex.setImageResource(LiveUtils.getSexRes(bundle.getString("gender")));
        ivLevel.setImageResource(LiveUtils.getLevelRes(String.valueOf(bundle.getInt("level"))));
        String vipStatus = bundle.getString("vip_status");
        vip_iv.setVisibility(!TextUtils.isEmpty(vipStatus) && !TextUtils.equals("0", vipStatus)
                && !TextUtils.equals("2", vipStatus) ? View.VISIBLE : View.GONE);
        tvTitle.setText("邀请你进行PK");
        tvTime.setText("PK时长：" + bundle.getString("pk_duration", "") + "分钟");
        tvTopic.setText("PK主题：" + bundle.getString("pk_topic", ""));
        tvPunish.setText("惩罚：" + bundle.getString("ac_topic", ""));
    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {
        if (listener == null) {
            dismiss();
            return;
        }
        if (view.getId() == R.id.btn_refuse) {
            listener.onComplete("select.pk_btn_refuse");
        } else if (view.getId() == R.id.btn_agree) {
            listener.onComplete("select.pk_btn_agree");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
