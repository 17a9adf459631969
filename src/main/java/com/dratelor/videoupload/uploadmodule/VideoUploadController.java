/*
 * Keeps the current user's upload records in memory as a mirror of DbUploadUtil, and shares the
 * sign and progress of the running upload between UploadVideoService and the UI. Each change (add,
 * remove, uploadvideo) writes to the database, replaces the list with a fresh query for the
 * current user, and posts MyLoadUIChangedEvent so screens redraw. Readers pick records by state: 2
 * means waiting, and getNextUpload returns the first waiting record in query order.
 */
package com.dratelor.videoupload.uploadmodule;

import android.content.Context;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.videoupload.event.MyLoadUIChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoUploadController {


    private static volatile VideoUploadController instance;
    public static final VideoUploadController getInsatance() {
        if(instance == null) {
            synchronized(VideoUploadController.class) {
                if(instance == null) {
                    instance = new VideoUploadController();
                }
            }
        }
        return instance;
    }

    /**
     * The list is replaced, never edited in place: reset and every reload assign a new list
     * object.
     */
    private List<VideoUpload> mUploadingList;
    /**
     * Sign of the record being published. The service sets it when an upload starts and clears it
     * to an empty string when one ends, and progress callbacks compare against it.
     */
    private String uploadsign;
    /**
     * Whole-number percent from 0 to 100 for the current upload. It is set back to 0 when an
     * upload ends.
     */
    private float uploadpro=0;

    private int uploadPosition = -1;

    private final Context mContext = MyApplication.getInstance();
    private DbUploadUtil db;

    /**
     * Loads the records of the user who is logged in when the singleton is first built. Later
     * reloads query the user id again.
     */
    public VideoUploadController(){
                db=DbUploadUtil.getInstance();
                mUploadingList= db.queryUploadByUserId(MyApplication.getInstance().getUserId_2());
    }


    /**
     * Returns false for null or for a record already listed (by VideoUpload equality), so a
     * duplicate is neither saved nor queued. A new record is saved as waiting (state 2).
     */
    public boolean addUpload(VideoUpload upload) {
        if(upload != null) {
            synchronized (this) {
                if(!mUploadingList.contains(upload)) {
                    upload.setMState(2);
                    db.save(upload);
                    reset();
                    mUploadingList= db.queryUploadByUserId(MyApplication.getInstance().getUserId_2());
                    postEvent(new MyLoadUIChangedEvent());
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Counts records in any state other than 5.
     */
    public synchronized int getActiveUploadsCount() {
        int count = 0;
        for (VideoUpload upload: mUploadingList) {
            if (upload.getMState() != 5) {
                count++;
            }
        }
        return count;
    }


    public synchronized VideoUpload getNextUpload() {
        for (VideoUpload upload: mUploadingList) {
            if (upload.getMState() == 2) {
                return upload;
            }
        }
        return null;
    }
    public VideoUpload getpositon(int postion) {

        if (mUploadingList!=null){
            return mUploadingList.get(postion);
        }
       return null;

    }

    /**
     * Returns a copy, so callers can iterate over it while the list is reloaded.
     */
    public synchronized List<VideoUpload> getUploadingUploads() {
        return new ArrayList<>(mUploadingList);
    }


    public synchronized int getUploadsCount() {
        return mUploadingList.size();
    }


    public synchronized boolean hasUploads() {
        return !mUploadingList.isEmpty();
    }


    public synchronized boolean hasWaitingUploads() {
        for (VideoUpload upload: mUploadingList) {
            if (upload.getMState() == 2) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isOnUploadList(VideoUpload upload) {
       return mUploadingList.contains(upload);
    }


    public  void removeUpload(VideoUpload upload) {
        synchronized (VideoUploadController.this) {
            db.deleteUploadinfo(upload);
                reset();
                mUploadingList= db.queryUploadByUserId(MyApplication.getInstance().getUserId_2());
                postEvent(new MyLoadUIChangedEvent());
        }
    }

    /**
     * Saves a record's changed state and reloads the list. The service uses it both to mark an
     * upload as running and to store a failure.
     */
    public  void uploadvideo(VideoUpload upload) {
        synchronized (VideoUploadController.this) {
            db.update(upload);
            reset();
            mUploadingList= db.queryUploadByUserId(MyApplication.getInstance().getUserId_2());
            postEvent(new MyLoadUIChangedEvent());
        }
    }
    public List<VideoUpload> getAllvideo(){
    // Returns the current list. A later reset replaces it with a new object, so a caller holding
    // this one keeps the records it had.
    return   mUploadingList;
    }

    public void reset() {
        synchronized (VideoUploadController.this) {
            mUploadingList = new ArrayList<>();
        }
    }

    public int getUploadPosition() {
        return uploadPosition;
    }

    public void setUploadPosition(int uploadPosition) {
        this.uploadPosition = uploadPosition;
    }


    private void postEvent(Object o) {
        EventBus.getDefault().post(o);
    }

    public String getUploadsign() {
        return uploadsign;
    }

    public void setUploadsign(String uploadsign) {
        this.uploadsign = uploadsign;
    }

    public float getUploadpro() {
        return uploadpro;
    }

    public void setUploadpro(float uploadpro) {
        this.uploadpro = uploadpro;
    }
}
