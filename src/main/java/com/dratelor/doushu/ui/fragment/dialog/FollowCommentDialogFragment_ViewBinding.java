/*
 * Connects FollowCommentDialogFragment's annotated fields to views in its inflated layout, and
 * sends clicks on the face, @ and publish views to its onViewClicked. The constructor runs when
 * ButterKnife.bind is called from onCreateView. unbind clears every field and listener and may run
 * only once.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class FollowCommentDialogFragment_ViewBinding implements Unbinder {
  private FollowCommentDialogFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivFaceView;
  private View ivRefreView;
  private View textPublishView;

  @UiThread
  public FollowCommentDialogFragment_ViewBinding(final FollowCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // A DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on
    // publish does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
    target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
    ivRefreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    textPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCommentDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivRefreView.setOnClickListener(null);
    ivRefreView = null;
    textPublishView.setOnClickListener(null);
    textPublishView = null;
  }
}
