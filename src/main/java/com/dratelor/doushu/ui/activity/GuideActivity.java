package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.ui.adapter.GuidePageAdapter;

/**
 * Shown once, at the first start: the guide pages. The last page's button (or "skip") goes on
 * to MainActivity.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_guide;
    }

    @Override
    public boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initSwipeBackLayout() {
        super.initSwipeBackLayout();
        setSwipeBackEnable(false);
    }

    @Override
    protected void initView() {
        super.initView();
        ViewPager viewPager = findViewById(R.id.viewpager);
        View startView = findViewById(R.id.screens_guide_start);
        GuidePageAdapter adapter = new GuidePageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                startView.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        startView.setOnClickListener(v -> gotoActivity(MainActivity.class, true));
        findViewById(R.id.screens_guide_skip).setOnClickListener(v -> gotoActivity(MainActivity.class, true));
    }
}
