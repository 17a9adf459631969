/*
 * Declares two callbacks that each receive a View and the Dialog it came from.
 */
package com.dratelor.doushu.listener;

import android.app.Dialog;
import android.view.View;

/**
 * 自定义弹框接口回调
 */
public interface DialogInterface {
    void determineDialog(View view, Dialog dialog);//确定

    void cancelDialog(View view, Dialog dialog);//取消
}
