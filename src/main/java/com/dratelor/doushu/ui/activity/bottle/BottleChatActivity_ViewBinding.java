/*
 * Connects BottleChatActivity's four @BindView fields to views found by id, then clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and each
 * Utils.findRequiredViewAsType lookup throws with the field name if the id is missing or of
 * another type. unbind may run only once: a second call finds target null and throws.
 */
package com.dratelor.doushu.ui.activity.bottle;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BottleChatActivity_ViewBinding implements Unbinder {
    private BottleChatActivity target;

    public BottleChatActivity_ViewBinding(BottleChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BottleChatActivity_ViewBinding(BottleChatActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.recyclerViewAnonymous = Utils.findRequiredViewAsType(source, R.id.recyclerView_anonymous, "field 'recyclerViewAnonymous'", RecyclerView.class);
        target.refreshLayoutAnonymous = Utils.findRequiredViewAsType(source, R.id.refreshLayout_anonymous, "field 'refreshLayoutAnonymous'", SmartRefreshLayout.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_Content, "field 'editContent'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        BottleChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's views are null, which is why its network callbacks test
        // refreshLayoutAnonymous for null.
        target.titleTxt = null;
        target.recyclerViewAnonymous = null;
        target.refreshLayoutAnonymous = null;
        target.editContent = null;
    }
}
