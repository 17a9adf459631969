/*
 * Shows a bottom-sheet dialog that lists the goods shelved for a live room, fetched from the
 * server one page at a time, for a viewer to browse. onCreateDialog inflates and binds the layout
 * and sizes the window. initView then reads the room_id and anchorUid arguments and wires up the
 * list, adapter and pull-to-refresh. Every fetch goes through getData, which sends the current
 * page and on success either resets or appends to the shared data list, so onRefresh, onLoadMore
 * and onResume steer it only by setting page first. EventBus messages received between onStart and
 * onStop flip a listed item's explain flag in place.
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
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.RoomGoodsInfo;
import com.dratelor.doushu.ui.activity.store.ShopDetailsActivity;
import com.dratelor.doushu.ui.activity.store.ShopWindowPreviewActivity;
import com.dratelor.doushu.ui.adapter.DialogShoppingListAdapter;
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
 * Acts as its own refresh/load-more listener and item-child click listener; initView registers
 * this instance for both, so the callbacks below are the live handlers.
 */
public class LiveShoppingDialogFragment extends BaseDialogFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * The four view fields are filled by ButterKnife.bind in onCreateDialog and are null before
     * that call.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_go_shopping)
    LinearLayout llGoShopping;
    private DialogShoppingListAdapter shoppingListAdapter;
    private String room_id;
    private String anchorUid;

    /**
     * Backing list shared with the adapter, which was built on this exact instance; it is cleared
     * and refilled in place, never replaced, or the adapter would keep showing the old list.
     */
    private List<RoomGoodsInfo.DataBean> data;
    /**
     * One-based page index sent with each request; load-more raises it before fetching and onError
     * lowers it again when that fetch fails.
     */
    private int page = 1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopping, null);
        // Binding must happen before initView, which uses the bound RecyclerView and
        // SmartRefreshLayout.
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
        // The window is full width, anchored to the bottom and fixed at 428 dp converted to pixels
        // for the current screen density.
        params.height = SizeUtils.dp2px(428);
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // The arguments must carry room_id, sent as scene_id on every fetch, and anchorUid, used
        // to open the anchor's shop window.
        room_id = getArguments().getString("room_id");
        anchorUid = getArguments().getString("anchorUid");
        data = new ArrayList<>();
        shoppingListAdapter = new DialogShoppingListAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(shoppingListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        shoppingListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before fetching so getData asks for the next one; if page 3 fails,
        // onError steps back to 2, so the next load-more retries 3.
        page = page + 1;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    /**
     * Bound to the empty-state button, which only shows when the room has no goods; it opens the
     * anchor's shop-window preview with anchorUid as userId.
     */
    @OnClick({R.id.tv_go_shopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_shopping:
                Intent intent = new Intent(getActivity(), ShopWindowPreviewActivity.class);
                intent.putExtra("userId", anchorUid);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, including after returning from an activity opened here,
        // reloading from page 1.
        page = 1;
        getData();
    }

    /**
     * scene is fixed to live and scene_id is the room; page is read when the request is built, so
     * callers must set it before calling.
     */
    private void getData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("scene", "live");
        maps.put("scene_id", room_id);
        maps.put("page", page);
        AppApiService.getInstance().shelvesGoodsList(maps, new NetObserver<RoomGoodsInfo>(getContext(), false) {

            @Override
            public void disposable(Disposable d) {
                // Hands the request's subscription to the base class's composite disposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(RoomGoodsInfo bean) {
                // For a non-empty page 1, the list is replaced and setNoMoreData(false) re-enables
                // load-more after an earlier end-of-data state; later pages are appended.
                if (bean.getData().size() > 0) {
                    if (page == 1) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else
                        refreshLayout.finishLoadMore();
                    data.addAll(bean.getData());
                    shoppingListAdapter.notifyDataSetChanged();
                    llGoShopping.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty page 1 means the room has no goods, so the list is hidden and the
                    // go-shopping panel shown; an empty later page only marks the end of data.
                    if (page == 1) {
                        data.clear();
                        shoppingListAdapter.notifyDataSetChanged();
                        llGoShopping.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The title counts the items loaded so far, not a server total: after pages of 10
                // and 4 items it shows 14.
                textTitle.setText(String.format("共%d件商品", data.size()));

            }

            @Override
            public void onError(int code, String msg) {
                // A failed first page leaves the current list and page untouched; a failed later
                // page undoes the increment made in onLoadMore.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page = page - 1;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * event.data is compared with each item's id; the first match gets is_explain "1" for
     * goodsSpeaker or "0" for removeGoodsSpeaker and the loop stops. Ids not among the loaded
     * pages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.flag) {
            case "goodsSpeaker":
                //讲解
                for (RoomGoodsInfo.DataBean bean : data) {
                    if (TextUtils.equals(bean.getId(), event.data)) {
                        bean.setIs_explain("1");
                        shoppingListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case "removeGoodsSpeaker":
                //取消讲解
                for (RoomGoodsInfo.DataBean bean : data) {
                    if (TextUtils.equals(bean.getId(), event.data)) {
                        bean.setIs_explain("0");
                        shoppingListAdapter.notifyDataSetChanged();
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
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering on stop means explain changes sent while the dialog is stopped are missed
        // until the next onResume reloads the list.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_goto) {
            // position indexes data directly, which matches the adapter because both use the same
            // list; the goods id opens the detail screen.
            RoomGoodsInfo.DataBean dataBean = data.get(position);
            Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
            intent.putExtra("goods_id", dataBean.getId());
            ActivityUtils.startActivity(intent);
        }
    }
}
