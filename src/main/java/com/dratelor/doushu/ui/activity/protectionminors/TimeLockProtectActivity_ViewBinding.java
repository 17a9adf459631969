/*
 * Finds the four views TimeLockProtectActivity needs by id under a root view and assigns them to
 * its fields, then sets those fields to null again on unbind.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

/**
 * 时间锁保护弹窗
 **/

public class TimeLockProtectActivity_ViewBinding implements Unbinder {

    private TimeLockProtectActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set or the lookups
     * below fail.
     */
    public TimeLockProtectActivity_ViewBinding(TimeLockProtectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimeLockProtectActivity_ViewBinding(TimeLockProtectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another view type, and the
        // quoted field name appears in that error.
        target.pwdInputview = Utils.findRequiredViewAsType(source, R.id.pwdInputview, "field 'pwdInputview'", EditText.class);
        target.nextStep =  Utils.findRequiredViewAsType(source, R.id.nextStep_img, "field 'nextStep'", ImageView.class);
        target.reset_tv =  Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeLockProtectActivity target = this.target;

        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pwdInputview = null;
        target.nextStep = null;
        target.reset_tv = null;
        target.tv_introduce = null;
    }
}
