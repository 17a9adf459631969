/*
 * Lets the user send a command-type red packet in a live room: a command is picked in
 * CommandChoiceActivity, then a packet count (editRedNum) and an amount (editGoldNum) are entered.
 * In "allMoney" mode the amount is the total and textAllMoney mirrors it; in "common" mode the
 * amount is per packet and textAllMoney shows amount times count. Text watchers, the mode switch
 * and the activity result all recompute the send button, whose enabled state is kept only as alpha
 * 1 versus 0.6. onSendRedPacket posts the values and, on success, broadcasts the new red id and
 * leaves the screen.
 */
package com.dratelor.doushu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.CommandListBean;
import com.dratelor.doushu.entity.response.SendRedPacketBean;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.ui.activity.CommandChoiceActivity;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommandFragment extends BaseFragment {
    @BindView(R.id.text_commandName)
    TextView textCommandName;
    @BindView(R.id.text_redNum)
    EditText editRedNum;
    @BindView(R.id.text_goldNum)
    EditText editGoldNum;
    @BindView(R.id.text_gold)
    TextView textGold;
    @BindView(R.id.text_redNumName)
    TextView textRedNumName;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.text_currentRedType)
    TextView textCurrentRedType;
    @BindView(R.id.text_changeRedType)
    TextView textChangeRedType;
    @BindView(R.id.text_allMoney)
    TextView textAllMoney;
    @BindView(R.id.text_currentRoom)
    TextView textCurrentRoom;
    @BindView(R.id.text_allRoom)
    TextView textAllRoom;
    @BindView(R.id.text_sendRedPacket)
    TextView textSendRedPacket;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_spell)
    ImageView ivSpell;
    @BindView(R.id.text_setCommand)
    TextView textSetCommand;
    @BindView(R.id.text_sendRedUnit)
    TextView textSendRedUnit;

    /**
     * The text watchers branch on this value, so changeRedType assigns it before recalculating and
     * the setText calls made there already see the new mode.
     */
    private String redType = "allMoney"; //common(均分红包),allMoney(拼手气红包)
    private String liveType = "currentRoom"; //currentRoom(当前直播间),allRoom(全站)
    /**
     * Assigned only in onActivityResult; the send click and the allMoney enable checks require it
     * to be non-null.
     */
    private CommandListBean.DataBean commandContent;
    private String roomId;


    @Override
    protected void initView() {
        // The currency unit comes from the "init" preferences key "app_recharge_unit" and labels
        // both the amount and the total.
        textGold.setText(SPUtils.getInstance("init").getString("app_recharge_unit"));
        textSendRedUnit.setText(SPUtils.getInstance("init").getString("app_recharge_unit"));
    }

    /**
     * roomId is read back in initData and later sent as scene_id.
     */
    public static CommandFragment newInstance(String roomId) {
        CommandFragment commandFragment = new CommandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        commandFragment.setArguments(bundle);
        return commandFragment;
    }

    @Override
    protected void isCanLoadData() {
        // Delegating to initData re-applies the current liveType and redType to the views and
        // rereads roomId each time this hook runs.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_command;
    }

    @Override
    protected void initData() {
        super.initData();
        textSendRedPacket.setAlpha(0.6f);
        changeRoomType(liveType);
        changeRedType(redType);

        roomId = getArguments().getString("roomId");
    }

    @OnClick({
            R.id.text_commandName,
            R.id.text_allRoom,
            R.id.text_changeRedType,
            R.id.text_currentRoom,
            R.id.text_sendRedPacket,
            R.id.iv_more,
            R.id.text_setCommand
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_commandName:
            case R.id.iv_more:
                // The chosen command comes back in onActivityResult, which only accepts request
                // code 1220 with result code 1221.
                gotoActivityForResult(CommandChoiceActivity.class, false, null);
                break;
            case R.id.text_allRoom:
                changeRoomType("allRoom");
                break;
            case R.id.text_changeRedType:
                if (TextUtils.equals(redType, "allMoney")) {
                    changeRedType("common");
                } else {
                    changeRedType("allMoney");
                }
                break;
            case R.id.text_currentRoom:
                changeRoomType("currentRoom");
                break;
            case R.id.text_sendRedPacket:
                // Alpha doubles as the enabled flag: only an exact 1, set by the recalculations,
                // together with a chosen command leads to a send.
                if (textSendRedPacket.getAlpha() == 1 && commandContent != null) {
                    onSendRedPacket();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        editGoldNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // In allMoney mode the typed amount is the total, so it is copied to textAllMoney
                // (blank shows "0"); the button enables only when count, amount and command are
                // all set and non-zero.
                if (TextUtils.equals(redType, "allMoney")) {
                    textAllMoney.setText(TextUtils.isEmpty(s) ? "0" : s);
                    int goldNum = StringUtils.getInsatance().toInt(TextUtils.isEmpty(s) ? "0" : s);
                    if (StringUtils.getInsatance().toInt(editRedNum.getText().toString()) != 0 && goldNum != 0 && commandContent != null) {
                        textSendRedPacket.setAlpha(1);
                    } else {
                        textSendRedPacket.setAlpha(0.6f);
                    }
                } else {
                    // In common mode the typed amount is per packet, so the total is recomputed.
                    onCommonMoneyResult();
                }
            }
        });
        editRedNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // A new count changes the total in common mode; in allMoney mode the total stays
                // and only the button is rechecked.
                if (TextUtils.equals(redType, "common")) {
                    onCommonMoneyResult();
                } else {
                    int goldNum = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
                    if (StringUtils.getInsatance().toInt(editRedNum.getText().toString()) != 0 && goldNum != 0 && commandContent != null) {
                        textSendRedPacket.setAlpha(1);
                    } else {
                        textSendRedPacket.setAlpha(0.6f);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1220 && resultCode == 1221) {
            // The button is rechecked because a command may have been the only missing condition,
            // e.g. count 5 and amount 100 already typed become sendable here.
            commandContent = data.getParcelableExtra("commandContent");
            textCommandName.setText(commandContent.getCommand());
            int goldNum = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
            if (StringUtils.getInsatance().toInt(editRedNum.getText().toString()) != 0 && goldNum != 0 && commandContent != null) {
                textSendRedPacket.setAlpha(1);
            } else {
                textSendRedPacket.setAlpha(0.6f);
            }
        }
    }

    private void changeRedType(String type) {
        switch (type) {
            case "common":
                //单个金额
                textType.setText("单个金额");
                ivSpell.setVisibility(View.GONE);
                // Set before onCommonMoney so the editGoldNum watcher triggered by its setText
                // takes the common branch.
                redType = "common";
                textCurrentRedType.setText("当前为均分红包，");
                textChangeRedType.setText("改为拼手气红包");
                onCommonMoney();
                break;
            case "allMoney":
                //总金额
                textType.setText("总金额");
                ivSpell.setVisibility(View.VISIBLE);
                redType = "allMoney";

                textCurrentRedType.setText("当前为拼手气红包，");
                textChangeRedType.setText("改为均分红包");
                // onAllMoney writes the current total back into editGoldNum, so a per-packet 3
                // with count 3 (total 9) becomes an amount of 9.
                onAllMoney();
                break;
        }
    }

    private void onAllMoney() {
        // With either field blank the button is disabled and the amount is left untouched.
        if (TextUtils.isEmpty(editGoldNum.getText().toString().trim()) || TextUtils.isEmpty(editRedNum.getText().toString().trim())) {
            textSendRedPacket.setAlpha(0.6f);
        } else {
            int goldNum = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
            if (StringUtils.getInsatance().toInt(editRedNum.getText().toString()) != 0 && goldNum != 0 && commandContent != null) {
                textSendRedPacket.setAlpha(1);
            } else {
                textSendRedPacket.setAlpha(0.6f);
            }
            // setText fires the editGoldNum watcher in allMoney mode, which copies the same text
            // back to textAllMoney and rechecks the button.
            editGoldNum.setText(textAllMoney.getText());
        }
    }

    private void onCommonMoney() {
        // A blank total resets the amount to "0" and disables the button.
        if (TextUtils.isEmpty(textAllMoney.getText().toString().trim())) {
            editGoldNum.setText("0");
            textSendRedPacket.setAlpha(0.6f);
        } else {
            if (TextUtils.isEmpty(editRedNum.getText().toString().trim())) {
                // Without a count there is nothing to divide by, so the whole total becomes the
                // amount.
                editGoldNum.setText(textAllMoney.getText().toString().trim());
                textSendRedPacket.setAlpha(0.6f);
            } else {
                int allNum = StringUtils.getInsatance().toInt(textAllMoney.getText().toString());
                int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
                int goldNum = allNum;
                if (redNum != 0) {
                    try {
                        // Integer division drops the remainder: total 10 with count 3 gives 3 per
                        // packet, and the watcher fired by the following setText recomputes the
                        // total as 9.
                        goldNum = allNum / redNum;
                    } catch (Exception e) {
                        e.printStackTrace();
                        goldNum = 0;
                    }
                }
                editGoldNum.setText(String.valueOf(goldNum));
                // Decided after setText, so it overrides the alpha that onCommonMoneyResult set
                // from the watcher.
                if (goldNum == 0 || redNum == 0) {
                    textSendRedPacket.setAlpha(0.6f);
                } else {
                    textSendRedPacket.setAlpha(1);
                }
            }
        }

    }

    private void onCommonMoneyResult() {
        if (TextUtils.isEmpty(editGoldNum.getText().toString().trim()) || TextUtils.isEmpty(editRedNum.getText().toString().trim())) {
            textSendRedPacket.setAlpha(0.6f);
        } else {
            int goldNum = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
            int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
            // commandContent is not consulted here, unlike the allMoney checks; the send click
            // still requires it.
            if (redNum != 0 && goldNum != 0) {
                textSendRedPacket.setAlpha(1);
            } else {
                textSendRedPacket.setAlpha(0.6f);
            }
            // Total is per-packet amount times count in int arithmetic, e.g. 20 times 5 shows 100;
            // products beyond Integer.MAX_VALUE wrap.
            textAllMoney.setText(String.valueOf(goldNum * redNum));
        }
    }

    /**
     * The two room options are mutually exclusive selections; an unrecognised type changes
     * nothing.
     */
    private void changeRoomType(String type) {
        switch (type) {
            case "currentRoom":
                textCurrentRoom.setSelected(true);
                textAllRoom.setSelected(false);
                liveType = "currentRoom";
                break;
            case "allRoom":
                textCurrentRoom.setSelected(false);
                textAllRoom.setSelected(true);
                liveType = "allRoom";
                break;
            default:
                break;
        }
    }

    private void onSendRedPacket() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "command");
        // Common mode maps to "average", otherwise "luck"; currentRoom maps to "c2b", otherwise
        // "c2o".
        params.put("open_type", TextUtils.equals(redType, "common") ? "average" : "luck");
        params.put("sale_type", TextUtils.equals(liveType, "currentRoom") ? "c2b" : "c2o");
        // bean is the typed amount (per packet in common mode, total in allMoney mode) and amount
        // is the packet count, both sent as raw text.
        params.put("bean", editGoldNum.getText().toString());
        params.put("amount", editRedNum.getText().toString());
        params.put("command_id", commandContent.getCommand_id());
        params.put("scene", "live");
        params.put("scene_id", roomId);
        AppApiService.getInstance().sendRedPacket(params, new NetObserver<SendRedPacketBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(SendRedPacketBean sendRedPacketBean) {
                // The new red id is broadcast as a "sendRedPacket" MessageEvent before
                // onBackPressed leaves this screen.
                String redId = sendRedPacketBean.getData().getRed_id();
                EventBus.getDefault().post(new MessageEvent("sendRedPacket",redId));
                getActivity().onBackPressed();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }
}
