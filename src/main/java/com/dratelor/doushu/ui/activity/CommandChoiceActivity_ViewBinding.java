/*
 * Binds CommandChoiceActivity's back button and two lists from its window. Back-button clicks go
 * through a debounced listener to onViewClicked. unbind clears the fields and that listener once,
 * and a second call throws.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class CommandChoiceActivity_ViewBinding implements Unbinder {
    private CommandChoiceActivity target;

    /**
     * Held so unbind can remove the click listener after the activity's ivBack field has been
     * nulled.
     */
    private View ivBackView;

    public CommandChoiceActivity_ViewBinding(CommandChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommandChoiceActivity_ViewBinding(final CommandChoiceActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException naming the field and method, so the layout
        // must contain iv_back, rlv_menu and rlv_content.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_menu, "field 'rlvMenu'", RecyclerView.class);
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommandChoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rlvMenu = null;
        target.rlvContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
