/*
 * Shows a paged list of goods for the room whose id arrives as the room_id extra, and lets the
 * user put each item on or off that room's shelf. initView sets up the list and calls loadData,
 * which fetches the first page. Pull-to-refresh restarts at offset 0, load-more continues from the
 * number of items already held, and getData merges each page into data. Tapping an item's add
 * button flips its shelf state through goodsOnShelves or goodsOffShelves, and tapping the row
 * opens ShopDetailsActivity for that goods id.
 */
package com.dratelor.doushu.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.anim.NoAlphaItemAnimator;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.RoomGoodsInfo;
import com.dratelor.doushu.ui.adapter.ShopManagerAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 添加房间商品进行上架/下架
 */
public class GoodsShelvesActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The number of items already held, sent as offset. A value of 0 means the next non-empty
     * reply replaces the list instead of extending it.
     */
    private int offset = 0;
    private ShopManagerAdapter managerAdapter;
    /**
     * This is the same list object the adapter was built with, so clearing or appending here and
     * then notifying changes what is shown.
     */
    private List<RoomGoodsInfo.DataBean> data;
    private String room_id;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * refreshLayout is the view handed to the load service, whose empty and error states getData
     * switches between.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_goods_ahelves;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("添加商品");
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        titleTxt.setTextColor(0xFF161A1A);
        room_id = getIntent().getStringExtra("room_id");

        data = new ArrayList<>();
        managerAdapter = new ShopManagerAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //不带透明渐变的item动画
        recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        recyclerView.setAdapter(managerAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        managerAdapter.setOnItemClickListener(this);
        managerAdapter.setOnItemChildClickListener(this);
        // This is called last so the adapter and listeners exist before the first reply arrives.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }


    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);//"	int	偏移量/已有的数据总数"
        params.put("room_id", room_id);//"项目房间号"
        // user_id is read from SPUtils storage on every request.
        params.put("user_id", SPUtils.getInstance().getString("user_id"));//"用户id"
        AppApiService.getInstance().roomGoodsList(params, new NetObserver<RoomGoodsInfo>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(RoomGoodsInfo roomGoodsInfo) {
                loadService.showSuccess();
                // A non-empty page at offset 0 is a refresh: the old rows are cleared and the
                // no-more-data state is reset so load-more works again. A non-empty later page
                // only ends the load-more spinner and is appended.
                if (roomGoodsInfo.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);

                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    data.addAll(roomGoodsInfo.getData());
                    managerAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty screen, while an empty later page only
                    // marks the end. Example: with 20 items held, load-more sends offset 20, and a
                    // reply with no rows ends paging.
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // refreshLayout is checked because unbind sets it to null, and the reply may
                // arrive after that.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // The error screen replaces the list only when the first page fails; a failed
                // load-more keeps the rows already shown.
                if (loadService != null && offset == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging goes by item count rather than page number, so the offset equals the number of
        // rows already loaded.
        offset = data.size();
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        offset = 0;
        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RoomGoodsInfo.DataBean item = data.get(position);
        switch (view.getId()) {
            case R.id.tv_add_showcase:
                // Only "1" counts as on the shelf; any other value, null included, leads to
                // goodsOnShelves.
                if (TextUtils.equals(item.getIs_shelves(), "1")) {//商品已经上架 设置下架
                    goodsOffShelves(item, position);
                } else {//商品未上架
                    goodsOnShelves(item, position);
                }

                break;
        }
    }

    //商品上架
    private void goodsOnShelves(RoomGoodsInfo.DataBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        // Both shelf calls send scene 3 with room_id as scene_id, so the change applies to this
        // room.
        params.put("scene", "3");//"场景【1商品2商品spu3房间】"
        params.put("scene_id", room_id);//"房间id/场景id"
        params.put("goods_id", data.getId());//"商品id"
        AppApiService.getInstance().goodsOnShelves(params, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
                // On success the flag is set locally and only that row is redrawn, without
                // fetching the list again; on failure the flag stays as it was.
                data.setIs_shelves("1");
                managerAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    //商品下架
    private void goodsOffShelves(RoomGoodsInfo.DataBean data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", "3");//"场景【1商品2商品spu3房间】"
        params.put("scene_id", room_id);//"房间id/场景id"
        params.put("goods_id", data.getId());//"商品id"
        AppApiService.getInstance().goodsOffShelves(params, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
                // This mirrors goodsOnShelves: the flag becomes "0" and only that row is redrawn.
                data.setIs_shelves("0");
                managerAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // data is the adapter's own list, so the position indexes the tapped item directly.
        RoomGoodsInfo.DataBean item = data.get(position);
        Intent intent = new Intent(this, ShopDetailsActivity.class);
        intent.putExtra("goods_id", item.getId());
        ActivityUtils.startActivity(intent);
    }
}
