// Stand-in for FlycoDialog's BaseAlertDialog (not served): the base of the app's alert dialogs, which build their own view; alerts take 88% of the screen width.
package com.flyco.dialog.widget.internal;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }
}
