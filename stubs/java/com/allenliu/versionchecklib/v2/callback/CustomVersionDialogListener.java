// Stand-in for AllenVersionChecker's CustomVersionDialogListener (not served): builds the version
// dialog; its buttons with the ids versionchecklib_version_dialog_commit and
// versionchecklib_version_dialog_cancel start the download and close it.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
