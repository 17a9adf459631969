package com.dratelor.doushu.ui.activity;

import androidx.fragment.app.Fragment;

import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.fragment.LocationFragment;
import com.dratelor.doushu.ui.fragment.MyMusicCollectFragment;
import com.dratelor.doushu.ui.fragment.TopicFragment;
import com.dratelor.doushu.ui.fragment.VideoCollectFragment;

/**
 * 我的收藏: the signed-in user's collected videos, music, topics and places, one tab each.
 */
public class MyCollectActivity extends BaseTabPagerActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_my_collect;
    }

    @Override
    protected String getScreenTitle() {
        return "我的收藏";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"视频", "音乐", "话题", "地点"};
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return VideoCollectFragment.newInstance(getUserID());
            case 1:
                return MyMusicCollectFragment.newInstance();
            case 2:
                return TopicFragment.newInstance(getUserID());
            default:
                return LocationFragment.newInstance();
        }
    }
}
