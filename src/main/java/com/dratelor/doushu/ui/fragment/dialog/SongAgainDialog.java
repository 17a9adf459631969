package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.utils.ScreenUtils;

/**
 * Asks the singing anchor to confirm: "type" 0 sings the song again, 1 ends the singing. The
 * confirm button calls the listener, which dismisses.
 */
public class SongAgainDialog extends BaseDialogFragment {

    public interface AgainListener {
        void onAgain();
    }

    private AgainListener againListener;

    public void setAgainListener(AgainListener againListener) {
        this.againListener = againListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.screens_dialog_song_again, null);
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog2);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ScreenUtils.getScreenWidth(getActivity()) * 295 / 375;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        boolean end = getArguments() != null && getArguments().getInt("type", 0) == 1;
        ((TextView) rootView.findViewById(R.id.screens_song_again_text)).setText(end ? "确定结束演唱吗？" : "确定重新演唱这首歌吗？");
        TextView sureView = rootView.findViewById(R.id.screens_song_again_sure);
        sureView.setText(end ? "结束" : "重唱");
        sureView.setOnClickListener(v -> {
            if (againListener != null) {
                againListener.onAgain();
            } else {
                dismiss();
            }
        });
        rootView.findViewById(R.id.screens_song_again_cancel).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
