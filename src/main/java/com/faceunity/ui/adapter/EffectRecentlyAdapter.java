/*
 * Shows a RecyclerView of effect thumbnails built from server resource entries and downloads any
 * effect that is not yet on disk through OkDownload when its row is tapped. setNotify marks each
 * entry local or remote by matching "ds_" plus its id against the files in the external file
 * folder. mPositionSelect links the parts: clicks set it, the download callbacks check it to
 * decide whether to hand the finished effect to the OnFUControlListener, and binding paints the
 * highlight from it. Effects of type 11 also play an asset mp3 that restarts when it ends, and a
 * Handler reports the playback position to the control listener every MUSIC_TIME milliseconds. The
 * host should forward onResume and onPause so the music follows its lifecycle.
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
import java.util.List;

public class EffectRecentlyAdapter extends RecyclerView.Adapter<EffectRecentlyAdapter.HomeRecyclerHolder> {

    /**
     * Poll interval in milliseconds for position reports, so about 20 reports per second while
     * music plays.
     */
    private static final int MUSIC_TIME = 50;

    private Context mContext;
    private List<Effect> mEffects = new ArrayList<>();
    /**
     * Index into mEffects of the selected row, or -1 when nothing is selected; stopMusic, onResume
     * and the download callbacks all test against this -1 sentinel.
     */
    private int mPositionSelect = -1;
    private OnDescriptionChangeListener mOnDescriptionChangeListener;
    private OnFUControlListener mOnFUControlListener;
    private MediaPlayer mediaPlayer;
    private Handler mMusicHandler;
    /**
     * Reposts itself on every run, so once started it keeps ticking every MUSIC_TIME ms until
     * stopMusic removes it; it reports a position only while the player is actually playing.
     */
    Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mOnFUControlListener.onMusicFilterTime(mediaPlayer.getCurrentPosition());
            }
            mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
        }
    };

    private onBeautyListener onBeautyListener;



    public void setOnBeautyListener(com.faceunity.onBeautyListener onBeautyListener) {
        this.onBeautyListener = onBeautyListener;
    }

    public EffectRecentlyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to mEffects rather than replacing it, so a second call with the same list adds
     * duplicate rows. Positions captured by earlier download callbacks stay valid because nothing
     * is removed.
     */
    public void setNotify(List<ResourceListResponse> list) {
        List<Effect> effects = new ArrayList<>();

        List<String> nameList = FileUtils.getFileName(FileUtils.getExternalFilePath());
        List<String> pathList = FileUtils.getFilePath(FileUtils.getExternalFilePath());

        for (ResourceListResponse brand : list) {
            Effect effect = new Effect("", "", "", 0, 0, 0,false);
            if (nameList != null && nameList.size() > 0) {
                for (int i = 0; i < nameList.size(); i++) {
                    // A non-matching name resets the path to the remote URL, and break stops at
                    // the first match, so an effect ends up local exactly when some name equals
                    // "ds_"+id. For example, with id 7 and "ds_7" at index 2, the path becomes
                    // pathList.get(2). This relies on both lists sharing the same order.
                    if (TextUtils.equals("ds_" + brand.getId(), nameList.get(i))) {
                        effect.setPath(pathList.get(i));
                        effect.setLocal(true);
                        break;
                    } else {
                        effect.setPath(brand.getFile_url());
                        effect.setLocal(false);
                    }
                }
            } else {
                effect.setPath(brand.getFile_url());
                effect.setLocal(false);
            }
            // The bundle name is reused as the download file name in startTask and as the base
            // name of the asset mp3 in playMusic.
            effect.setBundleName("ds_" + brand.getId() + ".bundle");
            effect.setImgUrl(brand.getImage());
            // Every server entry gets the same fixed values: up to 4 faces, effect type 1 and
            // description 0.
            effect.setMaxFace(4);
            effect.setEffectType(1);
            effect.setDescription(0);
            effects.add(effect);
        }
        mEffects.addAll(effects);
        notifyDataSetChanged();
    }


    /**
     * Clears the highlight and sends the control listener a blank Effect made of empty strings and
     * zeros, then passes the caller's description code to the description listener.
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
        return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_effect_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeRecyclerHolder holder, final int position) {
        if (mEffects == null || mEffects.size() <= 0) {
            return;
        }

        final Effect effect = mEffects.get(position);
        HomeRecyclerHolder holderTemp = holder;
        // Holders are recycled, so the spinner is hidden and the download icon's visibility is
        // recomputed on every bind.
        holderTemp.iv_progressbar.setVisibility(View.GONE);
        if (effect.isLocal() == true){
            holderTemp.iv_download.setVisibility(View.GONE);
        }else{
            holderTemp.iv_download.setVisibility(View.VISIBLE);
            // Marks the row selected before the download starts, so onFinish applies the effect
            // once it lands. An existing OkDownload task keyed by this URL is removed together
            // with its file before a fresh download begins. Tapping the row that is already
            // selected does nothing.
            holderTemp.iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPositionSelect == position) {
                        return;
                    }
                    mPositionSelect = position;
                    if (effect.isLocal() ==false){
                        if (OkDownload.getInstance().hasTask(effect.getPath())){
                            OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                            mEffects.get(position).setLocal(false);
                        }
                        startTask(effect,holder.iv_download,holder.iv_progressbar,position,effect.getBundleName());
                    }else{
                        notifyDataSetChanged();
                    }
                    playMusic(effect);
                    if (mOnDescriptionChangeListener != null) {
                        mOnDescriptionChangeListener.onDescriptionChangeListener(effect.getDescription());
                    }
                    if(onBeautyListener != null)
                    {
                        onBeautyListener.onBeautyListener("recentlyeffect",effect.getImgUrl());
                    }
                }
            });
        }

        Glide.with(holder.itemView.getContext()).load(effect.getImgUrl()).into(holderTemp.effectImg);
        // Same download steps as the icon, but an effect that is already local is applied at once.
        // A remote one is applied later by onFinish, which finds mPositionSelect equal to this
        // position.
        holderTemp.effectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositionSelect == position) {
                    return;
                }
                if (effect.isLocal() ==false){
                    if (OkDownload.getInstance().hasTask(effect.getPath())){
                        OkDownload.getInstance().getTask(effect.getPath()).remove(true);
                        mEffects.get(position).setLocal(false);
                    }
                    startTask(effect,holder.iv_download,holder.iv_progressbar,position,effect.getBundleName());
                }else{
                    notifyDataSetChanged();
                }
                mPositionSelect = position;

                if (mEffects.get(position).isLocal()) {
                    mOnFUControlListener.onEffectSelected(mEffects.get(mPositionSelect));
                }
                playMusic(mEffects.get(position));
                if (mOnDescriptionChangeListener != null) {
                    mOnDescriptionChangeListener.onDescriptionChangeListener(effect.getDescription());
                }
                if(onBeautyListener != null)
                {
                    onBeautyListener.onBeautyListener("recentlyeffect",effect.getImgUrl());
                }
            }
        });


        // The background is set or cleared on every bind so that recycled holders do not keep a
        // stale highlight.
        if (mPositionSelect == position) {
            holderTemp.itemView.setBackgroundResource(R.drawable.effect_bg);
        } else {
            holderTemp.itemView.setBackgroundResource(0);
        }
    }

    /**
     * Points OkDownload at the folder that setNotify scans and saves the file under the bundle
     * name, so the effect is found as local after a restart. The task is keyed by the URL, which
     * is how the click handlers look it up and remove it. The ImageViews are the ones the holder
     * had at click time.
     */
    private void startTask(Effect effect , final ImageView iv_download , final ImageView iv_progressbar , final int pos, String name) {
        OkDownload.getInstance().setFolder(FileUtils.getExternalFilePath());
        GetRequest<File> request = OkGo.<File>get(effect.getPath());
        OkDownload.request(effect.getPath(), request)
                .fileName(effect.getBundleName())
                .save()
                .register(new DownloadListener(effect.getPath()) {

                    @Override
                    public void onStart(Progress progress) {
                        iv_download.setVisibility(View.GONE);
                        iv_progressbar.setVisibility(View.VISIBLE);
                        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.load_animation);
                        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
                        iv_progressbar.startAnimation(hyperspaceJumpAnimation);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                    }

                    // Restores the download icon and clears the selection only if this row is
                    // still selected, so a selection made elsewhere during the download is kept.
                    @Override
                    public void onError(Progress progress) {
                        iv_progressbar.clearAnimation();
                        iv_progressbar.setVisibility(View.GONE);
                        iv_download.setVisibility(View.VISIBLE);
                        if (mPositionSelect == pos) {
                            mPositionSelect = -1;
                        }
                        notifyDataSetChanged();
                    }

                    // Replaces the URL with the local file path and marks the effect local. It is
                    // applied only if still selected: tap row 3 and then row 5 before row 3
                    // finishes, and row 3 becomes local but row 5 stays selected.
                    @Override
                    public void onFinish(File file, Progress progress) {
                        mEffects.get(pos).setLocal(true);
                        mEffects.get(pos).setPath(progress.filePath);
                        Log.e("gggg","taskEnd==>"+mEffects.get(pos).toString());
                        iv_download.setVisibility(View.GONE);
                        iv_progressbar.setVisibility(View.GONE);
                        iv_progressbar.clearAnimation();
                        notifyDataSetChanged();
                        if (mPositionSelect == pos && mOnFUControlListener != null) {
                            mOnFUControlListener.onEffectSelected(mEffects.get(pos));
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                })
                .start();

    }
    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return (mEffects == null || mEffects.size() == 0) ? 0 : mEffects.size();
    }

    /**
     * Nothing to play while no position is selected.
     */
    public void onResume() {
        if (mPositionSelect < 0) {
            return;
        }
        playMusic(mEffects.get(mPositionSelect));
    }

    public void onPause() {
        // Through stopMusic, this releases the player only when nothing is selected or the
        // selection is type 11.
        stopMusic();
    }

    /**
     * Requires a valid selected index.
     */
    public Effect getSelectEffect() {
        return mEffects.get(mPositionSelect);
    }

    public int getSelectPos() {
        return mPositionSelect;
    }

    /**
     * Does not refresh any views, so the highlight changes only on the next bind.
     */
    public void setSelectPos(int pos){
        mPositionSelect = pos;
    }

    /**
     * The type check uses the selected effect, not the one that is playing. The player is released
     * only when the selection is of type 11 or there is none.
     */
    public void stopMusic() {
        if (mPositionSelect >= 0 && getSelectEffect().getEffectType() != 11) {
            return;
        }
        if (mediaPlayer != null ) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // mMusicHandler is created together with the player in playMusic, so it exists
            // whenever mediaPlayer is non-null here.
            mMusicHandler.removeCallbacks(mMusicRunnable);
        }
    }

    /**
     * Does nothing unless the effect is type 11. It first calls stopMusic to release any previous
     * player, then builds a new player and a Handler. The no-argument Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one, such as the main thread.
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
        mMusicHandler = new Handler();

        try {
            // The asset path adds ".mp3" to the full bundle name, so "ds_7.bundle" is read from
            // "musicfilter/ds_7.bundle.mp3".
            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd("musicfilter/" + effect.getBundleName() + ".mp3");
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // setDataSource has already used the descriptor, so it can be closed straight away.
            assetFileDescriptor.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepares asynchronously, and playback starts in the prepared callback below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(MediaPlayer arg0, int bufferingProgress) {

                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.setLooping(false);
                    // Starts from the beginning and starts the position polling only once the data
                    // is ready.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Looping is switched off, so this handler restarts the track from 0 each time
                    // it ends, and the polling keeps running.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // If the asset is missing or unreadable, the player is dropped and no music plays.
            mediaPlayer = null;
        }
    }

    /**
     * Holds the thumbnail, the download icon and the spinner that startTask animates during a
     * download.
     */
    class HomeRecyclerHolder extends RecyclerView.ViewHolder {
        ImageView effectImg;
        ImageView iv_download;
        ImageView iv_progressbar ;


        public HomeRecyclerHolder(View itemView) {
            super(itemView);
            effectImg = itemView.findViewById(R.id.effect_recycler_img);
            iv_download = itemView.findViewById(R.id.iv_download);
            iv_progressbar = itemView.findViewById(R.id.iv_progressbar);
        }
    }


    public void setOnDescriptionChangeListener(OnDescriptionChangeListener mOnDescriptionChangeListener) {
        this.mOnDescriptionChangeListener = mOnDescriptionChangeListener;
    }

    /**
     * Receives the description code of the clicked effect, or the code passed to reset.
     */
    public interface OnDescriptionChangeListener {
        void onDescriptionChangeListener(int des);
    }

    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        mOnFUControlListener = onFUControlListener;
    }

}
