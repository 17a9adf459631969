package com.star.baselibrary.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's plain dialogs: a borderless AppCompat dialog with no title bar.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
