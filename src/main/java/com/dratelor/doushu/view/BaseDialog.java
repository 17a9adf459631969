/*
 * Dialog that takes its layout resource at construction, sets it as content immediately, and
 * ignores taps outside its window.
 */
package com.dratelor.doushu.view;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    private int res;
    public BaseDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        // The layout becomes the content before the id is stored.
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }
}
