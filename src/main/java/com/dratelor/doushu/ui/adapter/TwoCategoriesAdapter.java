/*
 * Lists music tracks with cover, title, singer, a collect toggle and a play-state icon. While a
 * track is playing, the "use" button widens to 65dp and collapses back once it stops. Tapping the
 * collect icon sends a toggle to the server, updates the bean and icon, and posts
 * UpdateMusicCollect on EventBus. Tapping "use" downloads the track through downloadMusic and
 * shows a loading dialog. When the download finishes, type 1 saves it into the local music list,
 * while any other type passes the path to the download-finish callback. mContext must be an
 * Activity, because the collect request casts it.
 */
package com.dratelor.doushu.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ChangeState;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.event.UpdateMusicCollect;
import com.dratelor.doushu.listener.DownLoadFinishCallBack;
import com.dratelor.doushu.listener.DownloadListener;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.DownLoadMusicUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.IosLoadDialog;
import com.dratelor.doushu.view.ViewWidthWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoCategoriesAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {


  /**
   * 1 saves finished downloads to the local music list; any other value hands them to
   * onDownLoadFinishCallBack.
   */
  int type;
  /**
   * Shared by all rows and recreated on every download start, so overlapping downloads keep only
   * the latest dialog, which the first finish or failure dismisses.
   */
  IosLoadDialog iosLoadDialog;
  /**
   * Optional; when it is null, a non-type-1 download only dismisses the dialog.
   */
  DownLoadFinishCallBack onDownLoadFinishCallBack;

  public void setOnDownLoadFinishCallBack(DownLoadFinishCallBack onDownLoadFinishCallBack) {
    this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
  }

  public TwoCategoriesAdapter(List<MusicRespone> data, int type) {
    super(R.layout.layout_two_categories_item, data);
    this.type = type;
  }

  @Override
  protected void convert(BaseViewHolder helper, MusicRespone item) {
    helper.setText(R.id.music_name, item.getTitle())
            .setText(R.id.music_author, item.getSinger())
            .setImageResource(R.id.iv_use, R.mipmap.music_use);
    GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), helper.getView(R.id.music_iv));
    // 0 means not collected; any other value shows the collected icon.
    if (item.getIs_collect() == 0) {
      helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
    } else {
      helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
    }
    if (item.isPlay()) {
      helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
      // isShown also checks ancestors and attachment, so a playing row whose button is not on
      // screen is expanded again.
      if (!helper.getView(R.id.iv_use).isShown()) {
        helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
        // Only the end value is given, so ObjectAnimator reads the start width from the wrapper
        // and animates its width property up to 65dp over 300ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 65));
        objectAnimator.setDuration(300);
        objectAnimator.start();
        // The listener is attached right after start, which still works because the animation ends
        // on a later frame, and the end keeps the button visible.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
          }
        });
      }
    } else {
      helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
      // A visible button shrinks to 0 width before becoming GONE; one that is already hidden is
      // simply set GONE without animating.
      if (helper.getView(R.id.iv_use).getVisibility() == View.VISIBLE) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0));
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            helper.getView(R.id.iv_use).setVisibility(View.GONE);
          }
        });
      } else {
        helper.getView(R.id.iv_use).setVisibility(View.GONE);
      }
    }
    //收藏音乐
    helper.setOnClickListener(R.id.iv_zan, view -> {
      Map<String, Object> map = new HashMap<>();
      map.put("target_id", item.getMusic_id());
      map.put("type", "music");
      AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
        @Override
        public void onSuccess(BaseResponse<ChangeState> response) {
          // The server's status decides the result: 1 means now collected and anything else means
          // not collected, so the bean and icon follow the server rather than the tap.
          if (response.getData().getStatus() == 1) {
            item.setIs_collect(1);
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
          } else {
            item.setIs_collect(0);
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
          }
          //更新音乐列表数据
          EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
        }

        @Override
        public void disposable(Disposable disposable) {
        }

        @Override
        public void onError(int code, String msg) {

        }
      });

    });
    //下载
    helper.setOnClickListener(R.id.iv_use, view -> downloadMusic(item, new DownloadListener() {
      @Override
      public void onStart() {
        // Runs synchronously from downloadMusic before the request is queued.
        iosLoadDialog = new IosLoadDialog(mContext);
        iosLoadDialog.show();
      }

      @Override
      public void onProgress(int currentLength) {
        Log.d("zjp", "currentLength=" + currentLength);
      }

      @Override
      public void onFinish(String localPath) {
        // The check allows the dialog to be missing or already closed.
        if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
          iosLoadDialog.dismiss();
        }
        //音乐的响应类 musicRespone内容是服务器收到的 ，音乐的本地路径 是在localPath
        if (type == 1) {
          //加入音乐列表
          MusicList musicList = new MusicList();
          // Concatenating with "" turns the id into a string; a null title becomes the text
          // "null".
          musicList.setMusic_id("" + item.getMusic_id());
          musicList.setTitle("" + item.getTitle());
          musicList.setLrc(item.getLrc());
          musicList.setMusic_path(localPath);
          musicList.setPhoto(item.getImage());
          musicList.setDuration(item.getDuration_str());
          musicList.setFrom(1);
          musicList.setAuthor(item.getSinger());
          musicList.setIsPlay(false);
          // Saved with isPlay false and the local file path, so the list entry plays from disk;
          // the toast says "added successfully".
          DbMusicListUtil.getInstance().save(helper.itemView.getContext(), musicList);
          ToastUtils.showShort("添加成功");
        } else {
          //回传给下载的界面
          if (onDownLoadFinishCallBack != null) {
            // Passes the local path together with the title and id, so the receiving screen can
            // use the file without another lookup.
            onDownLoadFinishCallBack.onDownLoadFinish(localPath, item.getTitle(), item.getMusic_id());
          }
        }

      }

      @Override
      public void onFailure(String msg) {
        if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
          iosLoadDialog.dismiss();
        }
        // Both HTTP error messages and exception messages from downloadMusic arrive here.
        ToastUtils.showShort(msg);
      }
    }));
  }

  /**
   * Calls onStart before enqueuing. Only a successful HTTP response reaches writeMusicToDir; an
   * error status goes to onFailure with the status message, and transport failures with the
   * throwable's message, which may be null.
   */
  public void downloadMusic(MusicRespone itemBean, DownloadListener callBack) {
    // Called on the caller's thread before the request is queued, so the listener can prepare its
    // UI first.
    callBack.onStart();
    AppApiService.getInstance()
            .download(itemBean.getLink())
            .enqueue(new Callback<ResponseBody>() {
              @Override
              public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                  // Writing the body to storage, and any completion report to the listener, is
                  // left to writeMusicToDir.
                  DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, itemBean, response, callBack);
                } else {
                  callBack.onFailure(response.message());
                }
              }

              @Override
              public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(t.getMessage());
              }
            });
  }
}
