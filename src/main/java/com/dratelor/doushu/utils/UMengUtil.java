/*
 * Runs social sharing and third-party login through the UMeng social SDK and reports each outcome
 * to the app's backend. sharePlatform and loginPlatForm store their arguments in static fields,
 * and the single static share listener and the auth listeners read those fields when the SDK calls
 * back, so a flow started before the previous one finishes overwrites its values. A finished share
 * sends share_key, status and channel to shareResult and posts the new share total on EventBus. A
 * fetched profile is turned into request parameters and sent either to login or to bind, depending
 * on the stored flag. The activity field is set to null once a share or profile request ends.
 */
package com.dratelor.doushu.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.LoginNetObserver;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.BindThirdResponse;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.entity.response.bean.NextRenickTimeBean;
import com.dratelor.doushu.event.UmengLoginEvent;
import com.dratelor.doushu.event.UpdateShareNumsEvent;
import com.dratelor.doushu.view.SweetAlertDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UMengUtil {
  /**
   * Caller's activity, shared by the share and login flows; it is handed to the SDK and to the
   * network observers, and set to null when a flow ends.
   */
  private static Activity activity;
  /**
   * Both values come from the latest sharePlatform call and are echoed back in shareCallBack's
   * request.
   */
  private static String mChannel;
  private static String mShareKey;
  private int code = 1;
  private CompositeDisposable mDisposables;

  /**
   * Stores the activity, key and channel in static fields before sharing, because the static
   * listener has no other way to reach them when the SDK calls back.
   */
  public static void sharePlatform(Activity activity, SHARE_MEDIA share_media, UMWeb uMWeb,
      String shareKey, String channel) {
    UMengUtil.activity = activity;
    UMengUtil.mShareKey = shareKey;
    UMengUtil.mChannel = channel;
    new ShareAction(activity).setPlatform(share_media)
        .withMedia(uMWeb)
        .setCallback(umShareListener)
        .share();
  }

  /**
   * One listener serves every share: success reports status "1" and error reports status "2",
   * while a cancel only clears the activity and sends nothing to the backend.
   */
  private static UMShareListener umShareListener = new UMShareListener() {


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
      ToastUtils.showShort("分享成功");
      shareCallBack("1");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      ToastUtils.showShort("分享失败，错误码：" + throwable.toString());
      shareCallBack("2");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
      ToastUtils.showShort("您取消了分享");
      // A cancel never reaches shareCallBack, so the activity has to be dropped here instead.
      activity = null;
    }
  };



  private static void shareCallBack(String status) {
    Map<String, Object> map = new HashMap<>();
    map.put("share_key", mShareKey);
    map.put("status", status);
    map.put("share_channel", mChannel);
    // The observer receives the activity when it is constructed, so nulling the field right after
    // the request is issued does not take it away from this callback.
    AppApiService.getInstance()
        .shareResult(map, new NetObserver<BaseResponse<NextRenickTimeBean>>(activity, false) {

          @Override
          public void onSuccess(BaseResponse<NextRenickTimeBean> response) {
            if (response.getData() != null) {
              String share_sum = response.getData()
                  .getShare_sum();
              // A missing or empty total posts no event.
              if (!TextUtils.isEmpty(share_sum)) {
                EventBus.getDefault()
                    .post(new UpdateShareNumsEvent(share_sum));
              }
            }
          }

          @Override
          public void disposable(Disposable d) {

          }

          @Override
          public void onError(int errCode, String msg) {

          }
        });
    activity = null;
  }



  /**
   * Login-flow state set by loginPlatForm and read by CustomeUMAuthListener; an mflag of
   * "loginByThrid" selects login, and any other value selects binding.
   */
  private static UMShareAPI umShareAPI;
  private static String mflag;
  private static SweetAlertDialog mProgressDialog;

  /**
   * Removes any stored authorization for the platform and then requests the profile. Both requests
   * are issued back to back without waiting for each other, and only the "auth" listener acts on
   * completion.
   */
  public static void loginPlatForm(Activity activity, SHARE_MEDIA share_media,
      UMShareAPI umShareAPI, String flag, SweetAlertDialog progressDialog) {
    UMengUtil.activity = activity;
    UMengUtil.umShareAPI = umShareAPI;
    UMengUtil.mProgressDialog = progressDialog;
    UMengUtil.mflag = flag;
    deleteOauth(share_media);
    authorization(share_media);
  }


  private static void deleteOauth(SHARE_MEDIA share_media) {
    umShareAPI.deleteOauth(activity, share_media, new CustomeUMAuthListener("delete"));
  }

  private static void authorization(SHARE_MEDIA share_media) {
    umShareAPI.getPlatformInfo(activity, share_media, new CustomeUMAuthListener("auth"));
  }

  /**
   * Tells the delete request and the auth request apart by the string passed to the constructor.
   * The match is exact, so only "auth" runs the profile handling and clears the activity on error
   * or cancel.
   */
  public static class CustomeUMAuthListener implements UMAuthListener {

    private String flag;

    public CustomeUMAuthListener(String s) {
      flag = s;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Only the listener built with "auth" and ACTION_GET_PROFILE continues. The "delete"
     * listener's completion does nothing here.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      // only the keys are logged, the values may hold access tokens
      Log.d("UMengUtil", "flag=" + flag + "map=" + (map != null ? map.keySet() : null));
      if (TextUtils.equals(flag, "auth") && i == UMAuthListener.ACTION_GET_PROFILE) {
        String gender;
        // The profile gives gender as a Chinese word: male becomes "1", female becomes "2", and
        // any other value, including null, is sent unchanged.
        String sex = map.get("gender");
        if ("男".equals(sex)) {
          gender = "1";
        } else if ("女".equals(sex)) {
          gender = "2";
        } else {
          gender = sex;
        }

        Map<String, Object> params = new HashMap<>();
        // Only WEIXIN and QQ set a type; for any other platform, "type" is left out of the
        // request.
        switch (share_media) {

          case WEIXIN:
            params.put("type", "weixin");
            break;
          case QQ:
            params.put("type", "qq");
            break;
        }

        params.put("openid", map.get("openid"));
        params.put("nickname", map.get("screen_name"));
        params.put("avatar", map.get("iconurl"));
        params.put("gender", gender);
        params.put("uuid", map.get("unionid"));

        if (TextUtils.equals(mflag, "loginByThrid")) {
          AppApiService.getInstance()
              .otherLogin(params, new LoginNetObserver<BaseResponse<User>>(activity, false) {
                @Override
                public void onSuccess(BaseResponse<User> response) {
                  User data = response.getData();

                  if (null != data) {
                    EventBus.getDefault()
                        .post(new UmengLoginEvent(data));
                  }
                }


                @Override
                public void onError(int errCode, String msg) {
                  // The dialog is dismissed only on failure; on success this observer leaves it
                  // showing.
                  if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                  }
                  ToastUtils.showShort("登录失败");
                }

                @Override
                public void disposable(Disposable d) {

                }
              });
        } else {
          AppApiService.getInstance()
              .bindThird(params, new NetObserver<BaseResponse<BindThirdResponse>>(activity, false) {
                @Override
                public void onSuccess(BaseResponse<BindThirdResponse> response) {
                  User user = null;
                  BindThirdResponse data = response.getData();
                  if (data != null) {
                    // Each binding is saved only when the response holds a non-empty value, so an
                    // empty field leaves the previously stored value in SPUtils.
                    if (!TextUtils.isEmpty(data.getBind_qq())) {
                      SPUtils.getInstance()
                          .put("bind_qq",
                              StringUtils.getInsatance()
                                  .getNullProcessing(data.getBind_qq()));
                    }
                    if (!TextUtils.isEmpty(data.getBind_weixin())) {
                      SPUtils.getInstance()
                          .put("bind_weixin",
                              StringUtils.getInsatance()
                                  .getNullProcessing(data.getBind_weixin()));
                    }
                    ToastUtils.showShort(response.getMsg());
                    // After a bind, UmengLoginEvent is posted with user still null; only the login
                    // branch passes a User.
                    EventBus.getDefault()
                        .post(new UmengLoginEvent(user));
                  }
                }

                @Override
                public void onError(int errCode, String msg) {
                  if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                  }
                  ToastUtils.showShort("绑定失败");
                }

                @Override
                public void disposable(Disposable d) {

                }
              });
        }
        // The activity is cleared right after the request is issued; the observers above already
        // received it when they were constructed.
        UMengUtil.activity = null;
      }
    }


    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      Log.d("UMengUtil", "share_media=" + share_media + "throwable=" + throwable.toString());
      // Only the auth request's end clears the activity, so a failed delete leaves it set. Both
      // requests dismiss the dialog.
      if (TextUtils.equals(flag, "auth")) {
        UMengUtil.activity = null;
      }
      if (mProgressDialog != null && mProgressDialog.isShowing()) {
        mProgressDialog.dismiss();
      }
    }


    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      if (TextUtils.equals(flag, "auth")) {
        UMengUtil.activity = null;
      }
      if (mProgressDialog != null && mProgressDialog.isShowing()) {
        mProgressDialog.dismiss();
      }
      // This switch ignores the flag, so the toast also shows when the delete request is
      // cancelled; platforms other than WEIXIN and QQ get no toast.
      switch (share_media) {
        case WEIXIN:
          ToastUtils.showShort("你取消了微信登录");
          break;
        case QQ:
          ToastUtils.showShort("你取消了QQ登录");
          break;
      }

    }
  }


  /**
   * Creates the container on the first add, and again on the first add after
   * cancelCompositeDisposable.
   */
  protected void addCompositeDisposable(Disposable disposable) {
    if (mDisposables == null) {
      mDisposables = new CompositeDisposable();
    }
    mDisposables.add(disposable);

  }

  protected void cancelCompositeDisposable() {
    if (mDisposables != null) {
      // A disposed CompositeDisposable disposes anything added to it at once, so the reference is
      // dropped and addCompositeDisposable builds a new one.
      mDisposables.dispose();
      mDisposables.clear();
      mDisposables = null;
    }
  }

}
