package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;

import java.util.Locale;

/**
 * The viewer's own mic link: how long it has lasted (from the "connectTime" argument, in ms) and
 * the way to hang up, which hands the "connectMicId" argument to the listener.
 */
public class PersonConnectVoiceDialog extends BaseDialogFragment {

    public interface OnCallDownConnectListener {
        void onCallDown(String linkMicId);
    }

    private OnCallDownConnectListener onCallDownConnectListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView timeView;
    private long connectTime;

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            showDuration();
            mHandler.postDelayed(this, 1000);
        }
    };

    public void setOnCallDownConnectListener(OnCallDownConnectListener onCallDownConnectListener) {
        this.onCallDownConnectListener = onCallDownConnectListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.screens_dialog_person_connect, null);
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

        Bundle bundle = getArguments();
        connectTime = bundle == null ? System.currentTimeMillis() : bundle.getLong("connectTime", System.currentTimeMillis());
        String connectMicId = bundle == null ? null : bundle.getString("connectMicId");
        timeView = rootView.findViewById(R.id.screens_connect_time);
        rootView.findViewById(R.id.screens_connect_hang_up).setOnClickListener(v -> {
            if (onCallDownConnectListener != null) {
                onCallDownConnectListener.onCallDown(connectMicId);
            }
            dismiss();
        });
        rootView.findViewById(R.id.screens_connect_close).setOnClickListener(v -> dismiss());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mHandler.post(tickTask);
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacks(tickTask);
    }

    /**
     * 75 seconds show as 00:01:15.
     */
    private void showDuration() {
        long seconds = Math.max(0, (System.currentTimeMillis() - connectTime) / 1000);
        timeView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }
}
