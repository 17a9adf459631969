/*
 * Settings screen for live streams with a row that picks a list layout mode and two toggles for
 * ranking stealth and room-entry stealth. initData restores all three settings from SPUtils
 * preferences. A tap on the row opens an action sheet that writes the chosen mode both to
 * Constant.SWITCHMODE and to the preferences. Each toggle change updates its 0/1 field and posts
 * only that field through switchStatus. The server's reply is then written back to the field and
 * to the preference under the same key, and initData reads that key on the next visit.
 */
package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.utils.Constant;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LiveManagerActivity extends BaseActivity {

    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;
    @BindView(R.id.text_liveType)
    TextView textLiveType;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;
    @BindView(R.id.tb_enterRoomHint)
    ToggleButton tbEnterRoomHint;

    /**
     * Ranking-stealth flag sent to the server: 1 when the toggle is checked and 0 otherwise. It is
     * replaced by the server's value after a successful reply.
     */
    private int rank_stealth = 0;
    private int enter_stealth = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.the_live_function));
    }

    @Override
    protected void initListener() {
        super.initListener();
        rvLiveList.setOnClickListener(v -> showDialog());
        //榜单隐身
        tbListInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selected state is kept equal to checked state so that state-based styling
                // follows the toggle, and initData sets both in the same way.
                tbListInvisible.setSelected(isChecked);
                if (isChecked) {
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                // Each change, on or off, sends its own request at once.
                switchStatus();
            }
        });
        //直播间隐身提示
        tbEnterRoomHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbEnterRoomHint.setSelected(isChecked);
                if (isChecked) {
                    enter_stealth = 1;
                } else {
                    enter_stealth = 0;
                }
                switchHintStatus();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //设置隐身模式选中状态
        String rankstatus = SPUtils.getInstance().getString("rank_stealth");
        if (TextUtils.equals(rankstatus, "1")) {
            tbListInvisible.setSelected(true);
            tbListInvisible.setChecked(true);
        } else {
            tbListInvisible.setSelected(false);
        }
        String enterstatus = SPUtils.getInstance().getString("enter_stealth");
        if (TextUtils.equals(enterstatus, "1")) {
            tbEnterRoomHint.setSelected(true);
            tbEnterRoomHint.setChecked(true);
        } else {
            tbEnterRoomHint.setSelected(false);
        }
        //设置直播模式
        String switchmode = SPUtils.getInstance().getString("switchmode");
        // An empty or missing mode and GRIDLAYOUT both show the small-window label. Any other
        // stored value, such as LINEARLAYOUT, shows the large-window label.
        if (TextUtils.isEmpty(switchmode)) {
            textLiveType.setText("小窗");
        } else if (TextUtils.equals(switchmode, "GRIDLAYOUT")) {
            textLiveType.setText("小窗");
        } else {
            textLiveType.setText("大窗");
        }
    }

    private void showDialog() {
        String[] mItems = getResources().getStringArray(R.array.select_live_item);
        ActionSheetDialog dialog = new ActionSheetDialog(LiveManagerActivity.this.mthis, mItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.textColor7)).cancelText(getResources().getColor(R.color.black)).show();

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            textLiveType.setText(mItems[position]);
            // Position 0 maps to GRIDLAYOUT and position 1 to LINEARLAYOUT. Any further array item
            // would change only the label and store nothing.
            if (position == 0) {
                // The mode is set both in the static field and in the stored preference, which
                // initData reads later.
                Constant.SWITCHMODE = "GRIDLAYOUT";
                SPUtils.getInstance().put("switchmode", "GRIDLAYOUT");
            } else if (position == 1) {
                Constant.SWITCHMODE = "LINEARLAYOUT";
                SPUtils.getInstance().put("switchmode", "LINEARLAYOUT");
            }
            dialog.dismiss();
        });
    }

    /**
     * Sends a map that holds only rank_stealth, so the other stealth setting is not part of this
     * request. On error the message is shown as a toast, and the field, the toggle and the
     * preference stay at the user's choice.
     */
    private void switchStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("rank_stealth", rank_stealth);

        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> data) {
                // Putting the constant first makes a null value count as 0. For example, a reply
                // of "1" sets the field to 1, and a reply of null or "0" sets it to 0.
                if ("1".equals(data.getData().getRank_stealth())) {
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                // initData compares this stored value with "1" next time, so the server's answer,
                // not the toggle, decides the restored state.
                SPUtils.getInstance().put("rank_stealth", StringUtils.getInsatance().getNullProcessing(data.getData().getRank_stealth()));
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

    /**
     * Same flow as switchStatus but for enter_stealth, sent to the same switchStatus endpoint
     * under a different key.
     */
    private void switchHintStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("enter_stealth", enter_stealth);

        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> data) {
                if ("1".equals(data.getData().getEnter_stealth())) {
                    enter_stealth = 1;
                } else {
                    enter_stealth = 0;
                }
                SPUtils.getInstance().put("enter_stealth", StringUtils.getInsatance().getNullProcessing(data.getData().getEnter_stealth()));
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

}
