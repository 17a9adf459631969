/*
 * Shows one location's detail page: a collapsing header with a fixed map, an optional cover image
 * and a favourite toggle, above a paged list of videos tagged with that location. onCreate binds
 * views, then initData reads location_id and locationname from the intent and starts two requests.
 * locationDetail fills the header and, on success, sets latlng and calls init to configure the map
 * and place the marker. getvideolist fetches 15 videos per page into videolist, and load-more uses
 * the list size as the next offset. Each request's Disposable goes into mDisposables, which
 * onDestroy cancels along with the MapView lifecycle calls.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.entity.response.VideoLocation;
import com.dratelor.doushu.ui.adapter.delegate.LocationVideoAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.XCollapsingToolbarLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 视频定位作品列表
 */

public class SameLocVideosActivity extends AppCompatActivity  implements AMap.OnMarkerClickListener {
    /**
     * Not bound by ButterKnife: onCreate looks it up itself and forwards the saved state, and the
     * lifecycle overrides below forward each stage to it.
     */
    MapView mapView;
    /**
     * Stays null until the first successful detail response calls init; the checks in init and
     * onMarkerClick rely on that null.
     */
    private AMap aMap;
    private Marker marker;
    private UiSettings mUiSettings;

    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerviewlist;
    @BindView(R.id.mXCollapsingToolbarLayout)
    XCollapsingToolbarLayout mXCollapsingToolbarLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_lookrecord)
    TextView rvLookrecord;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_line)
    View llLine;
    @BindView(R.id.ll_line2)
    View ll_line2;

    @BindView(R.id.rl_type4address)
    RelativeLayout rl_type4address;
    @BindView(R.id.rl_mapbutton)
    RelativeLayout rlButtom;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mainAblAppBar;

    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.tv_type4address)
    TextView tv_type4address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_lookmore)
    TextView tv_lookmore;
    @BindView(R.id.uc_zoomiv)
    ImageView uc_zoomiv;
    /**
     * Cover URL from the detail response. When it is non-empty, map taps no longer open the full
     * map and the cover view opens a zoomed image instead.
     */
    private String mImageUrl;


    private MarkerOptions markerOption;


    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    private VirtualLayoutManager layoutManager;

    protected ImmersionBar mImmersionBar;

    private CompositeDisposable mDisposables;

    /**
     * Shared with locationVideoAdapter, so it is only cleared and appended in place, never
     * replaced by a new list.
     */
    private List<VideoInfo> videolist=new ArrayList<>();
    LocationVideoAdapter locationVideoAdapter;
    /**
     * Starts at the coordinates held in AppConfig and is overwritten by the detail response before
     * init places the camera and marker.
     */
    private LatLng latlng=new LatLng(AppConfig.lat, AppConfig.lng);
    private String location_id="";
    private String locationname="";
    private String address1="";
    private String address2="";

    /**
     * Start index sent with the next page request: 0 for the first page, then the number of videos
     * already loaded.
     */
    private int offset=0;
    private int mHeight = 150;
    private float mOffset = 0.0F;
    private int mSheetHeight = 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView and initData touch them, and mapView.onCreate must
        // get the saved state before the map is used. If initData finishes the activity on bad
        // extras, initListener and initImmersionBar still run, because finish only schedules the
        // close.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samelocvideos);
        ButterKnife.bind(this);
        this.mapView = this.findViewById(R.id.mapView);
        this.mapView.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        initImmersionBar();
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * Sets up the vlayout list with one linear section holding the location's videos, and ties the
     * toolbar title's visibility to the collapsing header's scrim.
     */
    protected void initView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerviewlist.setLayoutManager(layoutManager);
        recyclerviewlist.setHasFixedSize(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerviewlist.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 50 recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        adapters = new LinkedList<>();
        new LinearLayoutHelper().setBgColor(getResources().getColor(R.color.transparent));

        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(getResources().getColor(R.color.transparent));
        locationVideoAdapter =new LocationVideoAdapter(this, helper, videolist, "location");
        adapters.add(locationVideoAdapter);
        this.delegateAdapter.setAdapters(adapters);
        this.recyclerviewlist.setAdapter(delegateAdapter);
        // The title is fully opaque while the scrim is shown and fully transparent otherwise, with
        // no fade in between.
        this.mXCollapsingToolbarLayout.setOnScrimsListener(isVisible -> {
            if (isVisible) {
                toolbarTitle.setAlpha(1);
            } else {
                toolbarTitle.setAlpha(0);
            }
        });


    }

    /**
     * Keeps the RGB channels and scales only alpha. For example, 0x80FF0000 with fraction 0.5
     * gives alpha (int)(128 * 0.5) = 64, so the result is 0x40FF0000; fraction 0 gives a fully
     * transparent color.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The body runs only once. Later calls find aMap set and do nothing, so the marker stays
        // where latlng pointed on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings=aMap.getUiSettings();
            // Zoom and scroll gestures are turned off so the view stays fixed on the marker; taps
            // still reach the map and marker click listeners.
            mUiSettings.setZoomGesturesEnabled(false);
            mUiSettings.setScrollGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setTrafficEnabled(true);
            aMap.getUiSettings().setZoomPosition(1);
            aMap.setMapType(1);
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 绑定 Marker 被点击事件
        aMap.setOnMarkerClickListener(this);
        // Runs after locationDetail has replaced latlng, so the camera and the marker use the
        // response's coordinates, not the AppConfig default.
        addMarkersToMap();// 往地图上添加 marker
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map tap opens the full map only when there is no cover image; with a cover it
                // is ignored, and the address row is then the only way to open the map.
                if (TextUtils.isEmpty(mImageUrl))
                    startMapActivity();
            }
        });
    }

    private void startMapActivity() {
        // Only the location name is passed; no coordinates go to FullMapActivity from here.
        Intent intent=new Intent(SameLocVideosActivity.this, FullMapActivity.class);
        intent.putExtra("locationname", locationname);
        startActivity(intent);
    }

    /**
     * 在地图上添加 marker,使用前后台配置的经纬度
     */
    private void addMarkersToMap() {
        //改变地图的缩放级别，30度旋转角度，30度视角角度
        changeCamera(
                CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(latlng, 18, 30, 30)));
        // Clearing before adding means the map holds a single marker at latlng, even if this
        // method runs again.
        aMap.clear();
        //定义Marker图标
        markerOption = new MarkerOptions()
                .icon(
                        BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.icon_videolocation)))
                .position(latlng).draggable(true);
        marker = aMap.addMarker(markerOption);
        //使点标记中的信息窗口显示出来。
        marker.showInfoWindow();
    }

    /**
     * 更改可视范围
     */
    private void changeCamera(CameraUpdate update) {

        aMap.moveCamera(update);

    }

    protected void initData() {
        // Both extras are required. If either is null or empty, a toast is shown and the activity
        // finishes before any request is sent.
        location_id=getIntent().getStringExtra("location_id");
        locationname=getIntent().getStringExtra("locationname");
        if(TextUtils.isEmpty(location_id)||TextUtils.isEmpty(locationname)){
            ToastUtils.showShort("数据不对请重试");
            finish();
            return;
        }
        tvAddress.setText(locationname);
        toolbarTitle.setText(locationname);
        // Starting at offset 0 makes the first video page replace the list instead of appending to
        // it.
        offset=0;
        locationDetail();
        getvideolist();

    }

    protected void initListener() {
        // Opens the full map whether or not a cover image exists.
        rl_type4address.setOnClickListener(v->{
            startMapActivity();
        });
        uc_zoomiv.setOnClickListener(v->{
            // Does nothing until locationDetail has supplied a non-empty cover URL.
            if (TextUtils.isEmpty(mImageUrl))
                return;
            Intent intent=new Intent(SameLocVideosActivity.this, ZoomPhotoActivity.class);
            intent.putExtra("imageUrl", mImageUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later the cover view is passed as a shared element named "22", so
                // the transition pairs it with a view of the same name in the started activity.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        new Pair<>(uc_zoomiv, "22"));
                ActivityCompat.startActivity(this, intent, options.toBundle());
            } else {
                startActivity(intent);
                // Zero resources turn off the default window animation on older versions.
                overridePendingTransition(0, 0);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the count already loaded as the next offset. For example, after two full
                // pages of 15 the next request asks from offset 30.
                offset=videolist.size();
                getvideolist();
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the icon and the label send the same request, and the shown state comes
                // from the server's reply rather than being flipped locally.
                submitcollect();
            }
        });
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitcollect();
            }
        });
    }

    /**
     * Requests up to 15 videos starting at offset for the current location_id.
     */
    private void getvideolist(){
        Map<String, Object> map=new HashMap<>();
        map.put("offset", offset);
        map.put("length", 15);
        map.put("location_id", location_id);
        AppApiService.getInstance().videosByLocation(map, new NetObserver<BaseResponse<List<VideoInfo>>>(this,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                // A null or empty page ends loading without the no-more flag, so the user can
                // trigger load-more again.
                if(response.getData()!=null&&response.getData().size()>0){
                    if(offset==0){
                        videolist.clear();
                    }
                    videolist.addAll(response.getData());
                    locationVideoAdapter.notifyDataSetChanged();
                    // A page shorter than the requested 15 marks the list as complete. For
                    // example, pages of 15 and then 7 stop load-more at 22 items.
                    if(response.getData().size()<15){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                }else{
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, both indicators are stopped so the list does not stay in a loading
                // state. offset and the list are unchanged, so the next load-more asks for the
                // same page again.
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Fills the header from the location detail and then configures the map. A null body or an
     * error leaves the header as initData set it and the map unconfigured.
     */
    private void locationDetail() {
        Map<String, Object> map=new HashMap<>();
        map.put("location_id", location_id);
        AppApiService.getInstance().locationDetail(map, new NetObserver<BaseResponse<VideoLocation>>(this,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VideoLocation> response) {
                if(response.getData()!=null){
                    // is_collect 1 shows the favourited label and icon; any other value shows the
                    // unfavourited pair. submitcollect uses the same two looks.
                    if(response.getData().getIs_collect()==1){
                        tv_collect.setText("已收藏");
                        tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.collection_btn_select,0,0,0);

                        ivCollect.setImageResource(R.mipmap.collection_btn_select);
                    }else {
                        tv_collect.setText("收藏");
                        tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.comment_unfocus,0,0,0);

                        ivCollect.setImageResource(R.mipmap.comment_unfocus);
                    }
                    rvLookrecord.setText(response.getData().getGoto_num());
                    // The cover view is made visible only here. Without a cover, mImageUrl stays
                    // unset and map taps keep opening the full map.
                    if(response.getData().getCover()!=null){
                        mImageUrl=response.getData().getCover();
                        if (!TextUtils.isEmpty(mImageUrl)) {
                            uc_zoomiv.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadRectangleWHDefaultCorner(SameLocVideosActivity.this,
                                    response.getData().getCover(), uc_zoomiv);
                        }
                    }
                    // Must be set before init, since init reads latlng for the camera and the
                    // marker.
                    latlng=new LatLng(response.getData().getLat(), response.getData().getLng());
                    // Level "4" shows the extra address row with the name and distance. Any other
                    // level hides the row, the distance text and the second divider.
                    if(response.getData().getLevel().equals("4")){
                            rl_type4address.setVisibility(View.VISIBLE);
                            ll_line2.setVisibility(View.VISIBLE);
                            tv_type4address.setText(response.getData().getName());
                            tv_distance.setText(response.getData().getDistance_str());
                    }else{
                        rl_type4address.setVisibility(View.GONE);
                        tv_distance.setVisibility(View.GONE);
                        ll_line2.setVisibility(View.GONE);
                    }
                    address1=response.getData().getName();
                    init();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
    /**
     * Sends the location as target_id with type "location". The returned status decides the
     * displayed state, 1 meaning favourited; on error only a toast appears and the controls keep
     * their state.
     */
    private void submitcollect() {
        Map<String, Object> map=new HashMap<>();
        map.put("target_id", location_id);
        map.put("type","location");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(this,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                if(response.getData().getStatus()==1){
                    tv_collect.setText("已收藏");
                    tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.collection_btn_select,0,0,0);

                    ivCollect.setImageResource(R.mipmap.collection_btn_select);
                }else {
                    tv_collect.setText("收藏");
                    tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.comment_unfocus,0,0,0);

                    ivCollect.setImageResource(R.mipmap.comment_unfocus);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort("提交失败");
            }
        });
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Disposing the pending requests here keeps their callbacks from updating views of a
        // destroyed activity.
        super.onDestroy();
        mapView.onDestroy();
        cancelCompositeDisposable();

    }
    /**
     * 动画移动Marker
     *
     * @param marker
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        // The lift is applied in screen pixels and converted back through the projection, so its
        // size in map coordinates depends on the current zoom.
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation(elapsed
                        / (float) duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(Marker markerclick) {

        if (aMap != null) {
            jumpPoint(markerclick);
        }
        // Returning true reports the click as handled by this listener.
        return true;
    }

    /**
     * Creates the container lazily, so adding still works after cancelCompositeDisposable has set
     * it to null.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every collected request. Setting the field to null means a later add
            // starts a fresh container, since a disposed CompositeDisposable would dispose
            // anything added to it at once.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
