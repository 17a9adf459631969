/*
 * Runs queued video uploads one after another in the background. onStartCommand, or the end of an
 * upload, asks VideoUploadController for the next record in state 2. startUpload marks that record
 * state 3 and stores its sign as the current one, then pub sends the file and cover through
 * TXUGCPublish. On success, publishFilm posts the returned id and URLs to the app API. Every
 * outcome comes back as a VideoUploadChangedEvent (1 for success, 2 for failure) that removes or
 * saves the record and starts the next; the service stops itself once nothing waits.
 */
package com.dratelor.videoupload.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.utils.FileUtils;
import com.dratelor.videoupload.TXUGCPublish;
import com.dratelor.videoupload.TXUGCPublishTypeDef;
import com.dratelor.videoupload.event.StopUploadVideoEvent;
import com.dratelor.videoupload.event.VideoUpProgressChangeEvent;
import com.dratelor.videoupload.event.VideoUploadChangedEvent;
import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.dratelor.videoupload.uploadmodule.VideoUploadController;
import com.blankj.utilcode.util.LogUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadVideoService extends Service {
    private EventBus bus=EventBus.getDefault();
    private DbUploadUtil db;
    /**
     * Set when an upload starts and cleared only when no waiting record is left. While it is true,
     * a new start command keeps the running chain instead of starting a second upload.
     */
    private boolean mCurrentlyUploading;
    private CompositeDisposable mDisposables;
    /**
     * Publisher for the upload in progress. Each pub call replaces it, and the stop handler uses
     * it to cancel.
     */
    TXUGCPublish txugcPublish;
    /**
     * Starts the cloud upload for one record. Results arrive later through the listener, not as a
     * return value.
     */
    public void pub(VideoUpload videoUpload){
       txugcPublish=new TXUGCPublish(this,videoUpload.getUser_id());
        txugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                videoId=videoUpload.getVideo_id();
                filmSize=totalBytes;
                // The ratio is cast to int before it is widened, so the percent is truncated: 999
                // of 1000 bytes gives 99.0, not 99.9.
                float percent=(int)((float)uploadBytes/totalBytes*100);
                Log.e("uploadBytes==",percent+"%");
               // Progress is published only while this record's sign is still the controller's
               // current one. Callbacks from a cancelled or finished upload, whose sign was
               // cleared or replaced, do not move the shared progress.
               if (VideoUploadController.getInsatance().getUploadsign().equals(videoUpload.getSign())){
                   Log.e("uploadBytes==",percent+"====videoUpload%");

                   VideoUploadController.getInsatance().setUploadpro(percent);
                   EventBus.getDefault().post(new VideoUpProgressChangeEvent());

               }else {
                   Log.e("Mr.Grey","getUploadsign==>"+VideoUploadController.getInsatance().getUploadsign());
                   Log.e("Mr.Grey","getSign==>"+videoUpload.getSign());
               }

            }
            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                Log.e("Mr.Grey", "onPublishComplete==>result:" + result.toString());
                // PUBLISH_RESULT_OK means the file and cover are stored. The returned id and URLs
                // must be set before publishFilm reads them into the request.
                if(result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
                    videoUpload.setVideo_id(result.videoId);
                    videoUpload.setVideo_url(result.videoURL);
                    videoUpload.setCover_url(result.coverURL);
                    publishFilm(videoUpload);

                }else {
                    // State 4 marks the record failed. Event state 2 makes the handler save it and
                    // go on to the next record.
                    videoUpload.setMState(4);
                    EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 2));
                    Log.e("上传腾讯云失败返回msg==",result.descMsg);
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = videoUpload.getSign();  // 前面计算出来的签名
        param.videoPath = videoUpload.getVideopath();
        param.coverPath = videoUpload.getCoverPath();
        txugcPublish.publishVideo(param);
    }
    /**
     * The sign is set before the record is saved as state 3, so the first progress callback
     * already matches it. An exception here marks the record failed (state 4) and moves on.
     */
    private void startUpload(VideoUpload upload) {
        try {
            VideoUploadController.getInsatance().setUploadsign(upload.getSign());
            upload.setMState(3);
            VideoUploadController.getInsatance().uploadvideo(upload);
            mCurrentlyUploading = true;
           pub(upload);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("上传腾讯云异常===",e.getMessage());
            upload.setMState(4);
            EventBus.getDefault().post(new VideoUploadChangedEvent(upload, 2));
        }
    }
    /**
     * The system passes a null intent when it restarts a sticky service, so that case resumes the
     * queue just like the action sent by HttpUploadManager.startserver. START_STICKY is returned
     * only while an upload is running or starting.
     */
    public int onStartCommand(Intent intent, int flags, int startid) {
        LogUtils.eTag("onStartCommand","onStartCommand");
        if(intent == null || "INTENT_SERVICE_UPLOAD_ALL".equals(intent.getAction())) {
            if(uploadAll()) {
                return START_STICKY;
            }
        }
        return START_NOT_STICKY;
    }

    public IBinder onBind(Intent arg0) {
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        cancelCompositeDisposable();
    }

    /**
     * Handles the end of an upload on the main thread. Progress and sign are cleared first so that
     * late progress callbacks no longer match. State 1 removes the published record and state 2
     * saves the failed one; both then pick the next waiting record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoUploadChangedEvent event) {
        VideoUpload bean = event.bean;
        VideoUploadController.getInsatance().setUploadpro(0);
        VideoUploadController.getInsatance().setUploadsign("");
        switch(event.state) {
            case 1:
                VideoUploadController.getInsatance().removeUpload(bean);
                startNextUploadOrFinish();

                break;
            case 2:
                VideoUploadController.getInsatance().uploadvideo(bean);
                startNextUploadOrFinish();
                break;
            default:
                break;
        }
    }
    /**
     * Set by the progress callback. publishFilm reads filmSize as film_size, and it keeps its
     * earlier value (0 at first) if no progress callback ran for this upload.
     */
    private String videoId;
    private long filmSize;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopUploadVideoEvent event) {
        VideoUpload bean = event.bean;
        // Only the record currently being published can be cancelled; a stop for any other sign is
        // ignored. The cancelled record stays in state 3, so getNextUpload, which looks for state
        // 2, does not pick it again.
        if(bean.getSign().equals(VideoUploadController.getInsatance().getUploadsign())) {
            if (txugcPublish!=null){
                txugcPublish.canclePublish();
                startNextUploadOrFinish();
            }



        }
    }
    /**
     * Returns true while there is work, which onStartCommand turns into START_STICKY. If an upload
     * is already running it starts nothing new. If nothing waits, it stops the service.
     */
    private boolean uploadAll() {
        if(mCurrentlyUploading) {
            return true;
        }
        VideoUpload upload = VideoUploadController.getInsatance().getNextUpload();
        if(upload != null) {
            LogUtils.eTag("uploadAll","uploadAll开始");
            startUpload(upload);
            return true;
        }
        mCurrentlyUploading = false;
        stopSelf();
        return false;
    }
    /**
     * Called after an upload ends or is cancelled. mCurrentlyUploading stays true across the whole
     * chain and is cleared only when the queue is empty.
     */
    void startNextUploadOrFinish() {
        VideoUpload nextUpload = VideoUploadController.getInsatance().getNextUpload();
        if(nextUpload != null) {
            startUpload(nextUpload);
        } else {
            mCurrentlyUploading = false;
            stopSelf();
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        db= DbUploadUtil.getInstance();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        LogUtils.eTag("onCreate","onCreate");
    }
    /**
     * Collects request subscriptions so onDestroy can dispose them. The set is created lazily, and
     * cancelCompositeDisposable drops it, so a later add starts a new one.
     */
    protected void addCompositeDisposable(Disposable d) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(d);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
    /**
     * Registers the uploaded video with the app API. Numeric fields are sent as strings, and lat
     * and lng are sent only when lat is non-empty.
     */
    private void publishFilm(VideoUpload videoUpload) {
        Map<String, Object> param = new HashMap<>();
        param.put("describe", videoUpload.getDescribe());
        param.put("video_id", videoUpload.getVideo_id());
        param.put("video_url", videoUpload.getVideo_url());
        param.put("cover_url", videoUpload.getCover_url());
        param.put("duration", videoUpload.getDuration());
        param.put("topic", videoUpload.getTopic());
        param.put("friends", videoUpload.getFriends());
        param.put("film_size", ""+filmSize);
        param.put("visible", videoUpload.getVisible());
        param.put("music_id", ""+videoUpload.getMusic_id());
        param.put("poi_id", ""+videoUpload.getPoi_id());
        param.put("location_name", videoUpload.getLocation_name());
        param.put("regeo_level", videoUpload.getRegeo_level());
        if (videoUpload.getLat().length()>0){
            param.put("lat", videoUpload.getLat());
            param.put("lng", videoUpload.getLng());
        }
        AppApiService.getInstance().publishFilm(param, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // A response with data counts as published: the local video and cover files are
                // deleted, and event state 1 removes the record. A response without data is
                // handled the same way as an error.
                if (null != response.getData()) {
                    FileUtils.deleteFile(videoUpload.getVideopath());
                    FileUtils.deleteFile(videoUpload.getCoverPath());
                    EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 1));
                } else {
                    videoUpload.setMState(4);
                    EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 2));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                videoUpload.setMState(4);
                EventBus.getDefault().post(new VideoUploadChangedEvent(videoUpload, 2));
            }
        });
    }

}
