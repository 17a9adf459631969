/*
 * Decides from the update record cached in SharedPreUtil whether a build newer than the installed
 * one exists. If so, it runs an AllenVersionChecker download mission with a custom dialog.
 * checkUpdate calls isUpdate first, which loads the record into softUpdate. The UI data and both
 * dialog builders then read that same field, so they must not run before isUpdate has filled it.
 * An update type of "2" gets a dialog that cannot be dismissed, plus a force-update hook that
 * exits the app. Any other type gets the ordinary dialog.
 */
package com.dratelor.doushu.utils;

import android.content.Context;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.SoftUpdate;
import com.dratelor.doushu.view.BaseDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 更新管理
 */
@Deprecated
public class NUpdateManager {

    /**
     * Passed to checkUpdate as type. Only MANUAL makes a no-update result show a toast, so
     * automatic checks stay quiet.
     */
    public static final int AUTO = 1;
    public static final int MANUAL = 2;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 更新服务器端的版本号,下载地址,更新提示信息
     */
    SoftUpdate softUpdate = null;
    String apkName;
    String downloadUrl;
    int serviceCode;
    /**
     * Both dialog builders share these views and reassign them each time a dialog is created. They
     * point at the most recently built dialog.
     */
    TextView soft_version;
    TextView soft_size;
    TextView soft_context;

    private DownloadBuilder builder;

    public NUpdateManager(Context context) {
        mContext = context;
    }

    /**
     * 检测软件更新
     */
    public void checkUpdate(int type) {
        // Any exception, such as a non-numeric code in the stored record, is printed and ends the
        // check with no dialog or toast.
        try {
            if (isUpdate()) {
                builder = AllenVersionChecker
                        .getInstance()
                        .downloadOnly(crateUIData());
                // Forces a fresh download, shows the progress and failure dialogs in the
                // foreground, and shows no notification.
                builder.setForceRedownload(true);
                builder.setShowDownloadingDialog(true);
                builder.setShowDownloadFailDialog(true);
                builder.setShowNotification(false);
                builder.setSilentDownload(false);
                // Type "2" is the forced case. It gets the non-cancelable dialog plus a listener
                // that closes the whole app through AppManager.
                if (softUpdate.getUpdate_type().equals("2")) {
                    builder.setCustomVersionDialogListener(createCustomDialogTwo());
                    //强制更新
                    builder.setForceUpdateListener(() -> {
                        forceUpdate();
                    });
                } else {
                    builder.setCustomVersionDialogListener(createCustomDialogOne());
                }
                builder.executeMission(mContext);
            } else {
                if (type == MANUAL) {
                    ToastUtils.showShort("您的版本已是最新");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void forceUpdate() {
        AppManager.getInstance().appExit();
    }

    private CustomVersionDialogListener createCustomDialogOne() {
        // The listener ignores versionBundle. It fills the dialog from softUpdate as that field
        // stands when the library asks for the dialog.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.softupdate_info);
            soft_version = baseDialog.findViewById(R.id.soft_version);
            soft_size = baseDialog.findViewById(R.id.soft_size);
            soft_context = baseDialog.findViewById(R.id.soft_context);
            soft_version.setText("最新版本：" + softUpdate.getAppv());
            soft_size.setText("版本大小：" + softUpdate.getFile_size() + "MB");
            soft_context.setText(softUpdate.getUpdate_info());
            return baseDialog;
        };
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            soft_version = baseDialog.findViewById(R.id.soft_version);
            soft_size = baseDialog.findViewById(R.id.soft_size);
            soft_context = baseDialog.findViewById(R.id.soft_context);
            soft_version.setText("最新版本：" + softUpdate.getAppv());
            soft_size.setText("版本大小：" + softUpdate.getFile_size() + "MB");
            soft_context.setText(softUpdate.getUpdate_info());
            // With both outside-touch and back-key cancel turned off, neither a touch outside nor
            // the back key can close the forced-update dialog.
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.setCancelable(false);
            return baseDialog;
        };
    }


    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("版本更新");
        uiData.setDownloadUrl(softUpdate.getDownload_url());
        uiData.setContent(softUpdate.getUpdate_info());
        return uiData;
    }


    /**
     * 检查软件是否有更新版本
     */
    public boolean isUpdate() {
        // 获取当前软件版本
        int versionCode = AppUtils.getAppVersionCode();
        // Overwrites softUpdate, which checkUpdate and the dialog builders read afterwards. A null
        // record means no update.
        softUpdate = SharedPreUtil.getInsatance().getUpdateSoft(mContext);
        if (softUpdate == null) {
            return false;
        } else {
            if (softUpdate.getCode().equals("0")) {
                return false;
            } else {
                if (softUpdate.getDownload_url().equals("")) {
                    return false;
                } else {

                    // Example: a stored code of "35" with an installed version code of 34 passes
                    // both tests and returns true, while "34" or "-1" returns false. downloadUrl,
                    // apkName and serviceCode are set only on this path.
                    if (Integer.parseInt(softUpdate.getCode()) > 0) {
                        downloadUrl = softUpdate.getDownload_url();
                        apkName = softUpdate.getFile_name();
                        serviceCode = Integer.parseInt(softUpdate.getCode());
                        // 版本判断
                        if (serviceCode > versionCode) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }

            }
        }

    }

}
