package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain themed dialog; LiveCommon gives it its content view and wires the views itself.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
