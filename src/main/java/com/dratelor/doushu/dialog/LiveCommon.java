/*
 * Static helpers that build and show two modal dialogs for the live screens. One is a text-input
 * dialog whose two buttons forward to a DialogInterface callback, handing over the dialog itself.
 * The other is a confirm dialog with fixed button labels whose buttons go to the two listeners
 * passed in. Neither helper calls dismiss itself.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.listener.DialogInterface;
import com.dratelor.doushu.ui.fragment.dialog.CustomDialog;
import com.dratelor.doushu.view.CommonDialog;

public class LiveCommon {


    /**
     * <p>比如设置房间密码、设置房间公告等</p>
     *
     * @param title           标题
     * @param flag            比较值
     * @param flagValue       比较值
     * @param content         需要输入的内容
     * @param hint            下方提示（为空或者null则不显示）
     * @param dialogInterface 选择
     */
    public static void showInputContentDialog(Context context, String title, String flag,
                                              String flagValue, String content, String hint,
                                              final DialogInterface dialogInterface) {

        final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_set_room_pass);
        // Back press does not close it, so the dialog can only be left through the two buttons and
        // the callback they reach.
        dialog.setCancelable(false);
        dialog.show();

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        tv_title.setText(title);
        EditText et_input = dialog.findViewById(R.id.et_input);
        TextView tv_hint = dialog.findViewById(R.id.tv_hint);

        // Prefills the input only when flag equals flagValue and is non-empty. For example, flag
        // "1" with flagValue "1" shows content with the cursor at its end. flag must be non-null
        // or equals throws, and content must be non-null whenever it is prefilled.
        if (flag.equals(flagValue) && !flag.equals("")) {

            et_input.setText(content);
            et_input.setSelection(content.length());

        }

        // A null or empty hint hides the hint line with GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(hint)) {

            tv_hint.setText(hint);
            tv_hint.setVisibility(View.VISIBLE);

        } else {

            tv_hint.setVisibility(View.GONE);

        }

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is passed along so the callback decides whether and when to close it
                // and can read the input from it.
                dialogInterface.cancelDialog(v, dialog);

            }
        });

        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogInterface.determineDialog(v, dialog);

            }
        });

    }

    //直播确定操作
    public static void showSureDialog(Context context, String msg, View.OnClickListener determine, View.OnClickListener cancel) {
        final CommonDialog dialog = new CommonDialog(context);
        // Neither outside touches nor back close this dialog, so one of the two buttons must be
        // chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.mTxtSure.setText("立即开播");
        dialog.mTxtCancel.setText("取消");
        dialog.mTvTips.setText(msg);
        dialog.setPositiveButton(determine);
        dialog.setNegativeButton(cancel);
    }
}
