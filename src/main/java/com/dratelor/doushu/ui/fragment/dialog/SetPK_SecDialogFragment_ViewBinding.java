/*
 * Connects SetPK_SecDialogFragment's annotated fields to the views of its inflated layout and
 * routes clicks on the back and send views to its onViewClicked. The constructor does every lookup
 * at bind time and unbind reverses them. Each binding object therefore serves one bind and one
 * unbind.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class SetPK_SecDialogFragment_ViewBinding implements Unbinder {
    private SetPK_SecDialogFragment target;

    /**
     * Kept so unbind can remove the click listeners after the target's fields are cleared.
     */
    private View ivBackView;
    private View btnSendPkView;

    /**
     * Each required lookup throws an exception naming the field if the id is missing or has the
     * wrong type, so the layout must contain every view listed here.
     */
    public SetPK_SecDialogFragment_ViewBinding(final SetPK_SecDialogFragment target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llRuleinfo = Utils.findRequiredViewAsType(source, R.id.ll_ruleinfo, "field 'llRuleinfo'", LinearLayout.class);
        target.llPkrecord = Utils.findRequiredViewAsType(source, R.id.ll_pkrecord, "field 'llPkrecord'", LinearLayout.class);
        target.llPkAllpeople = Utils.findRequiredViewAsType(source, R.id.ll_pk_allpeople, "field 'llPkAllpeople'", RelativeLayout.class);
        target.llPkFriedn = Utils.findRequiredViewAsType(source, R.id.ll_pk_friedn, "field 'llPkFriedn'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
        target.btnSendPk = Utils.castView(view, R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
        btnSendPkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvText01 = Utils.findRequiredViewAsType(source, R.id.tv_text01, "field 'tvText01'", TextView.class);
        target.webViewRuleinfo = Utils.findRequiredViewAsType(source, R.id.webView_ruleinfo, "field 'webViewRuleinfo'", WebView.class);
        target.webViewPkrecord = Utils.findRequiredViewAsType(source, R.id.webView_pkrecord, "field 'webViewPkrecord'", WebView.class);
        target.pkfriendlist = Utils.findRequiredViewAsType(source, R.id.pkfriendlist, "field 'pkfriendlist'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPK_SecDialogFragment target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llRuleinfo = null;
        target.llPkrecord = null;
        target.llPkAllpeople = null;
        target.llPkFriedn = null;
        target.ivBack = null;
        target.btnSendPk = null;
        target.tvText01 = null;
        target.webViewRuleinfo = null;
        target.webViewPkrecord = null;
        target.pkfriendlist = null;
        target.tvEmpty = null;

        // Removing the listeners releases the anonymous classes that hold the target fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnSendPkView.setOnClickListener(null);
        btnSendPkView = null;
    }
}
