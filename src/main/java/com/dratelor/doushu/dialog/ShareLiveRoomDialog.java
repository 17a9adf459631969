/*
 * Shows a bottom-anchored, full-width, transparent sharing sheet for a link described by a
 * ShareResponse, and shares it through the UMeng SDK when one of four platform buttons is tapped.
 * onCreateDialog inflates the layout, binds the click handlers, sizes the window, then calls
 * initView, which reads the ShareResponse from the arguments and gets the UMShareAPI instance.
 * onClick builds a UMWeb card and passes it to UMengUtil.sharePlatform with the chosen
 * SHARE_MEDIA, the share key and a platform label. onActivityResult forwards results to that
 * UMShareAPI instance, so it relies on onCreateDialog having run first.
 */
package com.dratelor.doushu.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.ShareResponse;
import com.dratelor.doushu.utils.UMengUtil;
import com.dratelor.doushu.utils.Util;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * desc :分享
 */
public class ShareLiveRoomDialog extends BaseDialogFragment {

    /**
     * Set in initView and used only by onActivityResult.
     */
    private UMShareAPI umShareAPI;
    /**
     * Null when there are no arguments or no "ShareResponse" entry; onClick then does nothing.
     */
    private ShareResponse mShareResponse;
    private Unbinder mUnbinder;
    private FragmentActivity mActivity;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share_live_room, null);
        final Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // Attaches the four button clicks to onClick; the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置window背景
        // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height pins the sheet to the
        // screen bottom, sized to its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle arguments = getArguments();
        if (arguments!=null){
            mShareResponse = (ShareResponse) arguments.getSerializable("ShareResponse");
        }
        //獲取UMShareAPI
        umShareAPI = UMShareAPI.get(mActivity);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //分享回调必须要写
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.ibtn_qq, R.id.ibtn_qqspace, R.id.ibtn_wxfriend, R.id.ibtn_circle})
    public void onClick(View view) {
       // The return also skips dismiss, so with no share data the sheet stays open.
       if (mShareResponse==null)
        return;
        UMWeb web =new UMWeb(mShareResponse.getUrl());
        // A null or empty thumb URL gives a null thumbnail rather than an image built from an
        // empty address.
        UMImage thumb = !TextUtils.isEmpty(mShareResponse.getThumb())?new UMImage(mActivity,mShareResponse.getThumb()):null;
        web.setThumb(thumb); //缩略图
        if(!TextUtils.isEmpty(mShareResponse.getTitle())){
            web.setTitle(mShareResponse.getTitle());//标题
        }
        if (!TextUtils.isEmpty(mShareResponse.getDescr())){
            web.setDescription(mShareResponse.getDescr());//描述
        }
        // Each branch passes the same card and share key; only the SHARE_MEDIA constant and label
        // differ, for example QZONE with "qzone".
        switch (view.getId()) {
            case R.id.ibtn_qq:
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QQ, web, mShareResponse.getShare_key(),"qq");
                break;
            case R.id.ibtn_qqspace:
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QZONE, web, mShareResponse.getShare_key(),"qzone");
                break;
            case R.id.ibtn_wxfriend:
                // When WeChat is not detected, only a toast is shown and nothing is shared, but
                // the sheet is still dismissed below.
                if (Util.isWeixinAvilible()) {
                    ToastUtils.showShort("正在打开微信请稍后");
                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN, web, mShareResponse.getShare_key(),"wx");
                } else {
                    ToastUtils.showShort("你没有安装微信");
                }
                break;
            case R.id.ibtn_circle:
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, web, mShareResponse.getShare_key(),"friends");
                break;
        }
        // Reached after any of the four buttons, whether or not a share was started.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran.
        if (mUnbinder!=null){
            mUnbinder.unbind();
        }
    }
}
