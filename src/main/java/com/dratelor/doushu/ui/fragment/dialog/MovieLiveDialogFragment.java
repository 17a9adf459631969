package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.ChatMessageText;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The chat input of a movie room: a line of text sent as chat ("1"), or as a barrage ("2") at
 * the "barrageFee" argument's price. The room sends it on as a "chatMessage" MessageEvent.
 */
public class MovieLiveDialogFragment extends BaseDialogFragment {

    private EditText inputEdit;
    private CheckBox barrageBox;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.screens_dialog_movie_live_chat, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        String barrageFee = getArguments() == null ? null : getArguments().getString("barrageFee");
        inputEdit = rootView.findViewById(R.id.screens_movie_chat_input);
        barrageBox = rootView.findViewById(R.id.screens_movie_chat_barrage);
        barrageBox.setOnCheckedChangeListener((buttonView, isChecked) -> inputEdit.setHint(isChecked && !TextUtils.isEmpty(barrageFee)
                ? "弹幕" + barrageFee + SPUtils.getInstance("init").getString("app_recharge_unit") + "/条" : "说点什么…"));
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        rootView.findViewById(R.id.screens_movie_chat_send).setOnClickListener(v -> send());
        inputEdit.requestFocus();
        return dialog;
    }

    private void send() {
        String content = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        ChatMessageText message = new ChatMessageText();
        message.setType(barrageBox.isChecked() ? "2" : "1");
        message.setContent(content);
        EventBus.getDefault().post(new MessageEvent<>("chatMessage", message));
        inputEdit.setText("");
        dismiss();
    }
}
