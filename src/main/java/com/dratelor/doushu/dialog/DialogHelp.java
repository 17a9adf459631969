package com.dratelor.doushu.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Builders of the plain alert dialogs the live rooms show; callers set cancelable and show or
 * create them.
 */
public class DialogHelp {

    private DialogHelp() {
    }

    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * A message with one "确定" button.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        return getDialog(context)
                .setMessage(message)
                .setPositiveButton("确定", onClickListener);
    }

    /**
     * A message with "确定" and "取消".
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener onOkClickListener, DialogInterface.OnClickListener onCancelClickListener) {
        return getDialog(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", onCancelClickListener);
    }

    /**
     * A yes-or-no question, "是" and "否".
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String message,
            DialogInterface.OnClickListener onYesClickListener, DialogInterface.OnClickListener onNoClickListener) {
        return getDialog(context)
                .setMessage(message)
                .setPositiveButton("是", onYesClickListener)
                .setNegativeButton("否", onNoClickListener);
    }
}
