/*
 * Connects three views of a VoiceBottleDialog to its fields. The constructors look up each id
 * under a root view and cast it to the field's type. Later, unbind nulls all three fields and
 * drops the target, so the dialog must not use those fields after that call.
 */
package com.dratelor.doushu.dialog.bottle;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VoiceBottleDialog_ViewBinding implements Unbinder {
    private VoiceBottleDialog target;

    /**
     * Searches from the window's decor view, so the dialog's layout must already be in place, or
     * the required lookups below fail.
     */
    public VoiceBottleDialog_ViewBinding(VoiceBottleDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public VoiceBottleDialog_ViewBinding(VoiceBottleDialog target, View source) {
        this.target = target;
        
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.recordBtnLayout = Utils.findRequiredViewAsType(source, R.id.recordBtnLayout, "field 'recordBtnLayout'", ConstraintLayout.class);
        target.recordImage_start = Utils.findRequiredViewAsType(source, R.id.recordImage_start, "field 'recordImage_start'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoiceBottleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.close = null;
        target.recordBtnLayout = null;
        target.recordImage_start = null;
    }
}
