package com.dratelor.doushu.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratelor.doushu.R;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.DataSlideCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.EmptySlideCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.ErrorSlideCallback;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.InputMethodUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.CommonDialog;
import com.dratelor.doushu.view.SweetAlertDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens. onCreate runs, in order: setContentView(getInflaterLayout()),
 * ButterKnife binding, parseInt(extras), the LoadSir wrap of layoutLoadService() when
 * isInitLoadService, initImmersionBar, initView, initData, initListener. Requests added with
 * addCompositeDisposable are cancelled in onDestroy; IEventBus screens are registered on EventBus
 * while they live.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity mthis;
    protected Unbinder bind;
    protected LoadService loadService;
    protected ImmersionBar mImmersionBar;
    /**
     * The layout's R.id.toolbar when it is an AppCompat Toolbar (null otherwise).
     */
    protected Toolbar mToolbar;
    private CompositeDisposable mDisposables;
    private SweetAlertDialog progressDialog;
    private CommonDialog mCommonDialog;
    private SwipeBackLayout mSwipeBackLayout;
    private boolean mSwipeBackEnable = true;
    private LocationListener mLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mthis = this;
        TLog.log("activity", "Activity--->" + getClass().getSimpleName());
        AppManager.getInstance().addActivity(this);
        if (isSetFullScreen()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getInflaterLayout());
        bind = ButterKnife.bind(this);
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
        setDefaultToolbar();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            parseInt(extras);
        }
        // Registered before the init hooks, since initView and initData already switch states.
        if (isInitLoadService() && layoutLoadService() != null) {
            initLoadService(layoutLoadService());
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initSwipeBackLayout();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mSwipeBackEnable) {
            getSwipeBackLayout().attachToActivity(this);
        }
    }

    /**
     * The layout's R.id.toolbar, when it is an AppCompat Toolbar, becomes the action bar.
     */
    private void setDefaultToolbar() {
        View view = findViewById(R.id.toolbar);
        if (view instanceof Toolbar) {
            mToolbar = (Toolbar) view;
            try {
                setSupportActionBar(mToolbar);
            } catch (IllegalStateException e) {
                // The window already has an action bar (theme with one); keep it.
                TLog.error("setSupportActionBar: " + e.getMessage());
            }
        }
    }

    /**
     * Wraps the view in LoadSir's state views: loading first; every retry shows loading again
     * and calls loadData.
     */
    private void initLoadService(View view) {
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new EmptySlideCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new ErrorSlideCallback())
                .addCallback(new DataCallback())
                .addCallback(new DataSlideCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build()
                .register(view, (Callback.OnReloadListener) v -> {
                    loadService.showCallback(LottieLoadingCallback.class);
                    loadData();
                });
        loadService.setCallBack(EmptySlideCallback.class, (context, v) -> {
            LinearLayout retryButton = v.findViewById(R.id.retry_bt);
            retryButton.setOnClickListener(view13 -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        loadService.setCallBack(DataSlideCallback.class, (context, v) -> {
            LinearLayout emptyLayout = v.findViewById(R.id.ll_empty);
            emptyLayout.setOnClickListener(view13 -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        loadService.setCallBack(ErrorSlideCallback.class, (context, v) -> {
            LinearLayout emptyLayout = v.findViewById(R.id.ll_empty);
            emptyLayout.setOnClickListener(view13 -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
    }

    /**
     * @return R.layout.xxx
     */
    protected abstract int getInflaterLayout();

    /**
     * Full-screen screens (no title, no status bar) return true.
     */
    public boolean isSetFullScreen() {
        return false;
    }

    /**
     * The intent's extras, when there are any.
     */
    protected void parseInt(Bundle bundle) {
    }

    protected boolean isInitLoadService() {
        return false;
    }

    /**
     * The view LoadSir covers with its state views when isInitLoadService.
     */
    protected View layoutLoadService() {
        return null;
    }

    /**
     * Retries of the LoadSir state views call this.
     */
    protected void loadData() {
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Creates mImmersionBar; subclasses style it and call init().
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
    }

    protected void initSwipeBackLayout() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Hook for live-room screens to reset their room state when the live ends; the base does
     * nothing.
     */
    protected void onLiveEnd() {
    }

    /**
     * Messages sent to a MyHandler of this screen.
     */
    protected void handleMessage(Message msg) {
    }

    /**
     * Handler holding its screen weakly; messages reach the screen's handleMessage while it is
     * not finishing.
     */
    public static class MyHandler<T extends BaseActivity> extends Handler {
        private final WeakReference<T> mActivity;

        public MyHandler(T activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            T activity = mActivity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessage(msg);
            }
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(this);
        }
        return mSwipeBackLayout;
    }

    /**
     * Swiping from the edge closes the screen unless turned off here.
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * Needs a layout holding R.id.toolbar (AppCompat Toolbar) and R.id.title_txt; an empty
     * title keeps the layout's text. The navigation arrow goes back.
     */
    public void setUpBackToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titletxt = findViewById(R.id.title_txt);
        if (toolbar == null) {
            return;
        }
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_white);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (titletxt != null && !TextUtils.isEmpty(title)) {
            titletxt.setText(title);
        }
    }

    /**
     * The signed-in user's id ("" when signed out).
     */
    public String getUserID() {
        return SPUtils.getInstance().getString("user_id");
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    /*Activity跳转*/
    public void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    public void gotoActivity(Class<?> clz, boolean finish) {
        gotoActivity(clz, finish, null);
    }

    public void gotoActivity(Class<?> clz, boolean finish, Bundle options) {
        Intent intent = new Intent(this, clz);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /**
     * Starts the screen for a result; it comes back to onActivityResult with requestCode.
     */
    public void gotoActivity(Class<?> clz, int requestCode) {
        gotoActivity(clz, requestCode, null);
    }

    public void gotoActivity(Class<?> clz, int requestCode, Bundle options) {
        Intent intent = new Intent(this, clz);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivityForResult(intent, requestCode);
    }

    public void gotoActivity(Class<?> clz, boolean finish, Bundle options, int requestCode) {
        gotoActivity(clz, requestCode, options);
        if (finish) {
            finish();
        }
    }

    public void gotoActivity(Class<?> clz, String name, String value) {
        Intent intent = new Intent(this, clz);
        intent.putExtra(name, value);
        startActivity(intent);
    }
    /*Activity跳转  结束*/

    /**
     * One waiting dialog is reused until dismissDialog.
     */
    public SweetAlertDialog showDialog(String msg, boolean isCan) {
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(this);
        }
        progressDialog.setTitleText(msg);
        progressDialog.setCancelable(isCan);
        progressDialog.setCanceledOnTouchOutside(isCan);
        if (!isFinishing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    /**
     * One message dialog with a single "确定" button that runs listener; neither the back key nor
     * a tap outside closes it. It is replaced by the next one and closed by dismissCommonDialog
     * or when the screen is destroyed.
     */
    public void ShowCommonDialog(Activity activity, String msg, View.OnClickListener listener) {
        dismissCommonDialog();
        if (activity.isFinishing()) {
            return;
        }
        mCommonDialog = new CommonDialog(activity);
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.setCancelable(false);
        mCommonDialog.setReviseButton(listener).show();
        mCommonDialog.mTxt.setText("确定");
        mCommonDialog.ll.setVisibility(View.GONE);
        mCommonDialog.mTxt.setVisibility(View.VISIBLE);
        mCommonDialog.mTvTips.setText(msg);
    }

    public void dismissCommonDialog() {
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            try {
                mCommonDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCommonDialog = null;
    }

    /**
     * Vibrates for the given milliseconds when the device has a vibrator.
     */
    public void vibrate(int milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Puts the device's position into AppConfig (lat, lng, and province and city when the
     * geocoder knows them): the last known fix at once, then one fresh fix from the first enabled
     * provider. Needs the location permission; without it nothing changes.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    setLocation(last);
                    break;
                }
            }
            if (!providers.isEmpty()) {
                if (mLocationListener != null) {
                    manager.removeUpdates(mLocationListener);
                }
                mLocationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        setLocation(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                manager.requestSingleUpdate(providers.get(0), mLocationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            TLog.error("requestLocation: " + e.getMessage());
        }
    }

    /**
     * The geocoder may go to the network, so the place names are looked up off the main thread.
     */
    private void setLocation(Location location) {
        AppConfig.lat = location.getLatitude();
        AppConfig.lng = location.getLongitude();
        if (!Geocoder.isPresent()) {
            return;
        }
        final Geocoder geocoder = new Geocoder(getApplicationContext());
        new Thread(() -> {
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    if (!TextUtils.isEmpty(address.getAdminArea())) {
                        AppConfig.province = address.getAdminArea();
                    }
                    if (!TextUtils.isEmpty(address.getLocality())) {
                        AppConfig.city = address.getLocality();
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                TLog.error("geocoder: " + e.getMessage());
            }
        }).start();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }

    /**
     * 描述：添加一个请求
     */
    public void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 取消所有请求
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodUtils.closeSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        dismissCommonDialog();
        cancelCompositeDisposable();
        if (mLocationListener != null) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(mLocationListener);
            }
            mLocationListener = null;
        }
        if (this instanceof IEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
