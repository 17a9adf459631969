/*
 * Shows a list of MusicRespone songs as rows with cover, title, singer, a collect icon and a "use"
 * button, and sends row, collect and use taps to listeners the caller sets. Each item's isPlay
 * flag decides the play icon and whether the use button is visible, and a button that was hidden
 * grows to 65 dp. Tapping the use button downloads the item's link through AppApiService and shows
 * a loading dialog. When the download finishes, the file is saved as a MusicList record in the
 * local database if type is 1; otherwise it is passed to onDownLoadFinishCallBack. The item list
 * passed to the constructor is held directly, so removeIndex changes the caller's list too.
 */
package com.dratelor.doushu.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.listener.DownloadListener;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.DownLoadMusicUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.MediaPlayerUtils;
import com.dratelor.doushu.view.IosLoadDialog;
import com.dratelor.doushu.view.ViewWidthWrapper;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicCollectAdapter extends RecyclerView.Adapter<MusicCollectAdapter.MainViewHolder> {
    /**
     * Used only when type is not 1; if it is unset, the downloaded path is dropped silently.
     */
    onDownLoadFinishCallBack onDownLoadFinishCallBack;
    private onCollectCallback onCollectCallback;
    private onItemClickListener onItemClickListener;
    List<MusicRespone> itemBeans;
    /**
     * One dialog field shared by all rows: each download start replaces it, so finish and failure
     * dismiss whichever dialog was created most recently.
     */
    IosLoadDialog iosLoadDialog;
    Context context;
    /**
     * A value of 1 saves finished downloads to the local music list; any other value hands them to
     * onDownLoadFinishCallBack.
     */
    int type;
    public void setOnDownLoadFinishCallBack(onDownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    public MusicCollectAdapter(Context context, List<MusicRespone> itemBeans,int type) {
        this.type = type;
        this.itemBeans = itemBeans;
        this.context = context;
    }

    public void setOnCollectCallback(onCollectCallback onCollectCallback) {
        this.onCollectCallback = onCollectCallback;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params, and attachToRoot is false so RecyclerView
        // attaches the row itself.
        return new MainViewHolder((ViewGroup) LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.recommend_music_item_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int i) {
        mainViewHolder.bind(i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return itemBeans == null ? 0 : itemBeans.size();
    }

    /**
     * 删除指定位置
     */
    public void removeIndex(int index) {
        // The index must be in range, or List.remove throws before anything is notified.
        itemBeans.remove(index);
        notifyItemRemoved(index);
        // Rows after the removed one are rebound because bind captures the position in its click
        // listeners; without this those listeners keep pointing one slot too far.
        notifyItemRangeChanged(index, itemBeans.size());
        // The shared player is released on every removal, whether or not the removed song was
        // playing.
        MediaPlayerUtils.getInstance().release();
    }

    /**
     * 获取指定条目
     */
    public MusicRespone getItemPos(int position) {
        // No bounds check: an out-of-range position throws from the list.
        return itemBeans.get(position);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.music_iv)
        ImageView mMusiceIv;
        @BindView(R.id.music_play_state)
        ImageView mMusicPlayState;
        @BindView(R.id.music_name)
        TextView mMusicName;
        @BindView(R.id.music_author)
        TextView mMusicAuthor;
        @BindView(R.id.ll)
        LinearLayout mll;
        @BindView(R.id.iv_zan)
        ImageView mIvZan;
        @BindView(R.id.iv_use)
        ImageView mIvUse;

        public MainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The position is read at click time rather than bind time, so it follows later
            // inserts and removals.
            view.setOnClickListener(view1 -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(getAdapterPosition(),mIvUse);
                }
            });
        }

        public void bind(final int i) {
            MusicRespone itemBean = itemBeans.get(i);
            GlideUtil.getInstance().loadSquareDefaultCorner(mll.getContext(), itemBean.getImage(), mMusiceIv);
            mMusicName.setText(itemBean.getTitle());
            mMusicAuthor.setText(itemBean.getSinger());
            // Holders are reused, so the icon is reset on every bind rather than kept from the
            // previous item.
            mIvUse.setImageResource(R.mipmap.music_use);

            // Only 0 means not collected; any other value shows the selected icon.
            if (itemBean.getIs_collect() == 0) {
                mIvZan.setImageResource(R.mipmap.comment_unfocus);
            } else {
                mIvZan.setImageResource(R.mipmap.collection_btn_select);
            }

            if (itemBean.isPlay()) {
                mMusicPlayState.setImageResource(R.mipmap.music_playing);
                // The width animation runs only when the button was hidden, so rebinding an
                // already playing row does not replay it.
                if (!mIvUse.isShown()) {
                    mIvUse.setVisibility(View.VISIBLE);
                    ObjectAnimator anim = ObjectAnimator.ofInt(
                            new ViewWidthWrapper(mIvUse), "width", DimensUtil.dp2px(mIvUse.getContext(), 65));

                    anim.setDuration(300);
                    anim.start();
                    // Adding the listener after start still works because the 300 ms animation
                    // ends on a later frame.
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mIvUse.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                mMusicPlayState.setImageResource(R.mipmap.music_pause);
                // Rows that are not playing hide the button at once, with no shrinking animation.
                mIvUse.setVisibility(View.GONE);
            }

            // The listener captures this bind's item and index; the next bind of this holder
            // replaces it.
            mIvZan.setOnClickListener(view -> {
                if (onCollectCallback != null) {
                    onCollectCallback.onCollectCallBackListener(mIvZan, itemBean.getMusic_id(),i);
                }
            });

            mIvUse.setOnClickListener(view -> {
                // The item at the bound index is read again at click time, and a null item or an
                // empty link shows the invalid-address toast instead of downloading.
                if (itemBeans != null && itemBeans.get(i) != null && !TextUtils.isEmpty(itemBeans.get(i).getLink())) {
                    downloadMusic(itemBean, itemBeans.get(i).getLink(), new DownloadListener() {

                        @Override
                        public void onStart() {
                            iosLoadDialog = new IosLoadDialog(mll.getContext());
                            iosLoadDialog.show();
                        }

                        @Override
                        public void onProgress(int currentLength) {

                        }

                        @Override
                        public void onFinish(String path) {
                            // The dialog may already be gone or replaced by another row's
                            // download, hence the check before dismissing.
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                            if (type == 1) {
                                MusicList musicList = new MusicList();
                                // Appending an empty string turns the id and title into text, so a
                                // null title is stored as the word null.
                                musicList.setMusic_id(itemBean.getMusic_id() + "");
                                musicList.setTitle(itemBean.getTitle() + "");
                                musicList.setMusic_path(path);
                                musicList.setPhoto(itemBean.getImage());
                                musicList.setFrom(1);
                                musicList.setAuthor(itemBean.getSinger());
                                // Saved with from set to 1 and not playing; the download path
                                // replaces the remote link.
                                musicList.setIsPlay(false);
                                musicList.setDuration(itemBean.getDuration_str());
                                musicList.setLrc(itemBean.getLrc());
                                DbMusicListUtil.getInstance().save(context, musicList);
                                ToastUtils.showShort("添加成功");
                            } else {
                                // Title and id come from the item captured at bind time, not from
                                // the list at finish time.
                                if (onDownLoadFinishCallBack != null) {
                                    onDownLoadFinishCallBack.onDownLoadFinish(path, itemBean.getTitle(), itemBean.getMusic_id());
                                }
                            }

                        }

                        @Override
                        public void onFailure(String message) {
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                            ToastUtils.showShort(message);
                        }
                    });
                } else {
                    ToastUtils.showShort("音乐地址无效");
                }
            });

        }

        /**
         * 音乐任务下载
         */
        public void downloadMusic(MusicRespone recommendBannerInfo, String url, DownloadListener callBack) {
            // onStart runs synchronously before the request is queued, so the dialog is up before
            // any result can arrive.
            callBack.onStart();
            AppApiService.getInstance().download(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A successful response is passed on. Writing the file and the later
                    // onFinish/onFailure calls are left to DownLoadMusicUtil. Any other status
                    // reaches onFailure here.
                    if (response.isSuccessful()) {
                        DownLoadMusicUtil.getInsatance().writeMusicToDir(mll.getContext(), recommendBannerInfo, response, callBack);
                    } else {
                        callBack.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Covers transport errors and exceptions, where no HTTP status exists.
                    callBack.onFailure(t.getMessage());
                }
            });
        }


    }

    public interface onCollectCallback {
        /**
         * The icon is passed so the listener can switch it itself; position is the index captured
         * when the row was bound.
         */
        void onCollectCallBackListener(ImageView iv, String musicId, int position);
    }

    public interface onDownLoadFinishCallBack {
        /**
         * Called only when the adapter's type is not 1, with the local file path of the finished
         * download.
         */
        void onDownLoadFinish(String path, String name, String musicId);
    }

    public interface onItemClickListener {
        /**
         * Receives the clicked row's use button along with its current adapter position.
         */
        void onItemClickListener(int position, ImageView useIv);
    }
}
