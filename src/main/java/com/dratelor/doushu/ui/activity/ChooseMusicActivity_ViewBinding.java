/*
 * Connects a ChooseMusicActivity to the views of its layout. The constructor finds each view by
 * id, casts it to the type of the matching activity field and stores it there. It also hooks the
 * two clickable text views to the activity's onViewClicked. The target and those two views are
 * kept so that unbind can later null every bound field and remove both click listeners. unbind may
 * run once per binding, and a second call throws.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClearEditText;
import com.dratelor.doushu.widget.MyNestedScrollView;
import com.dratelor.doushu.widget.NoScrollViewPager;
import com.youth.banner.Banner;

public class ChooseMusicActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks this binding as already
     * released.
     */
    private ChooseMusicActivity target;

    /**
     * Kept only so unbind can detach the click listener set on this view, because the activity's
     * own field is nulled first.
     */
    private View textDiscoveryMusicView;
    private View textMusoView;

    /**
     * Uses the window's decor view as the search root, so every id below may sit anywhere in the
     * activity's window.
     */
    public ChooseMusicActivity_ViewBinding(ChooseMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent, and fails the same way when the view has another class. A layout change that
        // drops or retypes any of these views therefore fails at binding time instead of leaving a
        // null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.bannerMusic = Utils.findRequiredViewAsType(source, R.id.banner_music, "field 'bannerMusic'", Banner.class);
        target.viewpagerMusic = Utils.findRequiredViewAsType(source, R.id.viewpager_music, "field 'viewpagerMusic'", NoScrollViewPager.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
        target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'mLlLet'", LinearLayout.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", RelativeLayout.class);
        View view;
        // For a clickable view the raw view is found first, so the same instance can be both cast
        // into the field and given a listener. The description names the method too, so an error
        // for a missing id reports both.
        view = Utils.findRequiredView(source, R.id.text_discovery_music, "field 'textDiscoveryMusic' and method 'onViewClicked'");
        target.textDiscoveryMusic = Utils.castView(view, R.id.text_discovery_music, "field 'textDiscoveryMusic'", TextView.class);
        textDiscoveryMusicView = view;
        // The debouncing listener ignores repeat clicks that arrive before the first one has been
        // handled. Both listeners pass the tapped view, so the one onViewClicked handler has to
        // tell the two text views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_muso, "field 'textMuso' and method 'onViewClicked'");
        target.textMuso = Utils.castView(view, R.id.text_muso, "field 'textMuso'", TextView.class);
        textMusoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.musicPage = Utils.findRequiredViewAsType(source, R.id.music_page, "field 'musicPage'", LinearLayout.class);
        // android.R.id.content is the framework's content frame that holds the inflated layout,
        // not an id from the app layout, so rootView is the whole activity content.
        target.rootView = Utils.findRequiredView(source, android.R.id.content, "field 'rootView'");
        target.cdMusic = Utils.findRequiredViewAsType(source, R.id.cd_music, "field 'cdMusic'", CardView.class);
        target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mScrollView1'", MyNestedScrollView.class);
        target.mScrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'mScrollView2'", NestedScrollView.class);
        target.mRecyClerHistroy = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyClerHistroy'", RecyclerView.class);
        target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'mClearHistoryTv'", TextView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_layout, "field 'mRecyclerViewResult'", RecyclerView.class);
        target.mSearchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'mSearchResultTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseMusicActivity target = this.target;
        // The target is read into a local and the field nulled before any clearing, so a second
        // unbind fails fast instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.bannerMusic = null;
        target.viewpagerMusic = null;
        target.mEtSearch = null;
        target.mLlLet = null;
        target.mTvCancel = null;
        target.topHead = null;
        target.textDiscoveryMusic = null;
        target.textMuso = null;
        target.musicPage = null;
        target.rootView = null;
        target.cdMusic = null;
        target.mScrollView1 = null;
        target.mScrollView2 = null;
        target.mRecyClerHistroy = null;
        target.mClearHistoryTv = null;
        target.titleTxt = null;
        target.mRecyclerViewResult = null;
        target.mSearchResultTv = null;

        // The listeners are removed through the kept view references because the activity's fields
        // were already nulled above.
        textDiscoveryMusicView.setOnClickListener(null);
        textDiscoveryMusicView = null;
        textMusoView.setOnClickListener(null);
        textMusoView = null;
    }
}
