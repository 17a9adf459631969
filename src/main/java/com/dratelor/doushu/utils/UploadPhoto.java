/*
 * Uploads a picture to Qiniu storage in two steps and, for some picture types, records the
 * resulting URL on the app's backend. getQiniuToken asks the backend for an upload token, key and
 * final URL for the given type. upLoadServer then puts the file using them, and the stored type
 * decides whether saveAvatar or saveCover runs or the URL goes straight to the listener. A
 * progress dialog opened at the start is dismissed along the way, and network subscriptions are
 * collected so onDestroy can cancel them. The type and listener are instance fields, so a second
 * call on the same instance overwrites them.
 */
package com.dratelor.doushu.utils;

import android.app.Activity;

import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.QiniuTokenInfo;
import com.dratelor.doushu.event.UpdatePersonalAvatar;
import com.dratelor.doushu.view.SweetAlertDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadPhoto {
  /**
   * 上传头像
   */
  public static final String UPLOAD_PIC_TYPE_AVATAR = "avatar";
  /**
   * 上传封面
   */
  public static final String UPLOAD_PIC_TYPE_COVER = "cover";

  /**
   * Images, film cover and album have no dialog title and are not saved on the backend; their URL
   * only goes to the listener.
   */
  public static final String UPLOAD_PIC_TYPE_IMAGES = "images";

  public static final String UPLOAD_PIC_TYPE_film_cover = "film_cover";

  /**
   * 相册上传
   */
  public static final String UPLOAD_PIC_TYPE_ALBUM = "album";

  /**
   * 背景
   */
  public static final String UPLOAD_PIC_TYPE_LIVE_BACKGROUND = "live_background";
  private final UploadManager uploadManager;
  private Activity activity;

  private UpdateLoadListener updateLoadListener;
  /**
   * Type of the upload in progress; it picks the dialog title and the step that follows the
   * upload. It starts empty, which gives an empty title.
   */
  private String updatePicType = "";
  private SweetAlertDialog sweetAlertDialog;
  private CompositeDisposable mDisposables;

  public UploadPhoto(Activity activity) {
    this.activity = activity;
    // Files larger than 1 MB are sent in 512 KB chunks, so a 3 MB file goes as 6 chunks; smaller
    // files go in a single request. Both timeouts are in seconds.
    Configuration config = new Configuration.Builder().chunkSize(512 * 1024)
        .putThreshhold(1024 * 1024)
        .connectTimeout(10)
        .useHttps(true)
        .responseTimeout(60)
        .build();

    uploadManager = new UploadManager(config);
  }

  /**
   * Shows a non-cancelable dialog and then requests the token; the file is sent only after that
   * request succeeds.
   */
  public void getQiniuToken(String type, File file,
      UpdateLoadListener updateLoadListener) {
    this.updateLoadListener = updateLoadListener;
    updatePicType = type;
    showDialog(false);

    Map<String, Object> params = new HashMap<>();
    params.put("type", type);
    params.put("filename", file);

    AppApiService.getInstance()
        .getQiniuToken(params,
            new NetObserver<BaseResponse<QiniuTokenInfo>>(activity, false) {
              @Override
              public void disposable(Disposable d) {
                addCompositeDisposable(d);
              }

              @Override
              public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                // The key names the stored object and the token authorizes the put; the url is
                // what gets saved or reported once the put succeeds.
                QiniuTokenInfo data = response.getData();
                String token = data.getToken();
                String key = data.getKey();
                String url = data.getUrl();
                upLoadServer(file, key, token, url);
              }

              @Override
              public void onError(int errCode, String msg) {
                // A failed token request ends the flow here, and upLoadServer is never reached.
                dismissDialog();
                if (updateLoadListener != null) {
                  updateLoadListener.onError(msg);
                }
              }
            });
  }

  private void addCompositeDisposable(Disposable disposable) {
    if (mDisposables == null) {
      mDisposables = new CompositeDisposable();
    }
    mDisposables.add(disposable);

  }

  public SweetAlertDialog showDialog(boolean isCancelable) {
    String titleString = "";
    // Only avatar, cover and live_background get a title; every other type shows the dialog with
    // an empty title.
    switch (updatePicType) {
      case UPLOAD_PIC_TYPE_AVATAR:
        titleString = "正在保存头像中";
        break;
      case UPLOAD_PIC_TYPE_COVER:
        titleString = "正在保存封面中";
        break;
      case UPLOAD_PIC_TYPE_LIVE_BACKGROUND:
        titleString = "正在保存背景中";
        break;
    }

    // The same dialog is reused until dismissDialog sets it to null, so the next upload after a
    // dismissal builds a new one.
    if (sweetAlertDialog == null) {
      sweetAlertDialog = new SweetAlertDialog(activity);
    }
    sweetAlertDialog.setTitleText(titleString);
    sweetAlertDialog.setCancelable(isCancelable);
    sweetAlertDialog.show();
    return sweetAlertDialog;
  }

  /**
   * 隐藏
   */
  public void dismissDialog() {
    // Does nothing when the dialog is absent or already hidden, so the repeated calls along the
    // upload path have no effect after the first.
    if (null != sweetAlertDialog && sweetAlertDialog.isShowing()) {
      try {
        sweetAlertDialog.dismiss();
        sweetAlertDialog = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void upLoadServer(File file, String key, String token, String qiniuUrl) {
    // Passing null as the last argument uses the default upload options.
    uploadManager.put(file, key, token, (savedKey, info, response) -> {
      //savedKey 上传成功后的文件的存储空间名字  key唯一
      //info 包含了本次返回的基本信息。
      //response 为服务端返回的具体内容，可以为 null。
      dismissDialog();
      // On success, avatar and cover are also saved to the server, while live_background, images,
      // film_cover and album are only handed to the listener. Other types get no callback at all.
      if (info.statusCode == 200) {
        switch (updatePicType) {
          case UPLOAD_PIC_TYPE_AVATAR:
            saveAvatar(qiniuUrl);
            break;
          case UPLOAD_PIC_TYPE_COVER:
            saveCover(qiniuUrl);
            break;
          case UPLOAD_PIC_TYPE_IMAGES:
          case UPLOAD_PIC_TYPE_film_cover:
          case UPLOAD_PIC_TYPE_ALBUM:
          case UPLOAD_PIC_TYPE_LIVE_BACKGROUND:
            saveLiveBackground(qiniuUrl);
            break;
        }
      } else {
        // On failure, the listener receives the storage SDK's error text, and the same text is
        // shown as a toast.
        if (updateLoadListener != null) {
          updateLoadListener.onError(info.error);
        }
        dismissDialog();
        ToastUtils.showShort(info.error);

      }
    }, null);
  }

  /**
   * Used for every type that is not saved on the backend; it only forwards the URL.
   */
  private void saveLiveBackground(String url) {
    if (updateLoadListener != null) {
      updateLoadListener.onSuccess(url);
    }
  }


  /**
   * Records the new cover URL on the backend. It then stores the URL under "avatar_cover" and
   * posts UpdatePersonalAvatar with "cover".
   */
  private void saveCover(String url) {
    Map<String, Object> map = new HashMap<>();
    map.put("cover", url);
    AppApiService.getInstance()
        .saveCover(map, new NetObserver<BaseResponse>(activity, false) {
          @Override
          public void disposable(Disposable d) {
            addCompositeDisposable(d);
          }

          @Override
          public void onSuccess(BaseResponse response) {
            dismissDialog();
            if (updateLoadListener != null) {
              updateLoadListener.onSuccess(url);
            }
            SPUtils.getInstance()
                .put("avatar_cover", url);
            EventBus.getDefault()
                .post(new UpdatePersonalAvatar("cover"));
          }

          @Override
          public void onError(int errCode, String msg) {
            if (updateLoadListener != null) {
              updateLoadListener.onError(msg);
            }
          }
        });
  }

  /**
   * Records the new avatar URL on the backend. On success it stores the URL under "avatar" and
   * posts UpdatePersonalAvatar with "avatar", and it shows a toast on both success and failure.
   */
  private void saveAvatar(String url) {
    Map<String, Object> map = new HashMap<>();
    map.put("avatar", url);
    AppApiService.getInstance()
        .saveAvatar(map, new NetObserver<BaseResponse>(activity, false) {
          @Override
          public void disposable(Disposable d) {
            addCompositeDisposable(d);
          }

          @Override
          public void onSuccess(BaseResponse response) {
            dismissDialog();
            if (updateLoadListener != null) {
              updateLoadListener.onSuccess(url);
            }
            ToastUtils.showShort("图片上传成功");
            SPUtils.getInstance()
                .put("avatar", url);
            EventBus.getDefault()
                .post(new UpdatePersonalAvatar("avatar"));
          }

          @Override
          public void onError(int errCode, String msg) {
            dismissDialog();
            ToastUtils.showShort("图片上传失败");
            if (updateLoadListener != null) {
              updateLoadListener.onError(msg);
            }
          }
        });

  }

  /**
   * Receives either the final URL or an error message; the message comes from the backend, or from
   * the storage SDK when the put fails.
   */
  public interface UpdateLoadListener {
    void onSuccess(String url);

    void onError(String msg);
  }

  /**
   * Cancels pending token and save requests; the storage put is not held in the container and is
   * not cancelled here.
   */
  public void onDestroy() {
    cancelCompositeDisposable();
  }

  /**
   * Disposes every subscription collected during uploads and drops the container, so a later
   * request starts a new one.
   */
  protected void cancelCompositeDisposable() {
    if (mDisposables != null) {
      mDisposables.dispose();
      mDisposables.clear();
      mDisposables = null;
    }
  }
}
