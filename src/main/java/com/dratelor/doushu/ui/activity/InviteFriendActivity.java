/*
 * Shows an invite screen in one of two modes, chosen by whether the "qrcode" extra is empty. With
 * no extra, it loads invite data and share parameters and offers sharing to four platforms plus a
 * link to the invite list. With the extra, it loads the user's own code image and hides the share
 * bar. Either successful load fills the nickname, ID and square image, then arms the save button,
 * which downloads that image through Glide and copies it into the camera folder. The field anchor
 * is shared state: it is set from dialog input or the server's user id, and onClick appends it to
 * the share URL.
 */
package com.dratelor.doushu.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.InviteFriendResponse;
import com.dratelor.doushu.entity.response.MyCodeResponse;
import com.dratelor.doushu.entity.response.ShareResponse;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.FileUtils;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.UMengUtil;
import com.dratelor.doushu.utils.Util;
import com.dratelor.doushu.view.InviteFriendDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.star.baselibrary.entity.BaseResponse;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_nick_name)
    TextView mNickName;
    @BindView(R.id.tv_bugu_num)
    TextView mTvBuguNum;
    @BindView(R.id.squareImageView)
    ImageView mSquareIv;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_qq_zone)
    TextView mTvQqZone;
    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;
    @BindView(R.id.title_txt)
    TextView mTitleTv;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_bottom)
    View ll_bottom;

    /**
     * Screen width in pixels, read once in initView and used only to size the square image.
     */
    private int width;
    /**
     * Share payload fields, filled only by a successful getShareParams call; until then they stay
     * null and onClick builds the link from them as they are.
     */
    private String title,descr,thumb,url,shareKey;
    private UMShareAPI umShareAPI;
    /**
     * Starts empty, so the first invite request sends an empty anchor; each successful getData or
     * generate replaces it with the server's user id.
     */
    private String anchor = "";
    /**
     * Side length of the square image: screen width minus 160dp.
     */
    private int image_width = 0;
    /**
     * Only its emptiness matters: null or "" selects invite mode, anything else selects code mode.
     */
    private String qrcode;
    private String inviteAppplyUrl;
    /**
     * Invite statistics cached from the last successful getData so the right toolbar action can
     * pass them on; they stay 0 or null until then.
     */
    private int invitePeopleNum,reward_millet;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards platform results to the UMeng share SDK so it can complete its share callbacks.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color._121A1E)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_invitefriend;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        qrcode = bundle.getString("qrcode");
    }

    @Override
    protected void initView() {
        super.initView();
        // Invite mode is the only branch that shows the right toolbar label and creates the share
        // API, which onDestroy later releases.
        if (TextUtils.isEmpty(qrcode)){
            setUpBackToolbar(getString(R.string.invite_friend));
            tv_bar_right.setTextColor(getResources().getColor(R.color.textColor4));
            tv_bar_right.setVisibility(View.VISIBLE);
            tv_bar_right.setText("我的邀请");
            umShareAPI = UMShareAPI.get(this);
        }else {
            // The title is built around the app_prefix_name value stored in the "init"
            // SharedPreferences file.
            setUpBackToolbar("我的"+SPUtils.getInstance("init").getString("app_prefix_name")+"码");
            // INVISIBLE hides the share buttons but keeps their space in the layout, so the image
            // does not shift.
            ll_bottom.setVisibility(View.INVISIBLE);
        }
        mToolbar.setBackgroundColor(getResources().getColor(R.color._121A1E));
        mTitleTv.setTextColor(getResources().getColor(R.color.white));
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // Example: a 1080px screen at density 3 gives 160dp = 480px, so the image becomes a
        // 600x600 square.
        image_width = width - DimensUtil.dp2px(this, 160);
        LinearLayout.LayoutParams params = new
        LinearLayout.LayoutParams(image_width,image_width);
        mSquareIv.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.isEmpty(qrcode)){
            // Invite data and share parameters are requested independently; either may finish
            // first.
            getData(anchor);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "invite");
            // The anchor is sent as it stands at this moment, before getData's callback can
            // replace it.
            map.put("anchor", anchor);
            AppApiService.getInstance().getShareParams(map,new NetObserver<BaseResponse<ShareResponse>>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<ShareResponse> data) {
                    // On error the share fields are left untouched, so the errors are silently
                    // ignored.
                    ShareResponse shareResponse = data.getData();
                    title = shareResponse.getTitle();
                    descr = shareResponse.getDescr();
                    url = shareResponse.getUrl();
                    thumb = shareResponse.getThumb();
                    shareKey = shareResponse.getShare_key();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });

        }else {
            // Code mode sends no parameters and reads a MyCodeResponse, which has no invite
            // statistics.
            AppApiService.getInstance().generate(null,new NetObserver<BaseResponse<MyCodeResponse>>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<MyCodeResponse> data) {
                    MyCodeResponse inviteFriendResponse = data.getData();
                    mNickName.setText(inviteFriendResponse.getNickname());
                    anchor = inviteFriendResponse.getUser_id();
                    mTvBuguNum.setText(SPUtils.getInstance("init").getString("app_prefix_name")+"ID："+anchor);
                    GlideUtil.getInstance().loadSquareCustomCorner(mthis,inviteFriendResponse.getImg_url(),mSquareIv,1);
                    // The save button gets a listener only when the response has an image URL;
                    // otherwise tapping it does nothing.
                    if (!TextUtils.isEmpty(inviteFriendResponse.getImg_url()))saveQrImg(inviteFriendResponse.getImg_url());
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvWx.setOnClickListener(this);
        mTvCircle.setOnClickListener(this);
        mTvQq.setOnClickListener(this);
        mTvQqZone.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);
        // Long press is wired only in invite mode and lets the user enter a different anchor and
        // reload.
        if (TextUtils.isEmpty(qrcode)){
            mSquareIv.setOnLongClickListener(view -> {
                InviteFriendDialog dialog = new InviteFriendDialog(mthis);
                dialog.setPositiveButton(view1 -> {
                    // The typed text is stored in anchor before the emptiness check, so an empty
                    // entry still clears anchor while the dialog stays open with a toast.
                    anchor = dialog.mTxtEdit.getText().toString();
                    if (!TextUtils.isEmpty(anchor)) {
                        getData(anchor);
                        dialog.dismiss();
                    }else {
                        ToastUtils.showShort(getString(R.string.not_fill_in));
                    }
                }).setNegativeButton(view1 -> dialog.dismiss());

                dialog.show();
                return true;
            });
        }
    }

    /**
     * Requests invite data for anchorId and fills the header and image. On success, anchor becomes
     * the returned user id, which later share links carry.
     */
    private void getData(String anchorId) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("anchor", anchorId);
        AppApiService.getInstance().inviteGenerate(map1,new NetObserver<BaseResponse<InviteFriendResponse>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<InviteFriendResponse> data) {
                InviteFriendResponse inviteFriendResponse = data.getData();
                mNickName.setText(inviteFriendResponse.getNickname());
                anchor = inviteFriendResponse.getUser_id();
                mTvBuguNum.setText(SPUtils.getInstance("init").getString("app_prefix_name")+"ID："+anchor);
                GlideUtil.getInstance().loadSquareCustomCorner(mthis,inviteFriendResponse.getImg_url(),mSquareIv,1);
                // These three values are read only when the right toolbar label is tapped.
                invitePeopleNum = inviteFriendResponse.getInvite_people_num();
                reward_millet = inviteFriendResponse.getReward_millet();
                inviteAppplyUrl = inviteFriendResponse.getInvite_apply_url();
                // Each successful load installs a new save listener bound to the latest image URL,
                // replacing the previous one.
                if (!TextUtils.isEmpty(inviteFriendResponse.getImg_url()))saveQrImg(inviteFriendResponse.getImg_url());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure is only logged; views keep whatever they showed before.
                Log.d("InviteFriendActivity", "邀请好友失败" + errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The payload is rebuilt on every click, including the toolbar label that does not use it.
        // Example: url "a?k=v" with anchor 42 becomes "a?k=v&anchor=42".
        UMWeb umWeb = new UMWeb(url+"&anchor="+anchor);
        // With an empty thumb, setThumb receives null.
        UMImage umImage = null;
        if (!TextUtils.isEmpty(thumb)) {
            umImage = new UMImage(mthis, thumb);
        }
        umWeb.setThumb(umImage);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }
        if (!TextUtils.isEmpty(descr)) {
            umWeb.setDescription(descr);
        }

        switch (v.getId()) {
            case R.id.tv_wx:
                // Only WeChat is checked for installation before sharing; the other three
                // platforms go straight to UMengUtil. The last argument is a per-platform tag
                // string.
                if (Util.isWeixinAvilible()) {
                    ToastUtils.showShort("正在打开微信请稍后");
                    UMengUtil.sharePlatform(mthis, SHARE_MEDIA.WEIXIN, umWeb,shareKey,"wx");
                } else {
                    ToastUtils.showShort("你没有安装微信");
                }
                break;
            case R.id.tv_circle :
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.WEIXIN_CIRCLE, umWeb,shareKey,"friends");
                break;
            case R.id.tv_qq :
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.QQ, umWeb,shareKey,"qq");
                break;
            case R.id.tv_qq_zone :
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.QZONE, umWeb,shareKey,"qzone");
                break;
            case R.id.tv_bar_right:
                // The list screen reads these same three keys, defaulting to 0 and "" when absent.
                Bundle bundle = new Bundle();
                bundle.putInt("invite_people_num",invitePeopleNum);
                bundle.putInt("reward_millet",reward_millet);
                bundle.putString("invite_apply_url",inviteAppplyUrl);
                gotoActivity(InviteFriendListActivity.class,false,bundle);
                break;
            default:
                break;
        }
    }

    private void saveQrImg(String url) {
        // Each tap builds and subscribes a fresh Flowable, so repeated taps save repeated copies.
        mTvSave.setOnClickListener(
                view -> Flowable.create(new FlowableOnSubscribe<File>() {
                    @Override
                    public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                        // get() blocks until the original-size file is downloaded or read from
                        // Glide's disk cache; subscribeOn(io) keeps this off the main thread.
                        File file = Glide.with((Activity) mthis).asFile()
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .load(url)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        emitter.onNext(file);
                        emitter.onComplete();
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .map(file -> {
                            boolean result = false;
                            try {
                                // Targets DCIM/Camera under the external storage root; mkdirs
                                // creates any missing parent folders.
                                File galleryPath = new File(Environment.getExternalStorageDirectory()
                                        + File.separator + Environment.DIRECTORY_DCIM
                                        + File.separator + "Camera" + File.separator);
                                if (!galleryPath.exists()) {
                                    galleryPath.mkdirs();
                                }
                                // Using a millisecond timestamp as the name keeps successive saves
                                // from overwriting each other unless two land in the same
                                // millisecond.
                                String name = System.currentTimeMillis() + ".jpg";
                                File outFile = new File(galleryPath, name);
                                if (FileUtils.copyFile(file, outFile)) {
                                    // 将图片添加到系统数据库中
                                    ContentValues values = new ContentValues(2);
                                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                    // Registering the file path in the media store lets gallery
                                    // apps list the copied image.
                                    values.put(MediaStore.Images.Media.DATA, outFile.getAbsolutePath());
                                    ContentResolver resolver = getContentResolver();
                                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    result = true;
                                }
                            } catch (Exception e) {
                                // Any exception here is reported as a failed save, not passed to
                                // the error handler.
                                e.printStackTrace();
                            }
                            return result;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        ToastUtils.showShort("保存成功！");
                                    } else {
                                        ToastUtils.showShort("保存失败！");
                                    }
                                },
                                throwable -> ToastUtils.showShort("保存失败！")));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share API exists only in invite mode, so code mode has nothing to release.
        if (umShareAPI != null) {
            umShareAPI.release();
        }
    }

}
