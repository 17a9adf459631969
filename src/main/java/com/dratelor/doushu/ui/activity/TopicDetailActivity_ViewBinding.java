/*
 * Links TopicDetailActivity's annotated fields to views in its layout and wires the back button.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id under source, fails if a view is missing or of the wrong type, stores each view in the
 * target, and attaches a debounced click listener to iv_back that calls onViewClicked. unbind
 * clears those fields and the listener and drops the target, so a second unbind throws
 * IllegalStateException. The header views that the activity looks up itself are not touched here.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.FloatingActionButton;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View ivBackView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recyclerTopicDetail = Utils.findRequiredViewAsType(source, R.id.recycler_topicDetail, "field 'recyclerTopicDetail'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.textTitle = null;
    target.recyclerTopicDetail = null;
    target.frameLayout = null;
    target.fab = null;

    // Removing the listener stops a later tap from calling onViewClicked on the unbound target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
