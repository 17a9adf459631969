package com.star.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dratelor.doushu.R;

/**
 * A question dialog: optional title, message, and cancel / confirm buttons. A tap on a button
 * closes the dialog and reports to the listener.
 */
public final class MessageDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.support_dialog_message);
            mTitleView = findViewById(R.id.support_message_title);
            mMessageView = findViewById(R.id.support_message_text);
            mCancelView = findViewById(R.id.support_message_cancel);
            mConfirmView = findViewById(R.id.support_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * An empty title hides the title line.
         */
        public Builder setTitle(CharSequence title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessageView.setText(message);
            return this;
        }

        /**
         * Size in sp.
         */
        public Builder setMessageSize(int size) {
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        /**
         * Colour as "#RRGGBB".
         */
        public Builder setMessageColor(String color) {
            mMessageView.setTextColor(Color.parseColor(color));
            return this;
        }

        public Builder setMessageColor(int color) {
            mMessageView.setTextColor(color);
            return this;
        }

        /**
         * An empty text hides the cancel button.
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelView.setTextColor(color);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setConfirmColor(int color) {
            mConfirmView.setTextColor(color);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            if (mListener == null) {
                return;
            }
            if (v == mConfirmView) {
                mListener.onConfirm(dialog);
            } else if (v == mCancelView) {
                mListener.onCancel(dialog);
            }
        }
    }
}
