/*
 * Shows two toggle switches for short-video settings and keeps them in step with locally stored
 * preferences and the server. initView restores each toggle from SPUtils, and initListener then
 * attaches the listeners. Every change of either toggle sends both current flags in one
 * switchStatus request. A successful reply writes the server's values back into SPUtils, which the
 * next initView reads; a failed one only shows a toast.
 */
package com.dratelor.doushu.ui.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 短视频管理界面
 */
public class VideoManagerActivity extends BaseActivity {
    @BindView(R.id.wifi_auto_open_toggle)
    ToggleButton wifiAutoOpen;
    @BindView(R.id.allow_video_toggle)
    ToggleButton allowVide;
    /**
     * Both flags hold 1 for on and 0 for off and are sent together. So a request from one toggle
     * also carries the other toggle's current value.
     */
    private int download_switch = 0;    //是否开启非wifi下载
    private int autoplay_switch = 0;    //是否开启自动播放

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_manager;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("短视频功能设置");
        // Only a stored value of exactly "1" turns the toggle on; any other stored value takes the
        // else branch.
        if (SPUtils.getInstance().getString("download_switch").equals("1")) {
            download_switch = 1;
            // The listeners are set later (initListener), so restoring here sends no request.
            allowVide.setSelected(true);
            allowVide.setChecked(true);
        } else {
            // The off branch sets only the selected state and leaves the checked state as the
            // layout defines it.
            download_switch = 0;
            allowVide.setSelected(false);
        }
        if (SPUtils.getInstance().getString("autoplay_switch").equals("1")) {
            autoplay_switch = 1;
            wifiAutoOpen.setSelected(true);
            wifiAutoOpen.setChecked(true);
        } else {
            autoplay_switch = 0;
            wifiAutoOpen.setSelected(false);

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        allowVide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setSelected mirrors the checked state so the two view states agree. The isChecked()
            // call below then reads the same value as the isChecked argument.
            allowVide.setSelected(isChecked);
            if (allowVide.isChecked()) {
                download_switch = 1;
            } else {
                download_switch = 0;
            }
            // Example: turning this toggle on while autoplay is off sends download_switch=1 and
            // autoplay_switch=0.
            switchStatus();

        });
        wifiAutoOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wifiAutoOpen.setSelected(isChecked);
                if (wifiAutoOpen.isChecked()) {
                    autoplay_switch = 1;
                } else {
                    autoplay_switch = 0;
                }
                switchStatus();
            }
        });
    }

    //开启或关闭一些非wifi设备下载或自动播放功能
    private void switchStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("download_switch", download_switch);
        params.put("autoplay_switch", autoplay_switch);
        // Runs asynchronously. Both in-memory flags have already changed before the reply arrives.
        AppApiService.getInstance().switchStatus(params, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                // Stores the values from the server's reply, passed through getNullProcessing,
                // rather than the values just sent. The preferences therefore follow what the
                // server reports.
                SPUtils.getInstance().put("download_switch",
                        StringUtils.getInsatance().getNullProcessing(response.getData().getDownload_switch()));
                SPUtils.getInstance().put("autoplay_switch",
                        StringUtils.getInsatance().getNullProcessing(response.getData().getAutoplay_switch()));
            }

            @Override
            public void onError(int code, String msg) {
                // On error, the toggle and its field keep the new position while the stored
                // preference keeps its earlier value. Reopening the screen shows the stored value.
                ToastUtils.showShort("设置失败");
            }
        });
    }

}
