/*
 * Shows downloadable hot effects in a RecyclerView, tracking one selected position and downloading
 * remote bundles on demand. setNotify turns server resources into Effect items and prefers a
 * matching file already in the external files folder. Tapping an item's image or download icon
 * selects it; for a remote item this also starts an OkDownload task into that same folder. The
 * selected effect reaches the OnFUControlListener at once if it is local, or from onFinish if the
 * download completes while the item is still selected. For effects of type 11, a MediaPlayer plays
 * an asset track and a Handler reports its position every 50 ms; onPause and onResume stop and
 * replay it.
 */
package com.faceunity.ui.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.faceunity.OnFUControlListener;
import com.faceunity.R;
import com.faceunity.entity.Effect;
import com.faceunity.entity.ResourceListResponse;
import com.faceunity.onBeautyListener;
import com.faceunity.utils.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EffectHotAdapter extends RecyclerView.Adapter<EffectHotAdapter.HomeRecyclerHolder> {

    /**
     * Items in display order; selection, mapHotEffect and download callbacks all use positions
     * into this list.
     */
    private List<Effect> mEffects = new ArrayList<>();
    /**
     * Selected position, or -1 for none; only the item at this position gets the effect_bg
     * background.
     */
    private int mPositionSelect = -1;
    /**
     * Null until setNotify runs; each click stores position to mPositionSelect, which are equal at
     * that moment, e.g. tapping item 3 stores 3 to 3.
     */
    private Map<Integer,Integer> mapHotEffect;
    private Context mContext;
    /**
     * Set while a type 11 track is loaded; stopMusic releases it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Poll interval in milliseconds for reporting the playback position.
     */
    private static final int MUSIC_TIME = 50;
    private Handler mMusicHandler;

    private OnDescriptionChangeListener mOnDescriptionChangeListener;
    private OnFUControlListener mOnFUControlListener;
    private onBeautyListener onBeautyListener;

    public void setOnBeautyListener(com.faceunity.onBeautyListener onBeautyListener) {
        this.onBeautyListener = onBeautyListener;
    }

    /**
     * Reports the playing position to the control listener and reposts itself every MUSIC_TIME ms
     * even when nothing is playing, so it keeps running until stopMusic removes it from the
     * handler.
     */
    Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying() ) {
                mOnFUControlListener.onMusicFilterTime(mediaPlayer.getCurrentPosition());
            }
            mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
        }
    };
    public EffectHotAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to mEffects rather than replacing it, so a second call keeps the earlier items;
     * mapHotEffect is replaced with an empty map on each call.
     */
    public void setNotify(List<ResourceListResponse> hotbodylist) {
        List<Effect> list = new ArrayList<>();
        // Both lists are read from the same folder, and the path at index i is taken to belong to
        // the name at index i.
        List<String> stringslist = FileUtils.getFileName(FileUtils.getExternalFilePath());
        List<String> pathlist = FileUtils.getFilePath(FileUtils.getExternalFilePath());
        for (ResourceListResponse bean : hotbodylist) {
                Effect effect = new Effect("","","",0,0,0,false);
                // The scan stops at the first name equal to "ds_" plus the id; each mismatch
                // before that resets the path to the remote URL, so with no match the item ends up
                // remote.
                if (stringslist != null && stringslist.size()>0){
                    for (int i = 0; i < stringslist.size(); i++) {
                        if (TextUtils.equals("ds_"+bean.getId(),stringslist.get(i))){
                            effect.setPath(pathlist.get(i));
                            effect.setLocal(true);
                            break;
                        }else {
                            effect.setPath(bean.getFile_url());
                            effect.setLocal(false);
                        }
                    }
                }else {
                    effect.setPath(bean.getFile_url());
                    effect.setLocal(false);
                }
                // This bundle name is also the file name that startTask saves the download under.
                effect.setBundleName("ds_"+ bean.getId() +  ".bundle");
                effect.setImgUrl(bean.getImage());
                effect.setMaxFace(4);
                // Type 1, so playMusic returns at once for every item built here.
                effect.setEffectType(1);
                effect.setDescription(0);
                list.add(effect);
        }
        mEffects.addAll(list);
        mapHotEffect = new HashMap<>();
        notifyDataSetChanged();
    }
    /**
     * Clears the selection, tells the control listener to apply an empty Effect, then reports the
     * given description.
     */
    public void reset(int description) {
        mPositionSelect = -1;
        notifyDataSetChanged();
        if (mOnFUControlListener != null) {
            mOnFUControlListener.onEffectSelected(new Effect("", 0, "", 0, 0, 0));
        }
        if (mOnDescriptionChangeListener != null) {
            mOnDescriptionChangeListener.onDescriptionChangeListener(description);
        }
    }

    @Override
    public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout
                .layout_effect_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final HomeRecyclerHolder holder, int position) {
        if(mEffects != null && mEffects.size() >0) {
            final Effect effect = mEffects.get(position);
            holder.iv_progressbar.setVisibility(View.GONE);
            // Local items hide the download icon and get no download click handler.
            if (effect.isLocal()) {
                holder.iv_download.setVisibility(View.GONE);
            } else {
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Like the image click, this path leaves onEffectSelected to the finished download.
                        if (mPositionSelect == position) {
                            return;
                        }
                        // Selection is set before the download starts, because onFinish applies
                        // the effect only if this position is still selected.
                        mPositionSelect = position;
                        if (!effect.isLocal()) {
                            //判断是否已存在下载任务
                            if (OkDownload.getInstance().hasTask(effect.getPath())) {
                                // Removing a leftover task with the same URL tag lets startTask
                                // register a fresh one; the item stays remote until onFinish marks
                                // it local.
                                OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                                mEffects.get(position).setLocal(false);
                            }
                            startTask(effect, holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                        } else {
                            notifyDataSetChanged();
                        }
                            mapHotEffect.put(position,mPositionSelect);
                        playMusic(effect);

                        if (mOnDescriptionChangeListener != null) {
                            mOnDescriptionChangeListener.onDescriptionChangeListener(effect.getDescription());
                        }

                        if (onBeautyListener != null){
                            onBeautyListener.onBeautyListener("hoteffect",effect.getImgUrl());
                        }

                    }
                });
            }

            Glide.with(holder.itemView.getContext()).load(effect.getImgUrl()).into(holder.effectImg);
            holder.effectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the item that is already selected does nothing.
                    if (mPositionSelect == position)    return;
                    if (!effect.isLocal()) {
                        //判断是否已存在下载任务
                        if (OkDownload.getInstance().hasTask(effect.getPath())) {
                            OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                            mEffects.get(position).setLocal(false);
                        }
                        startTask(effect, holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                    } else {
                        notifyDataSetChanged();
                    }
                    // Selection changes here, after startTask has been called.
                    Effect effect2 = mEffects.get(mPositionSelect = position);
                    Log.e("gggg", "onClick: " + effect2.toString());
                    // Local items are applied now; remote ones are applied by onFinish when their
                    // download completes.
                    if (effect2.isLocal()) {
                        mOnFUControlListener.onEffectSelected(effect2);
                    }

                        mapHotEffect.put(position,mPositionSelect);
                    playMusic(effect2);

                    if (mOnDescriptionChangeListener != null) {
                        mOnDescriptionChangeListener.onDescriptionChangeListener(effect2.getDescription());
                    }
                    if (onBeautyListener != null){
                        onBeautyListener.onBeautyListener("hoteffect",effect.getImgUrl());
                    }
                }
            });
            // Each notifyDataSetChanged rebinds all rows, so the highlight follows
            // mPositionSelect.
            if (mPositionSelect == position) {
                holder.itemView.setBackgroundResource(R.drawable.effect_bg);
            } else {
                holder.itemView.setBackgroundResource(0);
            }
        }
    }
    /**
     * Saves into the folder that setNotify scans, using the URL as the task tag and the bundle
     * name as the file name. The callbacks update the views of the holder that was captured when
     * the click happened.
     */
    private void startTask(final Effect effect, final ImageView imageDownLoad, final ImageView imageProgress, final int position, final String BundleName) {
        OkDownload.getInstance().setFolder(FileUtils.getExternalFilePath());
        GetRequest<File> request = OkGo.get(effect.getPath());
        OkDownload.request(effect.getPath(), request)
                .fileName(effect.getBundleName())
                .save()
                .register(new DownloadListener(effect.getPath()) {
                    @Override
                    public void onStart(Progress progress) {
                        imageDownLoad.setVisibility(View.GONE);
                        imageProgress.setVisibility(View.VISIBLE);

                        // Hides the download icon and spins the progress image with a linear
                        // interpolator until the task ends.
                        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.load_animation);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        imageProgress.startAnimation(operatingAnim);

                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onError(Progress progress) {
                        imageProgress.clearAnimation();
                        imageProgress.setVisibility(View.GONE);
                        imageDownLoad.setVisibility(View.VISIBLE);
                        // Drops the selection only if the user has not moved on to another item
                        // meanwhile.
                        if (mPositionSelect == position) {
                            mPositionSelect = -1;
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // Marks the item local and records the saved path, so later clicks apply
                        // it without downloading.
                        mEffects.get(position).setLocal(true);
                        mEffects.get(position).setPath(progress.filePath);
                        Log.e("gggg", "taskEnd==>" + mEffects.get(position).toString());
                        imageDownLoad.setVisibility(View.GONE);
                        imageProgress.setVisibility(View.GONE);
                        imageProgress.clearAnimation();
                        // Applied only if still selected; if another item was picked meanwhile,
                        // the file is kept but not applied.
                        if (mPositionSelect == position) {
                            mOnFUControlListener.onEffectSelected(mEffects.get(position));
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .start();
    }

    @Override
    public int getItemCount() {
        if (mEffects == null || mEffects.size() == 0) return 0;
        return mEffects.size();
    }

    public void onResume() {
        // Nothing to play while no position is selected.
        if (mPositionSelect < 0) {
            return;
        }
        // Replays the track of the selected effect; playMusic ignores types other than 11.
        playMusic(mEffects.get(mPositionSelect));
    }

    public void onPause() {
        stopMusic();
    }

    public Effect getSelectEffect() {
        // A position must be selected.
        return mEffects.get(mPositionSelect);
    }

    public void stopMusic() {
        // Keeps the current player when a non-music item is selected, e.g. selection 2 with type 1
        // returns here. When nothing is selected, the >= 0 test short-circuits, so getSelectEffect
        // is not called at -1 and the player is released.
        if (mPositionSelect >= 0 && getSelectEffect().getEffectType() != 11) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // Stops the position polling together with the player.
            mMusicHandler.removeCallbacks(mMusicRunnable);
        }
    }

    /**
     * Clicks set mPositionSelect to this item first, so stopMusic sees type 11 and releases the
     * previous player before a new one is made.
     */
    public void playMusic(Effect effect) {
        if (effect.getEffectType() != 11) {
            return;
        }
        stopMusic();
        if (effect.getEffectType() != 11) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        // A new Handler bound to the calling thread's looper, so this must run on a thread that
        // has one.
        mMusicHandler = new Handler();
        try {
            // The track comes from assets at musicfilter/<bundleName>.mp3; if it is missing, the
            // IOException leaves mediaPlayer null and nothing plays.
            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd("musicfilter" + "/" + effect.getBundleName()+".mp3");
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Playback starts in onPrepared once asynchronous preparation finishes, not here.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is off, but onCompletion seeks to 0 and starts again, so the track
                    // repeats until stopMusic.
                    mediaPlayer.setLooping(false);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    // Position polling begins only once playback has started.
                    mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer = null;
        }
    }

    /**
     * Null before setNotify; keys and values are the clicked positions.
     */
    public Map<Integer,Integer> getMapHotEffect(){
        return mapHotEffect;
    }
    public int getSelectPos() {
        return mPositionSelect;
    }
    /**
     * Does not rebind rows, so the highlight changes only on the next notifyDataSetChanged.
     */
    public void setSelectPos(int posotion){
        mPositionSelect = posotion;
    }

    /**
     * Holds the effect image, the download icon and the progress image that startTask swaps
     * between.
     */
    class HomeRecyclerHolder extends RecyclerView.ViewHolder {
        ImageView effectImg;
        ImageView iv_download;
        ImageView iv_progressbar;

        public HomeRecyclerHolder(View itemView) {
            super(itemView);
            effectImg = itemView.findViewById(R.id.effect_recycler_img);
            iv_download = itemView.findViewById(R.id.iv_download);
            iv_progressbar = itemView.findViewById(R.id.iv_progressbar);
        }
    }

    public void setOnDescriptionChangeListener(OnDescriptionChangeListener listener) {
        mOnDescriptionChangeListener = listener;
    }

    /**
     * Receives the clicked effect's description value; items built by setNotify send 0.
     */
    public interface OnDescriptionChangeListener {
        void onDescriptionChangeListener(int strRes);
    }

    public void setOnFUControlListener(OnFUControlListener listener) {
        mOnFUControlListener = listener;
    }
}
