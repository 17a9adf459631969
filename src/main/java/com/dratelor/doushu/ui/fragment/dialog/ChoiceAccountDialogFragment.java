/*
 * Shows a centered dialog offering two account choices and reports the pick through
 * DialogListener.onComplete as "alipay" or "wechat". The dialog does not dismiss itself after a
 * choice. The listener may be set before or after creation, because the click handlers read the
 * field only when tapped.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;

public class ChoiceAccountDialogFragment extends BaseDialogFragment {

    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is set by resource id, so views are found through the dialog rather than
        // bound.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.fragment_dialog_choice_account);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    /**
     * Both icon ids must exist in the layout, since the lookups are used without null checks.
     */
    private void initView(Dialog dialog) {
        ImageView iv_alipay = dialog.findViewById(R.id.iv_icon_alipay);
        ImageView iv_wechat = dialog.findViewById(R.id.iv_icon_wechat);
        iv_alipay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete("alipay");
            }
        });

        iv_wechat.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete("wechat");
            }
        });
    }
}
