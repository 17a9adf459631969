/*
 * Full-screen preview of a single image. The intent extra "sourceImage" selects GlideUtil's local
 * loader when it equals "loc" and the URL loader otherwise. In both cases the image location comes
 * from the extra whose key is the string resource id_image_uri. The back icon closes the screen.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.utils.GlideUtil;

public class ImageDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_back)
    ImageView tv_back;

    /**
     * Looked up with findViewById in initData rather than bound like the other views.
     */
    private ImageView image;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).
                statusBarDarkFont(true, 0.3f).
                navigationBarColor(R.color.black).
                init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("预览图片");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    protected void initData() {
        super.initData();

        image = findViewById(R.id.source_img);

        // The "sourceImage" extra must be present, because equals is called on it directly.
        if (getIntent().getStringExtra("sourceImage").equals("loc")){
            GlideUtil.getInstance().loadLocalImagesource(mthis,getIntent().getStringExtra(getString(R.string.id_image_uri)),image,0);
        }else{
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis,getIntent().getStringExtra(getString(R.string.id_image_uri)),image);
        }


    }

    /**
     * Only delegates to the superclass, with no extra behaviour.
     */
    @Override
    public void finish() {
        super.finish();
    }

}
