/*
 * Finds the four views YoungProtectActivity needs by id under a root view and stores them in its
 * fields, and nulls those fields on unbind.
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
 * 关闭青少年弹窗
 **/

public class YoungProtectActivity_ViewBinding implements Unbinder {

    private YoungProtectActivity target;

    public YoungProtectActivity_ViewBinding(YoungProtectActivity target) {
        // Takes the window's decor view as the root, which needs the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public YoungProtectActivity_ViewBinding(YoungProtectActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or has another view type, and names the field
        // in the message.
        target.pwdInputview = Utils.findRequiredViewAsType(source, R.id.pwdInputview, "field 'pwdInputview'", EditText.class);
        target.nextStep =  Utils.findRequiredViewAsType(source, R.id.nextStep_img, "field 'nextStep'", ImageView.class);
        target.reset_tv =  Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    }

    @Override
    public void unbind() {
        YoungProtectActivity target = this.target;

        // Calling unbind a second time throws, because target was already cleared.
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
