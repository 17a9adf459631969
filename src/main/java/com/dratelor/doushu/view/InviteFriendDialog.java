/*
 * A two-button dialog with a text field, built on FlycoDialog's BaseAlertDialog. Callers store the
 * click handlers with the chained setters, and onCreateView attaches them to the positive and
 * negative buttons when the view is created. mTxtEdit is public so callers can read the entered
 * text once the view is bound.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class InviteFriendDialog extends BaseAlertDialog<InviteFriendDialog> {
    @BindView(R.id.txt_edit)
    public EditText mTxtEdit;
    @BindView(R.id.btn_neg)
    Button mBtnBeg;
    @BindView(R.id.btn_pos)
    Button mBtnPos;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public InviteFriendDialog(Context context) {
        super(context);

    }
    @Override
    public View onCreateView() {
        // Inflates with the application context rather than the dialog's, so theme attributes from
        // the Activity do not apply to this layout.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.view_alertdialog, null);
        ButterKnife.bind(this, inflate);
        // The listeners are read only here, so a setter called after the view is created does not
        // change the buttons; if a setter was never called, null is passed and the button has no
        // handler.
        mBtnPos.setOnClickListener(positiveListener);
        mBtnBeg.setOnClickListener(negativeListener);
        return inflate;
    }
    public InviteFriendDialog setPositiveButton(View.OnClickListener positiveListener) {
        // A null argument is ignored, keeping any listener set earlier; the setter returns this so
        // calls can be chained.
        if (positiveListener != null) {
            this.positiveListener = positiveListener;
        }
        return this;
    }

    public InviteFriendDialog setNegativeButton(View.OnClickListener negativeListener) {
        if (negativeListener != null) {
            this.negativeListener = negativeListener;
        }
        return this;
    }

}
