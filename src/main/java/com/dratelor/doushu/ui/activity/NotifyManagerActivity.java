/*
 * Shows a notification settings screen with eight on/off switches, whose starting state is read
 * from SPUtils preferences. Each switch's listener mirrors its checked state into setSelected and
 * into an int field, then calls switchStatus. switchStatus sends all eight fields together through
 * AppApiService. On success, the values returned by the server are written back into the same
 * preference keys, plus download_switch, so the next visit starts from them. On failure only a
 * toast is shown, and the switches and fields keep the user's choice.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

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

public class NotifyManagerActivity extends BaseActivity implements View.OnClickListener {

    //0关闭 1开放
    private int comment_push = 0;
    /**
     * Every request carries all eight fields, not just the one that changed, so each field must
     * always match its switch or it would overwrite the server's value for that setting.
     */
    private int like_push = 0;
    private int follow_push = 0;
    private int follow_new_push = 0;
    private int follow_live_push = 0;
    private int recommend_push = 0;
    private int msg_push = 0;
    private int at_push = 0;
    /**
     * NotifyManagerActivity_ViewBinding fills these views. Several field names differ from their
     * ids: for example, tbfollow_push is bound to comment_togglebtn and tblike_push to
     * tb_list_invisible.
     */
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_atpush)
    TextView tv_atpush;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_reminder_switch)
    ToggleButton tbcomment_push;
    @BindView(R.id.rl_reminder_switch)
    RelativeLayout rlReminderSwitch;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tblike_push;
    @BindView(R.id.rl_list_invisible)
    RelativeLayout rlListInvisible;
    @BindView(R.id.comment_togglebtn)
    ToggleButton tbfollow_push;
    @BindView(R.id.comment_people_toggle)
    ToggleButton tbfollow_new_push;
    @BindView(R.id.recommend_videoe_toggle)
    ToggleButton recommendVideoeToggle;
    @BindView(R.id.commend_live_toggle)
    ToggleButton tbfollow_live_push;
    @BindView(R.id.private_msg_toggle)
    ToggleButton tbmsg_push;

    @BindView(R.id.atpush_togglebtn)
    ToggleButton atpush_togglebtn;
    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_black)
    RelativeLayout rvBlack;
    @BindView(R.id.rv_black_recommend_video)
    RelativeLayout rvBlackRecommendVideo;
    @BindView(R.id.rv_black_commend_live)
    RelativeLayout rvBlackCommendLive;
    @BindView(R.id.rv_black_private_msg)
    RelativeLayout rvBlackPrivateMsg;
    @BindView(R.id.rv_at_push)
    RelativeLayout rv_at_push;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is placed below the status bar. The status bar takes the page background
        // colour with light text, and the navigation bar is black.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.notify_manager));
        tv_atpush.setText("@我的");
        // Only the stored string "1" counts as on. Any other value, including a key that was never
        // written, leaves the switch off. The change listeners are set later in initListener, so
        // restoring the checked state here sends no request.
        if(SPUtils.getInstance().getString("comment_push").equals("1")){
            comment_push = 1;
            // Selected is set alongside checked, the same way each listener mirrors it, so
            // drawables keyed on either state agree. In the else branches only selected is reset.
            tbcomment_push.setSelected(true);
            tbcomment_push.setChecked(true);
        }else {
            comment_push = 0;
            tbcomment_push.setSelected(false);
        }
        if(SPUtils.getInstance().getString("like_push").equals("1")){
            tblike_push.setSelected(true);
            tblike_push.setChecked(true);
            like_push = 1;
        }else {
            like_push = 0;
            tblike_push.setSelected(false);
        }
        if(SPUtils.getInstance().getString("follow_push").equals("1")){
            follow_push = 1;
            tbfollow_push.setSelected(true);
            tbfollow_push.setChecked(true);
        }else {
            follow_push = 0;
            tbfollow_push.setSelected(false);
        }
        if(SPUtils.getInstance().getString("follow_new_push").equals("1")){
            tbfollow_new_push.setSelected(true);
            tbfollow_new_push.setChecked(true);
            follow_new_push = 1;
        }else {
            tbfollow_new_push.setSelected(false);
            follow_new_push = 0;
        }
        if(SPUtils.getInstance().getString("follow_live_push").equals("1")){
            follow_live_push = 1;
            tbfollow_live_push.setSelected(true);
            tbfollow_live_push.setChecked(true);
        }else {
            follow_live_push = 0;
            tbfollow_live_push.setSelected(false);
        }
        if(SPUtils.getInstance().getString("recommend_push").equals("1")){
            recommend_push = 1;
            recommendVideoeToggle.setSelected(true);
            recommendVideoeToggle.setChecked(true);
        }else {
            recommend_push = 0;
            recommendVideoeToggle.setSelected(false);
        }
        if(SPUtils.getInstance().getString("msg_push").equals("1")){
            msg_push = 1;
            tbmsg_push.setSelected(true);
            tbmsg_push.setChecked(true);
        }else {
            msg_push = 0;
            tbmsg_push.setSelected(false);
        }

        // switchStatus stores at_push as returned, without getNullProcessing, but the same "1"
        // test applies to it here.
        if(SPUtils.getInstance().getString("at_push").equals("1")){
            at_push = 1;
            atpush_togglebtn.setSelected(true);
            atpush_togglebtn.setChecked(true);
        }else {
            at_push = 0;
            atpush_togglebtn.setSelected(false);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Inside this callback isChecked and atpush_togglebtn.isChecked() agree. The field is
        // updated before switchStatus so that the request carries the new value. Each flip sends
        // its own request.
        atpush_togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                atpush_togglebtn.setSelected(isChecked);
                if(atpush_togglebtn.isChecked()){
                    at_push = 1 ;
                } else{
                    at_push = 0 ;
                }
                switchStatus();
            }
        });

        // Each remaining switch follows the same pattern: mirror checked into selected, set the
        // matching field, then send the full set.
        tblike_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tblike_push.setSelected(isChecked);
                if(tblike_push.isChecked()){
                    like_push = 1 ;
                } else{
                    like_push = 0 ;
                }
                switchStatus();
            }
        });
        tbcomment_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbcomment_push.setSelected(isChecked);
                if(tbcomment_push.isChecked()){
                    comment_push = 1 ;
                } else{
                    comment_push = 0 ;
                }
                switchStatus();
            }
        });

        tbfollow_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_push.setSelected(isChecked);
                if(tbfollow_push.isChecked()){
                    follow_push = 1 ;
                } else{
                    follow_push = 0 ;
                }
                switchStatus();
            }
        });

        tbfollow_new_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_new_push.setSelected(isChecked);
                if(tbfollow_new_push.isChecked()){
                    follow_new_push = 1 ;
                } else{
                    follow_new_push = 0 ;
                }
                switchStatus();
            }
        });

        recommendVideoeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recommendVideoeToggle.setSelected(isChecked);
                if(recommendVideoeToggle.isChecked()){
                    recommend_push = 1 ;
                } else{
                    recommend_push = 0 ;
                }
                switchStatus();
            }
        });

        tbfollow_live_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_live_push.setSelected(isChecked);
                if(tbfollow_live_push.isChecked()){
                    follow_live_push = 1 ;
                } else{
                    follow_live_push = 0 ;
                }
                switchStatus();
            }
        });
        tbmsg_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbmsg_push.setSelected(isChecked);
                if(tbmsg_push.isChecked()){
                    msg_push = 1 ;
                } else{
                    msg_push = 0 ;
                }
                switchStatus();
            }
        });
    }

    /**
     * The map keys are the same names as the preference keys read in initView. For example,
     * turning likes off while comments are on sends comment_push=1 and like_push=0, with the other
     * six as they stand.
     */
    private void switchStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_push", comment_push);
        map.put("like_push", like_push);
        map.put("follow_push", follow_push);
        map.put("follow_new_push", follow_new_push);
        map.put("recommend_push", recommend_push);
        map.put("follow_live_push", follow_live_push);
        map.put("msg_push", msg_push);
        map.put("at_push", at_push);
        // The request's Disposable is passed to addCompositeDisposable, which adds it to the
        // activity's disposable collection.
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                // A key is rewritten only when the server returned that field, so absent fields
                // keep their previously stored value.
                if (response.getData().getComment_push()!=null){
                    SPUtils.getInstance().put("comment_push", StringUtils.getInsatance().getNullProcessing(response.getData().getComment_push()));
                }
                if (response.getData().getFollow_new_push()!=null){
                    SPUtils.getInstance().put("follow_new_push", StringUtils.getInsatance().getNullProcessing(response.getData().getFollow_new_push()));
                }
                if (response.getData().getLike_push()!=null){
                    SPUtils.getInstance().put("like_push", StringUtils.getInsatance().getNullProcessing(response.getData().getLike_push()));
                }
                if (response.getData().getFollow_push()!=null){
                    SPUtils.getInstance().put("follow_push", StringUtils.getInsatance().getNullProcessing(response.getData().getFollow_push()));
                }
                if (response.getData().getMsg_push()!=null){
                    SPUtils.getInstance().put("msg_push", StringUtils.getInsatance().getNullProcessing(response.getData().getMsg_push()));
                }
                if (response.getData().getFollow_live_push()!=null){
                    SPUtils.getInstance().put("follow_live_push", StringUtils.getInsatance().getNullProcessing(response.getData().getFollow_live_push()));
                }
                if (response.getData().getRecommend_push()!=null){
                    SPUtils.getInstance().put("recommend_push", StringUtils.getInsatance().getNullProcessing(response.getData().getRecommend_push()));
                }
                // download_switch has no switch on this screen but is stored from the same
                // response.
                if (response.getData().getDownload_switch()!=null){
                    SPUtils.getInstance().put("download_switch", StringUtils.getInsatance().getNullProcessing(response.getData().getDownload_switch()));
                }
                if (response.getData().getAt_push()!=null){
                    // Unlike the other keys, at_push is stored as returned, without
                    // getNullProcessing.
                    SPUtils.getInstance().put("at_push", response.getData().getAt_push());
                }

            }

            @Override
            public void onError(int code, String message) {
                // Nothing is rolled back here. The switch and its field keep the new value while
                // the stored preference keeps the old one, so the next visit shows the old state.
                // The server's message is appended directly to the prefix.
                ToastUtils.showShort("设置失败"+message);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_notifymanager;
    }

    /**
     * This method has no body, so clicks routed here do nothing. The switches work through their
     * change listeners instead.
     */
    @Override
    public void onClick(View v) {
    }
}
