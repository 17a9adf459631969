/*
 * Shows two menu rows. One opens ManageListActivity. The other opens the task-settings page
 * through JsToJumpUtil, using the URL stored under "task_setting" in the "init" preferences with
 * the current user id appended.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.base.BaseActivity;
import com.blankj.utilcode.util.SPUtils;

public class HostFunctionActivity extends BaseActivity {
    @BindView(R.id.rv_myManager)
    RelativeLayout rvMyManager;
    @BindView(R.id.rv_setTask)
    RelativeLayout rvSetTask;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_host_function;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.the_host_function));
    }

    @OnClick({R.id.rv_myManager, R.id.rv_setTask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_myManager:
                gotoActivity(ManageListActivity.class);
                break;
            case R.id.rv_setTask:
                // Picks the separator for user_id: a URL that already has a query gets "&", any
                // other gets "?". For example, path?x=1 becomes path?x=1&user_id=42, and path
                // becomes path?user_id=42.
                if (SPUtils.getInstance("init").getString("task_setting").contains("?")) {
                    JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("task_setting") + "&user_id=" + getUserID(), this, "", false);
                } else {
                    JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("task_setting") + "?user_id=" + getUserID(), this, "", false);
                }
                break;
        }
    }
}
