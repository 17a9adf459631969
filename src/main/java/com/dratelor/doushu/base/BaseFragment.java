/*
 * Abstract base for the app's fragments: it inflates the subclass layout once, binds it with
 * ButterKnife and runs the subclass hooks in a fixed order (managerArguments in onCreate, then
 * initView, initEvent and initClickListener after inflation). initData is deferred until the view
 * is ready and the fragment has been made visible through setUserVisibleHint. When
 * isInitLoadService returns true, the view is wrapped in a LoadSir layout whose retry actions show
 * the loading page and call loadData. onDestroy disposes tracked Rx subscriptions, unbinds views
 * and unregisters EventBus for IEventBus implementers. Navigation helpers and one reusable
 * progress dialog round it out.
 */
package com.dratelor.doushu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.callback.DataCallback;
import com.dratelor.doushu.callback.DataSlideCallback;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.EmptySlideCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.callback.ErrorSlideCallback;
import com.dratelor.doushu.callback.LottieLoadingCallback;
import com.dratelor.doushu.utils.InputMethodUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.SweetAlertDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Host activity, set in onAttach; it is the Context for every Intent and for the progress
     * dialog, so it is null before attach.
     */
    public Context mthis;
    protected ViewGroup mView;
    protected Unbinder bind;
    protected LoadService loadService;
    protected ImmersionBar mImmersionBar;
    protected final int REQUEST_MESSAGE_CODE = 1;
    private CompositeDisposable mDisposables;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mthis = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.log("fragment", "Fragment--->" + this.getClass().getSimpleName());
        // Overrides of managerArguments are only called with a non-null bundle.
        if (getArguments()!= null){
            managerArguments(getArguments());
        }
        // Registration happens here and unregistration in onDestroy, so the subscription spans the
        // whole fragment lifetime, not just its view.
        if (this instanceof IEventBus) {
            //注册EventBus
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // mView survives view destruction; on recreation the same view is detached from its old
        // parent, because a View can have only one parent, and the init hooks are not run again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            //布局文件
            mView = getCreateView(inflater, container);
            // Binding must precede initView so the bound fields are already filled when subclasses
            // use them.
            bind = ButterKnife.bind(this, mView);
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
            initView();
            initEvent();
            initClickListener();
            if (isInitLoadService()){
                // mView becomes the LoadSir wrapper, so later reuse and setUpBackToolbar work on
                // the wrapper; the lazy-load flags are set inside loadService.
                mView = loadService(mView).getLoadLayout();
            }else {
                // Marks the view ready; initData fires now only if setUserVisibleHint(true)
                // arrived earlier.
                isInitView = true;
                isCanLoadData();
            }
        }
        return mView;
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    //与viewpager配合实现懒加载
    private boolean isInitView = false;
    private boolean isVisible = false;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Either order works: if the hint comes before onCreateView, isVisible waits and the later
        // isCanLoadData call in onCreateView loads; if the view is ready first, this call loads.
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            // A hidden hint before the view is ready cancels the pending load.
            isVisible = false;
        }
    }

    protected void isCanLoadData() {
        if (!isInitView) {
            return;
        }
        if (isVisible) {
            initData();
            isInitView = false;
            isVisible = false;
        }
    }

    /**
     * 需要用到LoadSir时调用此方法
     * 用loadService的布局代替mView
     */
    private LoadService loadService(ViewGroup mView){
       // The loading callback is the default, so the loading page shows as soon as the view is
       // registered; a reload shows it again and then calls loadData.
       loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())//空
                .addCallback(new EmptySlideCallback())
                .addCallback(new LottieLoadingCallback())//加载
                .addCallback(new ErrorCallback())//错误
                .addCallback(new ErrorSlideCallback())
                .addCallback(new DataCallback())
                .addCallback(new DataSlideCallback())
                .setDefaultCallback(LottieLoadingCallback.class)//设置默认状态页
                .build()
                .register(mView, (Callback.OnReloadListener) v -> {
                    loadService.showCallback(LottieLoadingCallback.class);
                    loadData();
        });

        // The slide variants need explicit click handlers on their retry_bt or ll_empty views,
        // each doing the same as the reload listener.
        loadService.setCallBack(EmptySlideCallback.class, (context, view) -> {
            LinearLayout retryButton = view.findViewById(R.id.retry_bt);
            retryButton.setOnClickListener(view13 -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        loadService.setCallBack(DataSlideCallback.class, (context, view) -> {
            LinearLayout emptyLayout = view.findViewById(R.id.ll_empty);
            emptyLayout.setOnClickListener(view13 -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        loadService.setCallBack(ErrorSlideCallback.class, (context, view) -> {
            LinearLayout emptyLayout = view.findViewById(R.id.ll_empty);
            emptyLayout.setOnClickListener(view13 -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        // The lazy-load flags are set only once loadService is assigned, so initData can already
        // switch LoadSir pages.
        isInitView = true;
        isCanLoadData();
        return loadService;
    }
    protected boolean isInitLoadService(){
        return false;
    }
    protected void loadData(){}

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * Requires R.id.toolbar and R.id.title_txt in the layout and an AppCompatActivity host; an
     * empty or null title leaves the text as laid out.
     */
    public void setUpBackToolbar(String title){
        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        TextView titletxt = mView.findViewById(R.id.title_txt);
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (!TextUtils.isEmpty(title)) {
            titletxt.setText(title);
        }
    }

    private ViewGroup getCreateView(LayoutInflater mInflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return (ViewGroup) mInflater.inflate(getLayoutId(), container, false);
    }

    /**
     * 获取布局文件
     *
     * @return R.layout.xxx
     */
    protected abstract int getLayoutId();

    protected void managerArguments(Bundle bundle) {

    }

    protected abstract void initView();

    protected void initEvent() {

    }

    protected void initClickListener() {

    }

    protected void initData() {

    }


    /*Activity跳转*/
    public void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    public void gotoActivity(Class<?> clz, boolean finish) {
        gotoActivity(clz, finish, null);
    }

    /**
     * Extras are copied from options when given; finish closes the host activity right after the
     * launch.
     */
    public void gotoActivity(Class<?> clz, boolean finish, Bundle options) {
        Intent localIntent = new Intent(mthis, clz);
        if (options != null) {
            localIntent.putExtras(options);
        }
        startActivity(localIntent);
        if (finish) {
            getActivity().finish();
        }

    }

    protected void gotoActivityForResult(Class<?> clz, boolean finish, Bundle options) {
        Intent localIntent = new Intent(mthis, clz);
        if (options != null) {
            localIntent.putExtras(options);
        }
        // Fixed request code 1220; the result is delivered to this fragment's onActivityResult.
        startActivityForResult(localIntent, 1220);
        if (finish) {
            getActivity().finish();
        }

    }

    public void gotoActivity(Class<?> clz, String name, String value) {
        Intent localIntent = new Intent(mthis, clz);
        localIntent.putExtra(name, value);
        startActivity(localIntent);
    }
    /*Activity跳转  结束*/


    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard every time the fragment pauses.
        InputMethodUtils.closeSoftKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消订阅
        cancelCompositeDisposable();
        if (this.bind != null) {
            this.bind.unbind();
        }
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
        ImmersionBar.destroy(this);
    }

    private SweetAlertDialog progressDialog;

    /**
     * One dialog instance is reused; isCan sets both back-key and touch-outside cancellation.
     */
    protected SweetAlertDialog showDialog(String msg, boolean isCan) {
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(mthis);
        }
        progressDialog.setTitleText(msg);
        progressDialog.setCancelable(isCan);
        progressDialog.setCanceledOnTouchOutside(isCan);
        progressDialog.show();
        return progressDialog;
    }

    protected void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {

            try {
                progressDialog.dismiss();
                // Nulling makes the next showDialog build a fresh dialog; if dismiss throws, the
                // old instance is kept.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 描述：添加一个请求
     */
    public void addCompositeDisposable(Disposable disposable) {
        // Created lazily, including after cancelCompositeDisposable nulled it, so later additions
        // go to a new live container.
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
            // Disposing cancels every tracked subscription; the container is then dropped so the
            // next add starts a new one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

}
