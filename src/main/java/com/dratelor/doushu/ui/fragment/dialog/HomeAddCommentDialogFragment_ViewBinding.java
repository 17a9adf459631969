/*
 * Wires the comment dialog's views for ButterKnife. The constructor looks up each view by id in
 * the inflated layout, casts it and stores it in the target's fields. The face, @ and publish
 * views also get click listeners that forward to onViewClicked. unbind reverses this by clearing
 * the fields and listeners and can run only once.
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

public class HomeAddCommentDialogFragment_ViewBinding implements Unbinder {
  private HomeAddCommentDialogFragment target;

  /**
   * Kept so unbind can detach the listeners from the same views that received them.
   */
  private View ivFaceView;
  private View ivRefreshView;
  private View textPublishView;

  public HomeAddCommentDialogFragment_ViewBinding(final HomeAddCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so each of these views must
    // exist in the inflated layout.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, which limits
    // repeated publishes from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
    target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    textPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  public void unbind() {
    HomeAddCommentDialogFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    textPublishView.setOnClickListener(null);
    textPublishView = null;
  }
}
