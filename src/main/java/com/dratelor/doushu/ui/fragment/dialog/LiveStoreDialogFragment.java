/*
 * Shows a bottom-sheet dialog that lists the goods shelved for a live room; items can be opened,
 * more goods added, and explanation toggled per item. onCreateDialog binds the layout and sizes
 * the window, and initView wires the list, item and child click handlers and pull-to-refresh.
 * getData fills the shared data list, steered by the page that onRefresh, onLoadMore and onResume
 * set before calling it. Explain taps go out through an optional MultipleCallback set by the host,
 * and the item's explain flag only changes when an EventBus message arrives between onStart and
 * onStop.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.anim.NoAlphaItemAnimator;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.RoomGoodsInfo;
import com.dratelor.doushu.listener.MultipleCallback;
import com.dratelor.doushu.ui.activity.store.GoodsShelvesActivity;
import com.dratelor.doushu.ui.activity.store.ShopDetailsActivity;
import com.dratelor.doushu.ui.adapter.LiveStoreAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as refresh/load-more, item-click and item-child-click listener in initView, so
 * a tap on a row opens the details and a tap on its speak control goes to the callback.
 */
public class LiveStoreDialogFragment extends BaseDialogFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * The four view fields are filled by ButterKnife.bind in onCreateDialog and are null before
     * that call.
     */
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_go_shopping)
    LinearLayout llGoShopping;
    private LiveStoreAdapter storeAdapter;
    private String room_id;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place,
     * never reassigned.
     */
    private List<RoomGoodsInfo.DataBean> data;
    /**
     * One-based page index; onLoadMore raises it before fetching and onError restores it when that
     * fetch fails.
     */
    private int page = 1;
    /**
     * Null until setMultipleCallback is called; taps on tv_speak are ignored while it is null.
     */
    private MultipleCallback<String, String, String> multipleCallback;
    public void setMultipleCallback(MultipleCallback<String, String, String> multipleCallback) {
        this.multipleCallback = multipleCallback;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_store_dialog, null);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is full width, anchored to the bottom and fixed at 428 dp converted to
        // pixels.
        params.height = SizeUtils.dp2px(428);
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Only room_id is read from the arguments; it becomes scene_id in each request and is
        // passed on to the shelf screen.
        room_id = getArguments().getString("room_id");
        data = new ArrayList<>();
        storeAdapter = new LiveStoreAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(storeAdapter);
        recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        storeAdapter.setOnItemClickListener(this);
        storeAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }


    /**
     * Both the add button and the empty-state button open the shelf screen for this room; on
     * return, onResume reloads from page 1.
     */
    @OnClick({R.id.text_addShop, R.id.tv_go_shopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_addShop:
            case R.id.tv_go_shopping:
                Intent intent = new Intent(getContext(), GoodsShelvesActivity.class);
                intent.putExtra("room_id", room_id);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so goods added in the shelf screen show on return; it
        // restarts from page 1.
        page = 1;
        getData();
    }

    private void getData() {
        // scene is fixed to live and page is read when the map is built, so the current page must
        // be set before each call.
        Map<String, Object> maps = new HashMap<>();
        maps.put("scene", "live");
        maps.put("scene_id", room_id);
        maps.put("page", page);
        AppApiService.getInstance().shelvesGoodsList(maps, new NetObserver<RoomGoodsInfo>(getContext(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(RoomGoodsInfo bean) {
                // For a non-empty page 1, the list is replaced and load-more is re-enabled after
                // any earlier end-of-data state; later pages are appended and just end the
                // load-more spinner.
                if (bean.getData().size() > 0) {
                    if (page == 1) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else
                        refreshLayout.finishLoadMore();
                    data.addAll(bean.getData());
                    storeAdapter.notifyDataSetChanged();
                    llGoShopping.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty page 1 means no goods are shelved, so the list gives way to the
                    // go-shopping panel; an empty later page marks the end of data.
                    if (page == 1) {
                        data.clear();
                        storeAdapter.notifyDataSetChanged();
                        llGoShopping.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The title counts the items loaded so far: pages of 10 and 3 give 13.
                textTitle.setText(String.format("共%d件商品", data.size()));
            }


            @Override
            public void onError(int code, String msg) {
                // On failure, page 1 keeps the list shown; a later page rolls back the increment,
                // so a failed page 2 returns to 1 and the next load-more asks for 2 again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page = page - 1;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page = page + 1;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Passes the item's id and its current is_explain to the host, which can decide to start
        // or stop; the local flag is left alone until a goodsSpeaker or removeGoodsSpeaker event
        // comes back.
        if (view.getId() == R.id.tv_speak) {
            if (multipleCallback != null) {
                multipleCallback.onSingleCallback("goodsExplain", data.get(position).getId(), data.get(position).getIs_explain());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.flag) {
            case "goodsSpeaker":
                //讲解
                for (RoomGoodsInfo.DataBean bean : data) {
                    if (TextUtils.equals(bean.getId(), event.data)) {
                        bean.setIs_explain("1");
                        storeAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case "removeGoodsSpeaker":
                //取消讲解
                for (RoomGoodsInfo.DataBean bean : data) {
                    if (TextUtils.equals(bean.getId(), event.data)) {
                        bean.setIs_explain("0");
                        storeAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            default:
                break;

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check prevents double registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes data directly, since the adapter shows this same list.
        RoomGoodsInfo.DataBean dataBean = data.get(position);
        Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
        intent.putExtra("goods_id", dataBean.getId());
        ActivityUtils.startActivity(intent);
    }
}
