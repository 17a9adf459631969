/*
 * Shows a full-screen 2D AMap centered on AppConfig.lat and AppConfig.lng, with one marker titled
 * by the "locationname" intent extra. onCreate creates the MapView, and init then sets gestures,
 * traffic and map type before placing the camera and the marker. Tapping the marker drops it from
 * 100 pixels above its spot with a bounce animation. onPause, onResume and onDestroy forward to
 * the MapView.
 */
package com.dratelor.doushu.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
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
import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.util.AppConfig;

public class FullMapActivity extends AppCompatActivity implements AMap.OnMarkerClickListener {

    private AMap aMap;
    private ImmersionBar mImmersionBar;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    // 标记点
    private Marker marker;
    /**
     * Assigned in onCreate and used by every lifecycle method, so it must be set before init runs.
     */
    MapView mapView;
    private MarkerOptions markerOption;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_map);

        // A missing extra leaves the title null, and the marker's info window then has no title
        // text.
        mTitle = getIntent().getStringExtra("locationname");

        mImmersionBar = ImmersionBar.with(this)
                .titleBar(R.id.iv_back)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black);
        mImmersionBar.init();
        mapView = findViewById(R.id.mapView);
        // The MapView has to receive onCreate with the saved state before getMap is called in
        // init.
        mapView.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check makes init run its setup only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            //设置地图是否可以手势缩放大小
            mUiSettings.setZoomGesturesEnabled(true);
            mUiSettings.setScrollGesturesEnabled(true);
            //实时交通状况图
            aMap.setTrafficEnabled(true);
            aMap.getUiSettings().setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//普通样式
            setUpMap();
        }
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        addMarkersToMap();// 往地图上添加marker
    }

    private void addMarkersToMap() {
        //往地图上添加marker
        LatLng latLng = new LatLng(AppConfig.lat, AppConfig.lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 18, 30, 30));  //设置缩放级别和倾斜角度和方向角
        changeCamera(cameraUpdate);
        // The map is cleared after the camera move, so only the one marker added below remains on
        // it.
        aMap.clear();// 清除所有marker
        // 往地图上添加定点
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                        decodeResource(getResources(), R.mipmap.icon_videolocation)))
                .position(latLng)
                .title(mTitle)
                .draggable(true);
        marker = aMap.addMarker(markerOption);
        // The info window shows mTitle as soon as the marker is added, before any tap.
        marker.showInfoWindow();//设置默认显示一个infowinfow
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);// 改变地图状态
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            jumpPoint(marker);
        }
        // Returning true tells the map the click is handled, so its default marker-click handling
        // does not run.
        return true;// 消费点击事件
    }


    /**
     * The marker starts 100 screen pixels above its real spot and is moved back by linear
     * interpolation, p = t·end + (1−t)·start, with t taken from a BounceInterpolator over 1500 ms;
     * t = 0 puts it at the raised point and t = 1 puts it back on its own position.
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // Screen y grows downward, so a negative offset raises the start point above the marker.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Each frame re-posts itself about 16 ms later until the interpolated value
                    // reaches 1.0.
                    handler.postDelayed(this, 16);
                }
            }
        });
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
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from throwing if the MapView lookup in onCreate never
        // assigned it.
        if (null != mapView) {
            mapView.onDestroy();
        }
    }
}
