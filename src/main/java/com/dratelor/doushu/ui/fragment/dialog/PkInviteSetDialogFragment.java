/*
 * Bottom-sheet dialog for setting up a PK with a friend: topic, punishment topic and duration. On
 * creation it binds its views and asks the server for default options, then fills the three fields
 * from the reply. Taps on the text fields ask the host, through DialogListener, to collect input.
 * The host writes that input back with setReturnContent under the same key. Taps on the icons post
 * an EventBus event carrying the current params. Sending copies the field texts into params,
 * converts the duration from minutes to seconds, posts the result and closes the dialog.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.PkParams;
import com.dratelor.doushu.listener.DialogListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class PkInviteSetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pktopic)
    TextView etPktopic;
    @BindView(R.id.iv_pk)
    ImageView ivPk;
    @BindView(R.id.et_punish_topic)
    TextView etPunishTopic;
    @BindView(R.id.iv_punish)
    ImageView ivPunish;
    @BindView(R.id.et_pk_time)
    TextView etPkTime;
    @BindView(R.id.iv_pk_time)
    ImageView ivpktime;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    Unbinder unbinder;
    private DialogListener listener;
    /**
     * Starts as an empty object so the icons and the send button have something to post before the
     * defaults arrive; onSuccess replaces it with the server's copy.
     */
    PkParams params = new PkParams();
    ValueAnimator objectAnimator;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinviteset, null);

        // Binding must happen before the fetch is started, since onSuccess writes into the bound
        // text views.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Bottom gravity with full width and wrapped height places the dialog as a sheet along the
        // screen's bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        getparamslist();
    }

    @OnClick({R.id.btn_send_pk, R.id.et_pk_time, R.id.et_pktopic, R.id.et_punish_topic,
            R.id.iv_pk, R.id.iv_punish, R.id.iv_pk_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_pk:
                if (null != params) {
                    params.getUser_defined().setPk_topic(etPktopic.getText().toString());
                    params.getUser_defined().setAc_topic(etPunishTopic.getText().toString());

                    // The field shows minutes with the suffix, so the suffix is stripped and the
                    // rest must be a plain integer. For example, "5分钟" becomes "5" and is stored
                    // as "300" seconds, while an empty field stores "0".
                    String stime = etPkTime.getText().toString().replace("分钟", "");
                    if (TextUtils.isEmpty(stime)) {
                        params.getUser_defined().setPk_duration("0");
                    } else {
                        params.getUser_defined().setPk_duration(""+(Integer.parseInt(stime)*60));
                    }

                    // Posting goes out to every EventBus subscriber of the key; the dialog closes
                    // right after, whether or not anyone receives it.
                    EventBus.getDefault().post(new MessageEvent("select.pkinviteset_friend", params));
                    dismiss();
                }
                break;
            case R.id.et_pk_time:
                // The key sent here is the one setReturnContent expects back, so both sides must
                // use the same strings.
                if (listener != null) {
                    listener.onComplete("pkfriend_inputtime");
                }
                break;
            case R.id.et_pktopic:
                if (listener != null) {
                    listener.onComplete("pkfriend_inputtopic");
                }
                break;
            case R.id.et_punish_topic:
                if (listener != null) {
                    listener.onComplete("pkfriend_inputpunish");
                }
                break;
            case R.id.iv_pk:
                // Each icon posts the current params, which hold any loaded defaults but not text
                // typed into the fields since; those are copied only on send.
                EventBus.getDefault().post(new MessageEvent("pkfriend_selecttopic", params));
                break;
            case R.id.iv_punish:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selectpunish", params));
                break;
            case R.id.iv_pk_time:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selecttime", params));
                break;
        }
    }

    /**
     * Keys outside the switch are ignored. For duration, the value is taken as whole minutes and
     * shown with the suffix. Empty input shows "0分钟", which later sends as "0".
     */
    public void setReturnContent(final String where, String returncontent) {
        switch (where) {
            case "pkfriend_inputtopic":
                etPktopic.setText(returncontent);
                break;
            case "pkfriend_inputpunish":
                etPunishTopic.setText(returncontent);
                break;
            case "pkfriend_inputtime":
                if (TextUtils.isEmpty(returncontent)) {
                    etPkTime.setText("0分钟");
                } else {
                    etPkTime.setText(returncontent + "分钟");
                }
                break;
        }
    }

    private void getparamslist() {
        AppApiService.getInstance()
                .defaultPkOption(null, new NetObserver<BaseResponse<PkParams>>(getActivity(), false) {

                    @Override
                    public void disposable(Disposable d) {
                        // Registers the request's subscription with the base class through
                        // addCompositeDisposable.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<PkParams> response) {
                        params = response.getData();
                        etPktopic.setText(params.getUser_defined().getPk_topic());
                        etPunishTopic.setText(params.getUser_defined().getAc_topic());
                        // Seconds from the server become whole minutes by integer division, so
                        // "600" shows "10分钟" and "90" shows "1分钟".
                        etPkTime.setText((Integer.parseInt(params.getUser_defined().getPk_duration())/60)+"分钟");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the dialog's view is torn down; the null check covers
        // the case where onCreateDialog never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
