/*
 * Shows an app-update prompt built from an AppUpdateBean.AppUpdate, downloads the new APK with
 * OkDownload and starts installing it once the download finishes. The constructor fills the
 * version, size and notes texts; when update_type is 1 it hides the cancel button and makes the
 * dialog non-cancelable. A commit tap runs checkAndUpdate (storage permission), then startCommit
 * (network check, click throttle, Wi-Fi check or confirmation), then startDownApk, which either
 * pauses the running task or builds a new one through initDownTask and starts it. The download
 * listener updates the shared flags mIsDowning and mIsCompelte and the button text. show must be
 * called to display the prompt, and destroy removes the task.
 */
package com.dratelor.doushu.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.AppUpdateBean;
import com.dratelor.doushu.utils.Util;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.util.NetUtils;
import com.star.baselibrary.widget.NumberProgressBar;

import java.io.File;

public class UpdateDialog implements XExecutor.OnAllTaskEndListener {

    /**
     * Tag under which the download task and its listener are registered with OkDownload.
     */
    public static String UPDATE_TAG = "app_update";//标记

    private AppCompatActivity mActivity;
    private BaseDialog mDialog;
    private DownloadTask mDownloadTask;
    /**
     * 0 to 100, from progress.fraction times 100.
     */
    private float mProgress;//进度百分比
    /**
     * Set in onStart and cleared by pause, error and finish; startDownApk decides between pausing
     * and starting by this flag.
     */
    private boolean mIsDowning;//是否正在下载
    private boolean mIsCompelte;//是否下载完成
    /**
     * Once the user accepts a mobile-data download, later commits skip the Wi-Fi check.
     */
    private boolean mIsChooseNoWIFI;//是否非WIFI环境下选择了下载
    private String mApkUrl;
    private String mVsersionName;
    private String mVersionCode;

    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.pb_dialog_update_progress)
    NumberProgressBar mPbDialogUpdateProgress;
    @BindView(R.id.versionchecklib_version_dialog_commit)
    Button mVersionchecklibVersionDialogCommit;
    @BindView(R.id.versionchecklib_version_dialog_cancel)
    Button mBtnCancel;

    public UpdateDialog(AppCompatActivity activity, AppUpdateBean.AppUpdate updateBean) {
        this.mActivity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        ButterKnife.bind(this,contentView);

        try {
            // For example, "1" makes mustUpdate true; a value that is not numeric throws, and the
            // catch leaves mDialog null.
            boolean mustUpdate = Integer.valueOf(updateBean.getUpdate_type()) == 1;

            mVsersionName = updateBean.getAppv();
            mVersionCode = updateBean.getCode();
            mApkUrl = updateBean.getDownload_url();

            if (mustUpdate){
                mBtnCancel.setVisibility(View.GONE);
            }else{
                mBtnCancel.setVisibility(View.VISIBLE);
            }

            // A forced update cannot be dismissed with back or an outside touch, matching the
            // hidden cancel button.
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(!mustUpdate)
                    .setContentView(contentView)
                    .setText(R.id.soft_version,"最新版本："+updateBean.getAppv())
                    .setText(R.id.soft_size,"安装包大小约："+updateBean.getFile_size()+"M")
                    .setText(R.id.soft_context,updateBean.getUpdate_info())
                    .create();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @OnClick({R.id.versionchecklib_version_dialog_cancel, R.id.versionchecklib_version_dialog_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismisses the prompt and records mVersionCode under "noUpVersionCode" in the default
            // preferences.
            case R.id.versionchecklib_version_dialog_cancel:
                if (mDialog!=null){
                    mDialog.dismiss();
                }
                //忽略此版本更新
                SPUtils.getInstance().put("noUpVersionCode",mVersionCode);
                break;
            case R.id.versionchecklib_version_dialog_commit:
                checkAndUpdate();
                break;
        }
    }

    /**
     * The checks run in order: network, then the 1000 ms click throttle, then either the earlier
     * mobile-data consent or the Wi-Fi test.
     */
    private void startCommit(){
        if (!Util.checkNetwork(mActivity)){
            // The app name in the message is read from the "init" preferences.
            ToastUtils.showShort("世界上最遥远的距离就是你想进"+ SPUtils.getInstance("init").getString("app_prefix_name") +",却没网");
            return;
        }
        if (isFastClick())return;
        if (mIsChooseNoWIFI){
            startDownApk();
            return;
        }
        // Off Wi-Fi, the download waits for the user to confirm in showChooseDownDialog.
        if (TextUtils.equals(NetUtils.getAPNType(mActivity),"wifi")){
            startDownApk();
        }else{
            //弹框询问
            showChooseDownDialog();
        }
    }

    private void checkAndUpdate() {
        // Below API 23 permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startCommit();
        } else {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                startCommit();
            } else {
                // startCommit is not called on this path; the result for request code 8 goes to
                // the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            }
        }
    }

    private void showChooseDownDialog(){
        new MessageDialog.Builder(mActivity)
                .setTitle("")
                .setMessage("当前为非WIFI环境,确定继续下载？")
                // 确定按钮文本
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The flag is set before starting so later commits skip this question.
                        mIsChooseNoWIFI = true;
                        startDownApk();
                        dialog.dismiss();
                    }
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void startDownApk(){
        // pause stops the transfer and save stores its state so it can be resumed.
        if (mIsDowning) {
            //如果正在下载中游，则暂停
            if (mDownloadTask != null) {
                mDownloadTask.pause();
                mDownloadTask.save();
            }
            mIsDowning = false;
            mVersionchecklibVersionDialogCommit.setText("暂停中");
        } else {
            // After a finished download the button reads "立即安装" and the task is rebuilt and
            // started again below.
            if (mIsCompelte){
                mVersionchecklibVersionDialogCommit.setText("立即安装");
            }else{
                // During a download the progress bar replaces the cancel button, so the prompt
                // cannot be skipped.
                mPbDialogUpdateProgress.setVisibility(View.VISIBLE);
                if (mBtnCancel.getVisibility()==View.VISIBLE)
                    mBtnCancel.setVisibility(View.GONE);
            }
            mLlUpdate.setVisibility(View.GONE);
            try {
                // Nulling the field sends initDownTask into the branch that builds a new task
                // rather than the one that only removes it.
                mDownloadTask = null;
                initDownTask();
                if (mDownloadTask != null) {
                    mDownloadTask.save();
                    mDownloadTask.start();
                }
            } catch (Exception e) {
                mDownloadTask = null;
                initDownTask();
                if (mDownloadTask != null) {
                    mDownloadTask.save();
                    mDownloadTask.start();
                }
            }
        }
    }


    /**
     * mDialog is null if the constructor failed, so this only works after a successful
     * construction.
     */
    public void show() {
        if(!mDialog.isShowing()){
            mDialog.show();
        }
    }


    /**
     * 下载
     */
    private void initDownTask() {
        // The URL must be non-empty and start with "http", which also admits "https"; otherwise
        // mDownloadTask is left as it was, and startDownApk's null check then skips starting.
        if (TextUtils.isEmpty(mApkUrl)|| !mApkUrl.startsWith("http")){
            ToastUtils.showShort("下载地址错误");
            return;
        }
        GetRequest<File> request = OkGo.<File>get(mApkUrl);

        // An existing task is only removed here and no new one is built.
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        } else {
            // Files go to the app's external download path plus "doushu/version/".
            String updateDir = PathUtils.getExternalAppDownloadPath()+File.separator+"doushu"+File.separator+"version"+File.separator;
            //设置下载文件夹路径
            OkDownload.getInstance().setFolder(updateDir);
            //开始下载
            mDownloadTask = OkDownload.request(UPDATE_TAG, request)
                    .priority(Integer.MAX_VALUE).fileName("ds_"+mVsersionName+".apk").save()
                    .register(new DownloadListener(UPDATE_TAG) {
                        @Override
                        public void onStart(Progress progress) {
                            mIsDowning = true;
                            mVersionchecklibVersionDialogCommit.setText("下载中");
                            LogUtils.wTag("进度==","开始下载");
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            // For example, a fraction of 0.375 gives 37.5, shown as 37 on the bar.
                            mProgress = progress.fraction * 100;
                            // While bytes arrive, the commit button is hidden and only the
                            // progress bar is shown.
                            if (mVersionchecklibVersionDialogCommit.getVisibility()==View.VISIBLE)
                                mVersionchecklibVersionDialogCommit.setVisibility(View.GONE);
                            if (mPbDialogUpdateProgress.getVisibility()==View.GONE)
                                mPbDialogUpdateProgress.setVisibility(View.VISIBLE);
                            mPbDialogUpdateProgress.setProgress((int) mProgress);
                        }

                        @Override
                        public void onError(Progress progress) {
                            mVersionchecklibVersionDialogCommit.setText("下载错误,点击重试");
                            // Clearing the flag makes the next commit rebuild and restart the task
                            // instead of pausing it.
                            mIsDowning = false;
                            LogUtils.wTag("进度==",progress.filePath);
                            progress.exception.printStackTrace();
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            // The install is started before the flags and the button text are
                            // updated.
                            AppUtils.installApp(file);
                            mIsCompelte = true;
                            mIsDowning = false;
                            mVersionchecklibVersionDialogCommit.setText("立即安装");
                        }

                        @Override
                        public void onRemove(Progress progress) {
                        }
                    });
        }
    }


    /**
     * Static, so the throttle is shared by every UpdateDialog instance.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME= 1000;

    public static boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        // Each call records its time, even a rejected one: with the last click at 5000 ms, a call
        // at 5600 ms returns true, and one at 6300 ms also returns true, because it is measured
        // from 5600.
        if ((currentTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    public void destroy(){
        if (mDownloadTask!=null){
            // In OkDownload, remove(true) also deletes the downloaded file.
            mDownloadTask.remove(true);
            mDownloadTask.remove();
        }
    }

    @Override
    public void onAllTaskEnd() {

    }
}
