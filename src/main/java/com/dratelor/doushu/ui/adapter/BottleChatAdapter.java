/*
 * Drives the drift-bottle chat list. getItemViewType picks one of four layouts from whether a
 * message is the user's own and from its type string, onCreateViewHolder inflates that layout, and
 * convert binds text, a voice bubble or a video cover to match. The constructor creates one
 * MediaPlayer that every voice row shares, so only one clip plays at a time. All video rows
 * likewise share one DriftBottleVideoFragment, created on first use and opened or closed on each
 * tap.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.AnonymousListInfo;
import com.dratelor.doushu.ui.activity.bottle.BottleChatActivity;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.ui.fragment.bottle.DriftBottleVideoFragment;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.VoicePlayingBgUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.List;

/**
 * 漂流瓶  -- 聊天
 */

public class BottleChatAdapter extends BaseAppQuickAdapter<AnonymousListInfo.DataBean.InfoBean, BaseViewHolder> {
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder and
     * convert. CHAT_RIGHT (1) is the fallback branch when inflating.
     */
    private final int CHAT_RIGHT = 1;
    private final int TEXT = 2;
    private final int VOICE = 3;
    private final int VIDEO = 4;
    /**
     * Every voice row shares this player. It is created in the constructor and reset before each
     * new clip.
     */
    public MediaPlayer mPlayer;
    private BottleChatActivity mActivity;

    public BottleChatAdapter(BottleChatActivity activity,List<AnonymousListInfo.DataBean.InfoBean> data) {
        super(data);
        this.mActivity = activity;
        mPlayer = new MediaPlayer();
    }

    /**
     * Chooses the layout itself from the view type, inflating with mActivity. Any code other than
     * 2, 3 or 4 gets the right-hand layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layoutView;
        if (viewType == TEXT) {
            layoutView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_bottle_chat_left, viewGroup, false);
        } else if (viewType == VOICE) {
            layoutView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_bottle_chat_left_voice, viewGroup, false);
        } else if (viewType == VIDEO) {
            layoutView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_bottle_chat_left_video, viewGroup, false);
        } else {
            //CHAT_RIGHT
            layoutView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_bottle_chat_right, viewGroup, false);
        }
        return new BaseViewHolder(layoutView);
    }

    @Override
    public int getItemViewType(int position) {
        // Messages from the other side are split by type: "voice" gives VOICE, "video" gives
        // VIDEO, and "text" or any unknown type gives TEXT. The user's own messages always use
        // CHAT_RIGHT whatever their type, so they are shown as text.
        AnonymousListInfo.DataBean.InfoBean infoBean = mData.get(position);
        if (infoBean.getIs_mine() == 0) { //非本方
            if (TextUtils.equals(infoBean.getType(), "text")) {
                return TEXT;
            } else if (TextUtils.equals(infoBean.getType(), "voice")) {
                return VOICE;
            } else if (TextUtils.equals(infoBean.getType(), "video")) {
                return VIDEO;
            }
            return TEXT;
        } else {
            return CHAT_RIGHT;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AnonymousListInfo.DataBean.InfoBean item) {
        // A new VoicePlayingBgUtil is built on each bind, with a Handler on the binding thread and
        // the three voice icon drawables. The click listener keeps its own reference to it.
        VoicePlayingBgUtil voicePlayingBgUtil = new VoicePlayingBgUtil(new Handler(), new int[]{R.mipmap.icon_audio_play_1, R.mipmap.icon_audio_play_2, R.mipmap.icon_bottle_voice});
        if (item.getIs_mine() == 0) {
            if (helper.getItemViewType() == TEXT) {
                helper.setText(R.id.text_left_content, item.getContent());
            } else if (helper.getItemViewType() == VOICE) {
                helper.setText(R.id.duration, item.getDuration() + "s");
                VoicePlayingBgUtil finalVoicePlayingBgUtil = voicePlayingBgUtil;
                helper.setOnClickListener(R.id.voiceLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does nothing when the clip URL is empty. While any clip is
                        // playing, a tap only shows a "voice is playing" toast and does not start
                        // another.
                        if (!TextUtils.isEmpty(item.getFile_url())) {
                            if (!mPlayer.isPlaying()) {
                                try {
                                    // 重置后才能再次设置数据源
                                    mPlayer.reset();
                                    mPlayer.setDataSource(item.getFile_url());
                                    // prepare() is synchronous, so the tap waits until the source
                                    // is ready. On IOException the method returns before the row's
                                    // icon starts playing.
                                    mPlayer.prepare();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                finalVoicePlayingBgUtil.setImageView((ImageView) helper.getView(R.id.iv_bottle_voice));
                                finalVoicePlayingBgUtil.voicePlay();
                                // The listener is set again on every play, so when a clip ends it
                                // stops the icon of the row that started it.
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        finalVoicePlayingBgUtil.stopPlay();
                                    }
                                });
                                mPlayer.start();
                            } else {
                                ToastUtils.showShort("正在播放语音");
                            }

                        }
                    }
                });
            } else if (helper.getItemViewType() == VIDEO) {
                ImageView imageView = helper.getView(R.id.video_image);
                loadCover(imageView, item.getFile_url(), mActivity);
                helper.setOnClickListener(R.id.videoLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getFile_url())) {
                            // One fragment instance is reused by every video row. A tap while it
                            // is attached dismisses it; otherwise it gets type 1 and the clip URL
                            // and is shown.
                            if (driftBottleVideoFragment == null) {
                                driftBottleVideoFragment = new DriftBottleVideoFragment();
                            }
                            if (driftBottleVideoFragment.isAdded()) {
                                driftBottleVideoFragment.dismiss();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("path", item.getFile_url());
                                driftBottleVideoFragment.setArguments(bundle);
                                driftBottleVideoFragment.show(mActivity.getSupportFragmentManager(), "driftBottleVideoFragment", true);
                            }

                        }
                    }
                });
            } else {
                helper.setText(R.id.text_left_content, item.getContent());
            }
        } else {
            // Own messages fill only the right-hand text and a round avatar; voice and video
            // content is not rendered for them.
            helper.setText(R.id.text_right_content, item.getContent());

            //加载头像
            ImageView avatar = helper.getView(R.id.iv_bottle_right);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(),avatar);
        }

    }


    /**
     * @param imageView    传写入bitmap的imageview控件
     * @param url          传显示在imageview上的图片链接
     * @param context      context参数，这里表示当前Activity
     */
    public void loadCover(ImageView imageView, String url, Context context) {
        // frame(2000) asks Glide for the video frame at 2000 microseconds as the cover. The
        // applied options then crop to the view, round the corners by 5dp, show
        // default_rectangle_hw while loading or on error, and cache the transformed result on
        // disk.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(2000)
                        .centerCrop())
                .load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5))).placeholder(R.mipmap.default_rectangle_hw).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.mipmap.default_rectangle_hw))
                .into(imageView);
    }

    /**
     * Created on the first video tap and kept for the adapter's lifetime.
     */
    protected DriftBottleVideoFragment driftBottleVideoFragment;
}
