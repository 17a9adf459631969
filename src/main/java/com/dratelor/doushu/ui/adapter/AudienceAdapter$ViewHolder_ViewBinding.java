/*
 * Finds the four views of one audience row inside its root view and stores them on
 * AudienceAdapter.ViewHolder. unbind nulls those fields and throws if called twice.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class AudienceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AudienceAdapter.ViewHolder target;

    public AudienceAdapter$ViewHolder_ViewBinding(AudienceAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the stated
        // class.
        target.ivAudienceHead = Utils.findRequiredViewAsType(source, R.id.iv_audienceHead, "field 'ivAudienceHead'", ImageView.class);
        target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
        target.ivKing = Utils.findRequiredViewAsType(source, R.id.iv_king, "field 'ivKing'", ImageView.class);
        target.ivAudienceFlag = Utils.findRequiredViewAsType(source, R.id.iv_audienceFlag, "field 'ivAudienceFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the holder's fields be cleared after this.target has been nulled.
        AudienceAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivAudienceHead = null;
        target.flHead = null;
        target.ivKing = null;
        target.ivAudienceFlag = null;
    }
}
