// Stand-in for BottomView's BottomView (com.tandong.bottomview, not served): a dialog at the bottom of the screen, full width, showing a given layout.
package com.tandong.bottomview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BottomView {

    private final Context mContext;
    private final int mTheme;
    private final View mView;
    private Dialog mDialog;

    public BottomView(Context context, int theme, int layoutId) {
        this(context, theme, LayoutInflater.from(context).inflate(layoutId, null));
    }

    public BottomView(Context context, int theme, View view) {
        mContext = context;
        mTheme = theme;
        mView = view;
    }

    /**
     * The shown layout.
     */
    public View getView() {
        return mView;
    }

    public void showBottomView(boolean cancelOnTouchOutside) {
        if (mDialog == null) {
            mDialog = mTheme == 0 ? new Dialog(mContext) : new Dialog(mContext, mTheme);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        mDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        mDialog.show();
    }

    public void dismissBottomView() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
