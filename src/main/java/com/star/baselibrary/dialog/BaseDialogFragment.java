package com.star.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A BaseDialog shown through the fragment manager, and the Builder that makes such dialogs:
 * content view, cancelable, texts of views in it. create() gives the dialog; show() also shows
 * it (through this fragment when the context is a FragmentActivity).
 */
public class BaseDialogFragment extends DialogFragment {
    private BaseDialog mDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            // Recreated by the system without its dialog: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return mDialog;
    }

    public static class Builder<B extends Builder> {
        protected final Context mContext;
        private View mContentView;
        private boolean mCancelable = true;
        private BaseDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setContentView(int layoutId) {
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, null, false));
        }

        public B setContentView(View view) {
            mContentView = view;
            return self();
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return self();
        }

        /**
         * Text of the content view's child viewId (the content view must be set first).
         */
        public B setText(int viewId, CharSequence text) {
            if (mContentView != null) {
                View view = mContentView.findViewById(viewId);
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            }
            return self();
        }

        protected <V extends View> V findViewById(int id) {
            return mContentView == null ? null : mContentView.<V>findViewById(id);
        }

        public BaseDialog create() {
            if (mContentView == null) {
                throw new IllegalArgumentException("The dialog has no content view");
            }
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);
            if (mDialog.getWindow() != null) {
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                mDialog.getWindow().setAttributes(params);
            }
            return mDialog;
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            if (mContext instanceof FragmentActivity
                    && !((FragmentActivity) mContext).getSupportFragmentManager().isStateSaved()) {
                BaseDialogFragment fragment = new BaseDialogFragment();
                fragment.mDialog = dialog;
                fragment.setCancelable(mCancelable);
                fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), getClass().getName());
            } else {
                dialog.show();
            }
            return dialog;
        }
    }
}
