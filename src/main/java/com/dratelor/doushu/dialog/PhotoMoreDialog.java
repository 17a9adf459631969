/*
 * A dialog with two photo actions, set as avatar and delete. Each action is reported to a
 * DialogListener as a fixed string key, and the dialog closes after the report.
 */
package com.dratelor.doushu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.listener.DialogListener;
import com.star.baselibrary.dialog.BaseDialog;

/**
 * 头像更多操作弹框
 */
public class PhotoMoreDialog extends BaseDialog {

    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public PhotoMoreDialog(Context context) {
        super(context);
        // Both constructors share init, so either one gets the same layout and handlers.
        this.init(context);
    }

    public PhotoMoreDialog(Context context, int theme) {
        super(context, theme);
        this.init(context);
    }


    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_more, null);
        this.setContentView(view);
        TextView textSetHead = view.findViewById(R.id.text_set_head);
        TextView textDelete = view.findViewById(R.id.text_delete);
        textSetHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the tap is ignored and the dialog stays open; otherwise the
                // listener runs before the dialog is dismissed.
                if(listener != null ){
                    // This key string is the only thing that tells the listener which action was
                    // chosen.
                    listener.onComplete("setAvatar");
                    PhotoMoreDialog.this.dismiss();
                }

            }
        });

        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onComplete("delete");
                    PhotoMoreDialog.this.dismiss();
                }

            }
        });
    }

}
