/*
 * Lists collected music tracks with cover, title and singer. The track whose id matches
 * playMusicId is marked as playing and shows its use button. The host sets the playing id and must
 * rebind rows for the change to appear. Tapping use downloads the track's link through
 * AppApiService and shows a loading dialog while the download runs. On success it opens the
 * recording activity with the local file path, title and id as extras; on failure it dismisses the
 * dialog and toasts the error.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.listener.DownloadListener;
import com.dratelor.doushu.utils.DownLoadMusicUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.IosLoadDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMusicCollectAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {
    /**
     * Holds the dialog from the latest download. onFinish and onFailure dismiss it only if it is
     * still showing.
     */
    private IosLoadDialog iosLoadDialog;
    /**
     * Holds the id of the track marked as playing. It starts empty, so no row matches until
     * setplayMusicId is called.
     */
    private String playMusicId="";
    private String selectMusicid="";
    public MyMusicCollectAdapter( List<MusicRespone> list) {

        super(R.layout.item_mymusicview,list);

    }
    public void setSecectIndex(String musicid) {
        selectMusicid=musicid;
    }
    public void setplayMusicId(String id) {
        playMusicId=id;
    }
    @Override
    protected void convert(final BaseViewHolder helper, final MusicRespone item) {
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(helper.itemView.getContext(),item.getImage(),(ImageView)helper.getView(R.id.iv_cover));
     ((TextView)helper.getView(R.id.tv_name)).setText(item.getTitle());
     ((TextView)helper.getView(R.id.tv_username)).setText(item.getSinger());
     final ImageView iv_use;
     final ImageView iv_start;
      iv_use = helper.getView(R.id.iv_use);
      iv_start = helper.getView(R.id.iv_start);
      // Each item must have a non-null music id, because equals is called on it. The matching row
      // gets the playing icon and a visible use button, and every other row gets the paused icon
      // and a hidden one.
      if (item.getMusic_id().equals(playMusicId)){
          iv_start.setImageResource(R.drawable.music_playing);
          iv_use.setVisibility(View.VISIBLE);
      }else {
          iv_start.setImageResource(R.drawable.music_pause);
          iv_use.setVisibility(View.GONE);
      }
       // ll_min, rl_right and tv_go go to the adapter's child-click listener for the host to
       // handle. Only iv_use is handled inside the adapter.
       helper.addOnClickListener(R.id.ll_min).addOnClickListener(R.id.rl_right).addOnClickListener(R.id.tv_go);
       iv_use.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // An empty or null link skips the download and only shows a short toast.
               if(!TextUtils.isEmpty(item.getLink())){

                   downloadMusic(item, item.getLink(), new DownloadListener() {
                       @Override
                       public void onStart() {
                           iosLoadDialog=new IosLoadDialog(mContext);
                           iosLoadDialog.show();
                       }

                       @Override
                       public void onProgress(int currentLength) {
                           Log.d("zjp","currentLength="+currentLength);
                       }
                       @Override
                       public void onFinish(String localPath) {
                           if (iosLoadDialog!=null&&iosLoadDialog.isShowing()) {
                               iosLoadDialog.dismiss();
                           }
                           // The three extras carry the downloaded file path, the track title and
                           // its music id to the recording screen.
                           Intent intent = new Intent(mContext, TCVideoRecordNewActivity.class);
                           intent.putExtra("bgm_path", localPath);
                           intent.putExtra("bgm_name", item.getTitle());
                           intent.putExtra("bgm_music_id", item.getMusic_id());
                           mContext.startActivity(intent);
                       }

                       @Override
                       public void onFailure(String error) {
                           if (iosLoadDialog!=null&&iosLoadDialog.isShowing()) {
                               iosLoadDialog.dismiss();
                           }
                           ToastUtils.showShort(error);
                       }
                   });
               }else {
                   ToastUtils.showShort("音乐地址无效");
               }
           }
       });
    }
    private void downloadMusic(MusicRespone itemBean, String url, DownloadListener callBack) {
        // onStart runs synchronously before the request is queued, so the dialog is up before any
        // callback can dismiss it. enqueue runs the call in the background, and on Android
        // Retrofit delivers onResponse and onFailure on the main thread by default. That is where
        // the dialog and toast calls must run.
        callBack.onStart();
        AppApiService.getInstance().download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 2xx response passes the response and the callback on to writeMusicToDir. Any
                // other status reports the HTTP status message through onFailure.
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir( mContext,itemBean, response, callBack);
                } else {
                    callBack.onFailure(response.message());
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                callBack.onFailure(throwable.getMessage());
            }
        });
    }

}
