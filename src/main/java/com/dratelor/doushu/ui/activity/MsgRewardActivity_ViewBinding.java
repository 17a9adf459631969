/*
 * Binds MsgRewardActivity's recycler, refresh layout, edit text, reply button and reply bar by id,
 * failing if any required view is missing. It also wires the reply button to onViewClicked through
 * a debouncing click listener. unbind sets every bound field to null and removes that listener; a
 * second call throws.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgRewardActivity_ViewBinding implements Unbinder {
  private MsgRewardActivity target;

  private View textReplyBtnView;

  public MsgRewardActivity_ViewBinding(MsgRewardActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MsgRewardActivity_ViewBinding(final MsgRewardActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.edit_text_content, "field 'editTextContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_reply_btn, "field 'textReplyBtn' and method 'onViewClicked'");
    target.textReplyBtn = Utils.castView(view, R.id.text_reply_btn, "field 'textReplyBtn'", TextView.class);
    // Keeps the button so unbind can remove its listener after the activity field has been set to
    // null.
    textReplyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgRewardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.editTextContent = null;
    target.textReplyBtn = null;
    target.llReply = null;

    textReplyBtnView.setOnClickListener(null);
    textReplyBtnView = null;
  }
}
