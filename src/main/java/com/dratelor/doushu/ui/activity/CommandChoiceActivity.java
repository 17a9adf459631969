/*
 * Lets the user pick a command from a two-pane list. Categories load into the left list on start,
 * the first one is selected, and its commands load into the right list. Tapping a command returns
 * it to the caller and closes the screen. Both lists are backed by activity-owned ArrayLists that
 * the adapters display, so each response mutates a list in place and then notifies its adapter. A
 * request counter shared by all command-list requests lets only the latest category's response
 * change the right pane.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.CommandListBean;
import com.dratelor.doushu.entity.response.CommandMenuBean;
import com.dratelor.doushu.ui.adapter.CommandMenuAdapter;
import com.dratelor.doushu.ui.adapter.CommandMenuContentAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandChoiceActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlv_menu)
    RecyclerView rlvMenu;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    private CommandMenuAdapter menuAdapter;
    private CommandMenuContentAdapter contentAdapter;
    private List<CommandMenuBean.DataBean> dataMenu;
    private List<CommandListBean.DataBean> dataContent;
    /**
     * Incremented for each command-list request; a response carrying an older number is ignored.
     */
    private int menuListRequestSeq;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_command_choice;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataMenu = new ArrayList<>();
        dataContent = new ArrayList<>();
        // The adapters get the same list instances that the network callbacks later fill. Those
        // lists must be mutated in place and never reassigned, or the adapters would stop
        // reflecting the data.
        menuAdapter = new CommandMenuAdapter(dataMenu);
        contentAdapter = new CommandMenuContentAdapter(dataContent);
        rlvMenu.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvMenu.setAdapter(menuAdapter);
        rlvContent.setAdapter(contentAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap starts a fresh first-page load for that category and moves the highlight
                // at once, without waiting for the response.
                CommandMenuBean.DataBean bean = dataMenu.get(position);
                getMenuList(bean.getMenu_id(), 1);
                menuAdapter.setSelectedPosition(position);

            }
        });
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommandListBean.DataBean bean = dataContent.get(position);
                Intent intent = new Intent();
                // The chosen bean goes back under the key commandContent with result code 1221,
                // and the caller must read the same key and code.
                intent.putExtra("commandContent", bean);
                setResult(1221, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCommandMenu();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 口令分类
     */
    private void getCommandMenu() {
        // The category request sends null in place of a parameter map, so it carries no query
        // values.
        Map<String, Object> map = null;
        AppApiService.getInstance().getCommandMenu(map, new NetObserver<CommandMenuBean>(CommandChoiceActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {
                CommandChoiceActivity.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(CommandMenuBean bean) {
                // Categories are appended to the list rather than replacing it; this runs from
                // initData.
                dataMenu.addAll(bean.getData());
                menuAdapter.notifyDataSetChanged();
                // The first category's commands load only when at least one category arrived,
                // which avoids calling get(0) on an empty list.
                if (bean.getData().size() > 0) {
                    getMenuList(bean.getData().get(0).getMenu_id(), 1);
                }
                menuAdapter.setSelectedPosition(0);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 口令
     */
    private void getMenuList(String menu_id, int p) {
        // Each request captures its own number. For example, tapping category A (seq 1) and then B
        // (seq 2) means A's late reply sees 1 != 2 and is dropped, so the right pane matches the
        // latest tap.
        final int requestSeq = ++menuListRequestSeq;
        Map<String, Object> map = new HashMap();
        map.put("menu_id", menu_id);
        map.put("p", p);
        AppApiService.getInstance().getMenuList(map, new NetObserver<CommandListBean>(CommandChoiceActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {
                CommandChoiceActivity.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(CommandListBean bean) {
                if (requestSeq != menuListRequestSeq) {
                    return;
                }
                // Page 1 replaces the current commands, and any other page appends to them.
                if (p == 1) {
                    dataContent.clear();
                }
                dataContent.addAll(bean.getData());
                contentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed first-page load for the current category empties the pane, so it
                // doesn't keep showing the previous category's commands. A failure for a later
                // page or a stale request changes nothing.
                if (requestSeq == menuListRequestSeq && p == 1) {
                    dataContent.clear();
                    contentAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
