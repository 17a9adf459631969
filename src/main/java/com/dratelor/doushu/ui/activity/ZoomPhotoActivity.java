/*
 * Shows a single image full screen in a zoomable PhotoView. initData sets up the shared-element
 * transition and the system bars, reads "imageUrl" from the launching Intent and loads it with
 * Glide. The back icon returns through onBackPressed.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Build;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @Description: 图片浏览器
 */
public class ZoomPhotoActivity extends BaseActivity {
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    private String mImageUrl;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_imagebrowse;
    }



    @Override
    protected void initData() {
        super.initData();
        // The transition name must equal the one the launching view uses for the shared-element
        // animation; the transition is postponed and then resumed straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(mPhotoView, "22");
            startPostponedEnterTransition();
        }
        // The back icon is used as the title bar, with white status bar and dark status icons.
        mImmersionBar = ImmersionBar.with(this)
                .titleBar(R.id.iv_back)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black);
        mImmersionBar.init();

        mImageUrl = getIntent().getStringExtra("imageUrl");
        Glide.with(this).load(mImageUrl).into(mPhotoView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
    }


}
