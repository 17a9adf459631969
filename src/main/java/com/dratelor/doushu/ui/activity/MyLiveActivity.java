/*
 * Screen for the user's live-streaming settings: it sends taps to other screens, turns ranking
 * stealth on or off on the server, switches the live-room layout and updates gift resources. A
 * gift update runs in two steps. loadGiftAll asks the server for resources newer than the stored
 * gift_version. dealwithData then clears old files and queues one download per URL on the shared
 * OkDownload instance. That instance calls onAllTaskEnd whenever its queue drains, and the fields
 * ver and downCount carry the pending version and the pass count into those callbacks. initView
 * must run before any download, since it sets the download folder and registers the listener that
 * onDestroy removes.
 */
package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.config.Constants;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.entity.response.bean.OnlineUpgrade;
import com.dratelor.doushu.listener.ListDownloadListener;
import com.dratelor.doushu.utils.Constant;
import com.dratelor.doushu.utils.FileUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.CommonDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的直播 管理
 * */
public class MyLiveActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {

    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_list_invisible)
    RelativeLayout rvListInvisible;
    @BindView(R.id.rv_updateGift)
    RelativeLayout rvUpdateGift;
    @BindView(R.id.rv_redRecord)
    RelativeLayout rvRedRecord;
    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;
    @BindView(R.id.text_liveType)
    TextView textLiveType;
    @BindView(R.id.text_rank_name)
    TextView textRankName;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.fl_vip_center)
    FrameLayout flVipCenter;
    @BindView(R.id.fl_rank_mini)
    FrameLayout flRankMini;
    @BindView(R.id.fl_my_auto)
    FrameLayout flMyAuto;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;

    @BindView(R.id.gift_code)
    TextView mGiftCode;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private MyApplication instance;
    private OkDownload okDownload;
    /**
     * Version the server reported for the download in progress. dealwithData sets it, and it is
     * stored as gift_version only when onAllTaskEnd finds every task finished.
     */
    private String ver = "";
    private int rank_stealth = 0; // 0代表不隐身 1代表隐身
    /**
     * Counts onAllTaskEnd callbacks for the current gift update; every third callback ends the
     * retry loop.
     */
    private int downCount = 0;
    /**
     * Sends the tile and row taps to onClick; the stealth ToggleButton gets its own listener in
     * initView.
     */
    @Override
    protected void initListener() {
        super.initListener();
        flMyAuto.setOnClickListener(this);
        flVipCenter.setOnClickListener(this);
        flRankMini.setOnClickListener(this);
        rvUpdateGift.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        rvRedRecord.setOnClickListener(this);
        rvLiveList.setOnClickListener(this);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mylive;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mine_live));
        // Moves the toolbar down by the status bar height so it is not drawn under the status bar;
        // the cast requires the toolbar's parent to be a LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        p.topMargin += ImmersionBar.getStatusBarHeight(this);
        toolbar.setLayoutParams(p);
        instance = MyApplication.getInstance();

        // The ranking title is the currency unit read from the "init" preferences, followed by the
        // fixed suffix.
        textRankName.setText(SPUtils.getInstance("init").getString("app_balance_unit")+"排行榜");
        // Only anchors (is_anchor "1") see the room-management and photo entries; any other value
        // hides both.
        if(SPUtils.getInstance().getString("is_anchor").equals("1")){
            rvManageMenu.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.VISIBLE);
        }else {
            rvManageMenu.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.GONE);
        }

        // Shows the stored gift version, for example "V 12", or an empty label when no version has
        // been saved yet.
        mGiftCode.setText(TextUtils.isEmpty(SPUtils.getInstance().getString("gift_version")) ? "":("V "+ SPUtils.getInstance().getString("gift_version")));

        tbListInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbListInvisible.setSelected(isChecked);
                // Every change of the toggle, from the user or from code, posts the new value
                // through switchStatus.
                if (isChecked) {
                    rank_stealth = 1;
                }else {
                    rank_stealth = 0;
                }
                switchStatus();
            }
        });

        //初始化下载工具
        okDownload = OkDownload.getInstance();
        // Downloads are saved in the "ungift" folder under the app's inner file path, and a core
        // pool size of 1 keeps them running one at a time.
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "ungift");
        okDownload.getThreadPool().setCorePoolSize(1);
        // The OkDownload instance is shared, so onDestroy must remove this listener or drain
        // callbacks would keep reaching a finished activity.
        okDownload.addOnAllTaskEndListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_my_auto:
                gotoActivity(HonorableCarActivity.class);
                break;
            case R.id.fl_rank_mini:
                gotoActivity(BeanRankActivity.class);
                break;
            case R.id.fl_vip_center:
                gotoActivity(VipCenterActivity.class);
                break;
            // Passing true makes loadGiftAll ask the user before downloading.
            case R.id.rv_updateGift: //礼物更新
                loadGiftAll(true);
                break;
            case R.id.rv_black_menu: //黑名单
                gotoActivity(BlackListActivity.class);
                break;
            case R.id.rv_manage_menu: //房间管理
                gotoActivity(HostFunctionActivity.class);
                break;
            case R.id.rv_liveList: //直播间样式选择
                showDialog();
                break;
            case R.id.rv_redRecord: //红包记录
                gotoActivity(RedRecordListActivity.class);
                break;
            case R.id.rl_photo:
                gotoActivity(MyPhotoActivity.class);
                break;
        }
    }

    // 直播间样式选择
    private void showDialog() {
        // Item order matters: position 0 selects the grid layout and position 1 the linear layout;
        // any other position changes only the label.
        String[] titles = getResources().getStringArray(R.array.select_live_item);
        ActionSheetDialog dialog = new ActionSheetDialog(mthis, titles, null);
        dialog.isTitleShow(false)
                .itemTextColor(getResources().getColor(R.color.textColor7))
                .cancelText(getResources().getColor(R.color.black))
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            textLiveType.setText(titles[position]);
            switch (position) {
                case 0:
                    // The in-memory Constant.SWITCHMODE and the saved "switchmode" are both set,
                    // so the choice applies now and initData reads it back next time.
                    Constant.SWITCHMODE = "GRIDLAYOUT";
                    SPUtils.getInstance().put("switchmode",  "GRIDLAYOUT");
                    break;
                case 1:
                    Constant.SWITCHMODE = "LINEARLAYOUT";
                    SPUtils.getInstance().put("switchmode", "LINEARLAYOUT");
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * Sends the current rank_stealth; on success the server's value replaces the local field and
     * is saved under rank_stealth, and on error nothing is stored.
     */
    private void switchStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("rank_stealth",rank_stealth);
        AppApiService.getInstance().switchStatus(params, new NetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> user) {
                // Any value other than "1", null included, counts as not hidden.
                if ("1".equals(user.getData().getRank_stealth())) {
                    rank_stealth = 1;
                }else {
                    rank_stealth = 0;
                }
                SPUtils.getInstance().put("rank_stealth", StringUtils.getInsatance().getNullProcessing(user.getData().getRank_stealth()));

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads back the choice saved by showDialog: no saved value or GRIDLAYOUT shows "小窗", and
        // any other value shows "大窗".
        String type = SPUtils.getInstance().getString("switchmode");
        if (TextUtils.isEmpty(type)) {
            textLiveType.setText("小窗");
        }else {
            if (TextUtils.equals(type,"GRIDLAYOUT")) {
                textLiveType.setText("小窗");
            }else {
                textLiveType.setText("大窗");
            }
        }

    }

    /**
     * 检查礼物，动画是否有更新
     */

    protected void loadGiftAll(boolean isPop) {
        // Sends the stored gift_version, or "0" when none is stored, so a first run reports
        // version 0.
        String ver = SPUtils.getInstance().getString("gift_version");
        Map<String, Object> params = new HashMap<>();
        params.put("version",TextUtils.isEmpty(ver)?"0":ver);
        AppApiService.getInstance().downloadFile(params, new NetObserver<BaseResponse<OnlineUpgrade>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<OnlineUpgrade> response) {
                OnlineUpgrade data = response.getData();
                // A non-null resource list means the server offers an update; isPop decides
                // between asking first and starting at once.
                if (data.getResource()!=null) {
                    if(isPop){
                        CommonDialog dialog = new CommonDialog(mthis);
                        dialog.setPositiveButton(v -> {
                            dealwithData(data);
                            dialog.dismiss();
                        }).setNegativeButton(v -> dialog.dismiss());
                        dialog.show();
                        dialog.mTvTips.setText("有新的礼物资源可更新，点击确定下载更新。");
                        dialog.mTxtSure.setText("确定");
                    }else{
                        dealwithData(data);
                    }
                }else {
                    // With no resource list the user may force a full download: gift_version is
                    // reset to "0" and the request is repeated with isPop false, so no second
                    // prompt appears.
                    CommonDialog dialog = new CommonDialog(mthis);
                    dialog.setPositiveButton(v -> {
                        SPUtils.getInstance().put("gift_version","0");
                        loadGiftAll(false);
                        dialog.dismiss();
                    }).setNegativeButton(v -> dialog.dismiss());
                    dialog.show();
                    dialog.mTvTips.setText("当前已是最新版本，确定需要重新下载吗？");
                    dialog.mTxtSure.setText("确定");
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void dealwithData(OnlineUpgrade onlineUpgrade) {
        // The waiting dialog stays up until onAllTaskEnd dismisses it, or until the end of this
        // method when nothing was queued.
        showDialog("礼物资源下载中，请稍后...",false);
        List<String> source = onlineUpgrade.getResource();
        ver = onlineUpgrade.getVersion();
        // Resetting the count makes each new update start its pass numbering from zero in
        // onAllTaskEnd.
        downCount = 0;
        boolean queued = false;
        if (FileUtils.createOrExistsDir(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift")) {
            File dir = new File(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift");
            if (FileUtils.isDir(dir)) {
                for (File file : dir.listFiles()) {
                    TLog.error("file:"+file.getName());
                    // The scan stops at the first entry named livegift. Its files, and every task
                    // known to OkDownload, are cleared only when the new list is non-empty; an
                    // empty list leaves the old files in place.
                    if (file.getName().equals("livegift") && file.isDirectory() && file.listFiles().length > 0) {
                        if (source.size()>0) {
                            OkDownload.getInstance().removeAll();
                            FileUtils.deleteAllInDir(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift" + File.separator + "livegift");
                        }
                        break;
                    }
                }
                for (int i = 0; i < source.size(); i++) {
                    String url = source.get(i);
                    // Each file name is "ao", the index, then the last URL segment. For example,
                    // index 2 with a URL ending in "/b.svga" gives "ao2b.svga", so two URLs with
                    // the same last segment get different names.
                    OkDownload.request(url, OkGo.get(url))
                            .fileName("ao" + i + url.substring(url.lastIndexOf("/") + 1,url.length()))
                            .save()
                            .register(new ListDownloadListener(this, url))
                            .start();
                    queued = true;
                }
            }
        }
        // When nothing was queued (an empty list, or the gift folder could not be made or read as
        // a directory), no download is running, so the dialog is closed here.
        if (!queued) {
            dismissDialog();
        }
    }


    /**
     * Runs whenever the queue drains. Unfinished tasks are restarted, and restarting refills the
     * queue for another pass. On every third callback with an unfinished task the pass stops instead: the dialog is
     * dismissed and no version is saved. Only when no task needs a restart are the version and
     * isBigGiftDownFinish "1" stored.
     */
    @Override
    public void onAllTaskEnd() {
        // Example: one task keeps failing. Callbacks 1 and 2 restart it, callback 3 stops with
        // downCount 3, and the version stays unsaved.
        downCount ++ ;
        boolean isSucced = true;
        for (Map.Entry<String, DownloadTask> entry : okDownload.getTaskMap().entrySet()) {
            DownloadTask task = entry.getValue();
            // A missing task is logged and skipped without marking the pass as failed.
            if (task == null) {
                OkLogger.w("can't find task with tag = " + entry.getKey());
                continue;
            }
            // On the 3rd, 6th and later callbacks the loop stops at the first unfinished task.
            if (downCount%3 == 0 && task.progress.status != Progress.FINISH) {
                isSucced = false;
                dismissDialog();
                break;
            }
            if (task.progress.status != Progress.FINISH) {
                // restore rebuilds the task from its saved Progress record and starts it again,
                // which refills the queue and leads to another onAllTaskEnd.
                OkDownload.restore(task.progress).start();
                System.out.println("=====================>礼物再次下载下载完");
                isSucced = false;
            }
        }
        if (isSucced) {
            // Clearing the task map keeps this update's finished tasks out of the checks made
            // during a later update.
            OkDownload.getInstance().removeAll();
            SPUtils.getInstance().put("gift_version", TextUtils.isEmpty(ver) ? "0" : ver);
            SPUtils.getInstance().put("isBigGiftDownFinish", "1");
            dismissDialog();
            ToastUtils.showShort("更新完成");
        }

    }

    @Override
    protected void onDestroy() {
        // Detaches from the shared downloader before the activity is torn down.
        okDownload.removeOnAllTaskEndListener(this);
        super.onDestroy();
    }

}
