/*
 * Gives screens one entry point to the upload queue. It starts UploadVideoService with the action
 * that the service's onStartCommand checks, and it passes add, delete and list calls on to
 * VideoUploadController.
 */
package com.dratelor.videoupload.uploadmodule;

import android.app.Activity;
import android.content.Intent;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.videoupload.server.UploadVideoService;

import java.util.List;

public class HttpUploadManager {

    private static volatile HttpUploadManager INSTANCE;

    public static HttpUploadManager getInstance() {
        if(INSTANCE == null) {
            synchronized(HttpUploadManager.class) {
                if(INSTANCE == null) {
                    INSTANCE = new HttpUploadManager();
                }
            }
        }
        return INSTANCE;
    }
    private DbUploadUtil db;
    public HttpUploadManager() {
        db=DbUploadUtil.getInstance();
    }

    public void startserver(Activity activity){
        Intent uploadintent = new Intent("INTENT_SERVICE_UPLOAD_ALL");
        uploadintent.setClass(activity,UploadVideoService.class);
        activity.startService(uploadintent);
    }


    /**
     * 添加一个item
     */
    public void addVideo(VideoUpload upload){
        VideoUploadController.getInsatance().addUpload(upload);
    }
    public void deleteVideo(VideoUpload upload){
        VideoUploadController.getInsatance().removeUpload(upload);
    }
    /**
     * Writes to the database only. The controller's in-memory list picks up the change on its next
     * reload by add, remove or uploadvideo.
     */
    public void updateVideo(VideoUpload upload){
        db.update(upload);
    }

    public List<VideoUpload> selsectAllVideo(){
      return   VideoUploadController.getInsatance().getAllvideo();
    }



}
