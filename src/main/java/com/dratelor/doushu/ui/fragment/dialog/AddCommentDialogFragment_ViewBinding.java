/*
 * Wires the views of AddCommentDialogFragment from a root view. It looks up the edit box, three
 * clickable views and two containers by id and stores them in the fragment's fields. Clicks on
 * iv_face, iv_refre and text_publish all go to the fragment's single onViewClicked handler, which
 * tells them apart by the clicked view. The constructor runs once per inflated layout, and unbind
 * later undoes every field and listener it set.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class AddCommentDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddCommentDialogFragment target;

    /**
     * The clickable views are also held here, so unbind can still remove their listeners after it
     * has cleared the fragment's fields.
     */
    private View viewFace;
    private View viewRefre;
    private View viewPublish;

    public AddCommentDialogFragment_ViewBinding(AddCommentDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // absent or the view has the wrong type, so a layout change shows up at bind time.
        target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
        target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
        viewFace = view;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
        target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
        viewRefre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
        target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
        target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
    }

    @Override
    public void unbind() {
        AddCommentDialogFragment target = this.target;
        // A second call fails fast instead of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_publishContent = null;
        target.ivFace = null;
        target.ivRefre = null;
        target.textPublish = null;
        target.rlSendpanel = null;
        target.emojiLayout = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        viewFace.setOnClickListener(null);
        viewFace = null;
        viewRefre.setOnClickListener(null);
        viewRefre = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
    }
}
