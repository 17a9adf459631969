/*
 * Binds the seven views of AddWishDialogFragment by id into its fields. Clicks on iv_back,
 * tv_confirm, cl_name and cl_number go to the fragment's OnClick, which switches on the view id.
 * tv_name, tv_number and et_repay are only looked up, not made clickable. unbind reverses all of
 * this and may run only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class AddWishDialogFragment_ViewBinding implements Unbinder {
    private AddWishDialogFragment target;

    /**
     * Keeps the four clickable views so unbind can detach their listeners after it has nulled the
     * fragment's fields.
     */
    private View ivBackView;
    private View tvConfirmView;
    private View clNameView;
    private View clNumberView;

    public AddWishDialogFragment_ViewBinding(AddWishDialogFragment target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException, with this description in its message,
        // if the layout lacks the id.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
        // castView checks that the view is an ImageView and throws with the field name if the
        // layout uses another type.
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        tvConfirmView = view;
        // For tv_confirm, debouncing keeps a quick double tap from running addWish twice and
        // sending "save_wish" twice before the dialog closes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_name, "field 'cl_name' and method 'OnClick'");
        target.cl_name = Utils.castView(view, R.id.cl_name, "field 'cl_name'", ConstraintLayout.class);
        clNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // tv_name and tv_number are bound plainly because the fragment only writes text into them.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_number, "field 'cl_number' and method 'OnClick'");
        target.cl_number = Utils.castView(view, R.id.cl_number, "field 'cl_number'", ConstraintLayout.class);
        clNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.et_repay = Utils.findRequiredViewAsType(source, R.id.et_repay, "field 'et_repay'", EditText.class);
    }

    @Override
    public void unbind() {
        AddWishDialogFragment target = this.target;
        // Guards against a second call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_confirm = null;
        target.cl_name = null;
        target.tv_name = null;
        target.cl_number = null;
        target.tv_number = null;
        target.et_repay = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        clNameView.setOnClickListener(null);
        clNameView = null;
        clNumberView.setOnClickListener(null);
        clNumberView = null;
    }
}
