package com.dratelor.doushu.ui.adapter;

import android.content.Context;

import com.dratelor.doushu.entity.response.VideoInfo;

import java.util.List;

/**
 * The full-screen video pages of VideoHomeFragment: the same pages, holders and callbacks as the
 * home feed's HomeVideoPageAdapter.
 */
public class VideoHomePageAdapter extends HomeVideoPageAdapter {

    public VideoHomePageAdapter(Context context, List<VideoInfo> datas, int from) {
        super(context, datas, from);
    }
}
