/*
 * Shows the saved list of video channels in a three-column grid and reports the user's pick to
 * whoever listens on the event bus. getFilmChannel parses the channel list stored as JSON under
 * "tabDict". Unless the caller passed flag "editvideo", it prepends an all-channels entry with id
 * "0", then hands the list to the adapter. A tap posts a ChannelChooseEvent carrying the channel
 * at that position and closes the screen.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.FilmChannelResponse;
import com.dratelor.doushu.event.ChannelChooseEvent;
import com.dratelor.doushu.ui.adapter.ChannelVideoAdapter;
import com.dratelor.doushu.utils.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoChannelActivity extends BaseActivity {

    @BindView(R.id.rlv_videoChannel)
    RecyclerView rlvVideoChannel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    private ChannelVideoAdapter videoAdapter;
    /**
     * This is the list the adapter receives in setNewData, so a tapped position indexes it
     * directly, including the prepended entry at 0.
     */
    private List<FilmChannelResponse> channelResponses;
    /**
     * Read from the launch bundle; only "editvideo" suppresses the all-channels entry.
     */
    private String flag;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // A missing key leaves flag null, which TextUtils.equals treats as not equal to
        // "editvideo".
        flag = bundle.getString("flag");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    public void initView() {
        setUpBackToolbar(getResources().getString(R.string.choosechannl));
        rlvVideoChannel.setLayoutManager(new GridLayoutManager(this, 3));
        videoAdapter = new ChannelVideoAdapter(this, R.layout.item_video_channel, channelResponses);
        rlvVideoChannel.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The choice goes out over EventBus rather than as an activity result, so only a
                // subscriber registered for ChannelChooseEvent receives it.
                EventBus.getDefault().post(new ChannelChooseEvent(channelResponses.get(position)));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getFilmChannel();
    }

    private void getFilmChannel() {
        String tabDictJson = SPUtils.getInstance().getString("tabDict");
        channelResponses = GsonUtils.getInsatance().jsonToList(tabDictJson, FilmChannelResponse.class);
        // With two saved channels and no flag, the grid shows three items, and tapping position 0
        // sends the entry with id "0".
        if (!TextUtils.equals(flag, "editvideo")) {
            FilmChannelResponse filmChannelResponse = new FilmChannelResponse();
            filmChannelResponse.setId("0");
            filmChannelResponse.setName("全部");
            channelResponses.add(0, filmChannelResponse);
        }

        videoAdapter.setNewData(channelResponses);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_channel;
    }
}
