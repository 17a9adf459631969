/*
 * Shows a centered, full-width menu for a tapped comment, with reply, copy, report and delete
 * actions. initView picks between report and delete by comparing the comment's "user_id" argument
 * with the "user_id" saved in SPUtils. Each tap passes a fixed action string to the DialogListener
 * and closes the dialog. Views are bound in onCreateDialog and released in onDestroyView.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.listener.DialogListener;
import com.blankj.utilcode.util.SPUtils;

/**
 * 点击评论提示框
 */
public class ClickCommentDialogFragment extends BaseDialogFragment {

    private DialogListener listener;
    Unbinder unbinder;
    /**
     * Replaced in initView by the "user_id" argument.
     */
    private String user_id = "";

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.tv_repley)
    TextView tvRepley;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.clickcomment, null);
        // Bound before initView runs, since initView toggles these views.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // MATCH_PARENT gives a full-width window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    /**
     * Requires arguments containing "user_id", because getArguments() is used directly. Delete
     * replaces report only when the saved id equals the argument and is not empty. For example,
     * saved "42" with argument "42" shows delete, and saved "42" with argument "7" shows report.
     */
    private void initView(Dialog dialog) {
        user_id = getArguments().getString("user_id");
        if (SPUtils.getInstance().getString("user_id").equals(user_id) && !SPUtils.getInstance().getString("user_id").equals("")) {
            tvReport.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each button sends its own key ("comment_repley", "comment_copy", "comment_report",
     * "comment_delete") and then dismisses. With no listener set, a tap does nothing and the
     * dialog stays open.
     */
    @OnClick({R.id.tv_repley, R.id.tv_copy, R.id.tv_report, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_repley:
                if (listener != null) {
                    listener.onComplete("comment_repley");
                    dismiss();
                }
                break;
            case R.id.tv_copy:
                if (listener != null) {
                    listener.onComplete("comment_copy");
                    dismiss();
                }
                break;
            case R.id.tv_report:
                if (listener != null) {
                    listener.onComplete("comment_report");
                    dismiss();
                }
                break;
            case R.id.tv_delete:
                if (listener != null) {
                    listener.onComplete("comment_delete");
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases the bindings made in onCreateDialog; unbinder is null if no dialog was built.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
