/*
 * Lets the user compose a live-room red packet and send it. Two string fields hold the mode.
 * redType chooses between a lucky packet, where the gold field is the total, and an even split,
 * where the gold field is the per-packet amount. liveType chooses between the current room and all
 * rooms. Text watchers on the gold and count fields keep textAllMoney and the send button's alpha
 * in step, and changeRedType rewrites the gold field when the mode flips, which fires those
 * watchers again. The send button acts only at alpha 1, which is set only when both numbers parse
 * to nonzero. onSendRedPacket then posts the form and, on success, broadcasts the new packet id
 * and leaves the screen.
 */
package com.dratelor.doushu.ui.fragment;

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
import com.dratelor.doushu.entity.response.SendRedPacketBean;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonFragment extends BaseFragment {

    @BindView(R.id.iv_spell)
    ImageView       ivSpell;
    @BindView(R.id.text_currentRedType)
    TextView        textCurrentRedType;
    @BindView(R.id.text_changeRedType)
    TextView        textChangeRedType;
    @BindView(R.id.text_type)
    TextView        textType;
    @BindView(R.id.text_goldNum)
    EditText        editGoldNum;
    @BindView(R.id.text_gold)
    TextView        textGold;
    @BindView(R.id.text_redNumName)
    TextView        textRedNumName;
    @BindView(R.id.text_redNum)
    EditText        editRedNum;
    @BindView(R.id.text_unit)
    TextView        textUnit;
    @BindView(R.id.text_allRoom)
    TextView        textAllRoom;
    @BindView(R.id.text_currentRoom)
    TextView        textCurrentRoom;
    @BindView(R.id.text_allMoney)
    TextView        textAllMoney;
    @BindView(R.id.text_sendRedPacket)
    TextView        textSendRedPacket;
    @BindView(R.id.text_sendRedUnit)
    TextView        textSendRedUnit;
    /**
     * Set only through changeRedType. It writes this field before rewriting the inputs, so the
     * watchers fired by those writes already see the new mode.
     */
    private         String          redType  = "allMoney";//红包类型  redType   allMoney拼手气   common 均分
    /**
     * Read only when sending, to choose sale_type. changeRoomType keeps it in step with the
     * selected state of the two room views.
     */
    private         String          liveType = "currentRoom";//直播间  currentRoom  allRoom
    /**
     * Filled from the arguments in initData and sent as scene_id.
     */
    private         String          roomId   = "";

    @Override
    protected void initView() {
        // Both unit labels show the same string, read from the "init" preferences store.
        textGold.setText(SPUtils.getInstance("init").getString("app_recharge_unit"));
        textSendRedUnit.setText(SPUtils.getInstance("init").getString("app_recharge_unit"));
    }

    /**
     * initData reads roomId back from the arguments this sets.
     */
    public static CommonFragment newInstance(String roomId) {
        CommonFragment fragment = new CommonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // The button starts dimmed; the helpers below raise it to 1 only when both inputs are
        // nonzero.
        textSendRedPacket.setAlpha(0.6f);
        // The current values are re-applied rather than constants, so a repeated initData keeps
        // the user's choices and only refreshes the views.
        changeRoomType(liveType);//初始化当前直播间
        changeRedType(redType);//初始化当前红包类型
        roomId = getArguments().getString("roomId");
    }

    /**
     * Delegates to initData, so each call re-runs the whole setup, including re-reading roomId.
     */
    @Override
    protected void isCanLoadData() {
        initData();
    }

    @OnClick({R.id.text_changeRedType, R.id.text_currentRoom,
            R.id.text_allRoom, R.id.text_sendRedPacket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_changeRedType://改变当前的红包类型
                // Toggles the mode: any value other than "allMoney" switches to "allMoney".
                if (TextUtils.equals(redType, "allMoney"))
                    changeRedType("common");
                else
                    changeRedType("allMoney");
                break;
            case R.id.text_currentRoom://改变当前的直播间
                changeRoomType("currentRoom");
                break;
            case R.id.text_allRoom:
                changeRoomType("allRoom");
                break;
            case R.id.text_sendRedPacket:
                //发红包
                if (textSendRedPacket.getAlpha() == 1f)
                    onSendRedPacket();
                break;
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        editGoldNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                // In lucky mode the typed gold is the total, so it is mirrored straight into
                // textAllMoney, which shows "0" when the field is cleared.
                if (TextUtils.equals(redType, "allMoney")) {
                    textAllMoney.setText(TextUtils.isEmpty(charSequence) ? "0" : charSequence);
                    int goldNum = StringUtils.getInsatance().toInt(TextUtils.isEmpty(charSequence) ? "0" : charSequence);
                    int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
                    if (redNum != 0 && goldNum != 0)
                        textSendRedPacket.setAlpha(1f);
                    else
                        textSendRedPacket.setAlpha(0.6f);
                } else {
                    // In split mode the total is derived instead, as the per-packet amount times
                    // the count.
                    onCommonMoneyResult();
                }
            }
        });

        editRedNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                // Mirrors the gold watcher: split mode recomputes the total, while lucky mode only
                // re-checks the two numbers.
                if (TextUtils.equals(redType, "common")) {
                    onCommonMoneyResult();
                } else {
                    int goldNum = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
                    int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
                    if (redNum != 0 && goldNum != 0)
                        textSendRedPacket.setAlpha(1f);
                    else
                        textSendRedPacket.setAlpha(0.6f);
                }
            }
        });
    }

    /**
     * 改变红包类型
     *
     * @param type
     */
    private void changeRedType(String type) {
        // Any other type value is ignored and leaves every field unchanged.
        switch (type) {
            case "common":
                textType.setText("单个金额");
                ivSpell.setVisibility(View.GONE);
                // redType is assigned before onCommonMoney, so the gold watcher fired by its
                // setText already takes the split branch.
                redType = "common";
                textCurrentRedType.setText("当前为均分红包，");
                textChangeRedType.setText("改为拼手气红包");
                onCommonMoney();
                break;
            case "allMoney":
                textType.setText("总金额");
                ivSpell.setVisibility(View.VISIBLE);
                redType = "allMoney";
                textCurrentRedType.setText("当前为拼手气红包，");
                textChangeRedType.setText("改为均分红包");
                onAllMoney();
                break;
        }
    }

    /**
     * 总金额红包
     */
    private void onAllMoney() {
        // Both fields must be non-blank. Otherwise the button is dimmed and the gold field is left
        // as typed.
        if (!TextUtils.isEmpty(editGoldNum.getText().toString().trim()) && !TextUtils.isEmpty(editRedNum.getText().toString().trim())) {
            int goldNum = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
            int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
            if (redNum != 0 && goldNum != 0)
                textSendRedPacket.setAlpha(1f);
            else
                textSendRedPacket.setAlpha(0.6f);
            // Writing the total back into the gold field fires the gold watcher. In lucky mode
            // that copies it to textAllMoney and re-checks alpha.
            editGoldNum.setText(textAllMoney.getText());
        } else {
            textSendRedPacket.setAlpha(0.6f);
        }
    }

    /**
     * 单个金额的红包
     */
    private void onCommonMoney() {
        // Turns the shown total into a per-packet amount by integer division. Example: a total of
        // 10 with a count of 3 gives 3 each. Once the watchers are registered, the gold watcher
        // multiplies back, so the total shown becomes 9.
        if (!TextUtils.isEmpty(textAllMoney.getText().toString().trim())) {//有总金额
            if (!TextUtils.isEmpty(editRedNum.getText().toString().trim())) {
                int allGoldNum = StringUtils.getInsatance().toInt(textAllMoney.getText().toString());
                int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
                try {
                    // A zero count skips the division and leaves the whole total as the per-packet
                    // value. The button still stays dimmed because redNum is 0.
                    if (redNum != 0)
                        allGoldNum = allGoldNum / redNum;
                } catch (Exception e) {
                    allGoldNum = 0;
                    e.printStackTrace();
                }
                editGoldNum.setText(String.valueOf(allGoldNum));

                if (allGoldNum == 0 || redNum == 0)
                    textSendRedPacket.setAlpha(0.6f);
                else
                    textSendRedPacket.setAlpha(1f);
            } else {
                // Without a count, the total is copied across unchanged, so switching modes does
                // not lose it.
                editGoldNum.setText(textAllMoney.getText().toString().trim());
                textSendRedPacket.setAlpha(0.6f);
            }
        } else {
            // With no total at all, the per-packet field is reset to 0.
            editGoldNum.setText("0");
            textSendRedPacket.setAlpha(0.6f);
        }
    }

    /**
     * 均分红包：由单个金额和个数计算总金额
     */
    private void onCommonMoneyResult() {
        // Example: 5 per packet with a count of 4 shows a total of 20 and enables sending. A count
        // of 0 shows a total of 0 and dims the button.
        if (!TextUtils.isEmpty(editGoldNum.getText().toString().trim()) && !TextUtils.isEmpty(editRedNum.getText().toString().trim())) {
            int goldNum = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
            int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
            if (redNum != 0 && goldNum != 0)
                textSendRedPacket.setAlpha(1f);
            else
                textSendRedPacket.setAlpha(0.6f);
            textAllMoney.setText(String.valueOf(goldNum * redNum));
        } else {
            textSendRedPacket.setAlpha(0.6f);
        }
    }


    /**
     * 改变当前房间类型
     *
     * @param type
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
        }
    }

    /**
     * 发送红包
     */
    private void onSendRedPacket() {
        // bean carries the gold field, which is the total in lucky mode and the per-packet amount
        // in split mode. amount carries the count.
        Map<String, Object> map = new HashMap<>(16);
        map.put("type", "normal");
        map.put("open_type", TextUtils.equals(redType, "common") ? "average" : "luck");
        map.put("sale_type", TextUtils.equals(liveType, "currentRoom") ? "c2b" : "c2o");
        map.put("bean", editGoldNum.getText().toString());
        map.put("amount", editRedNum.getText().toString());
        map.put("scene", "live");
        map.put("scene_id", roomId);

        // The fields are sent as typed, without re-parsing; the alpha check in onViewClicked is
        // the only gate.
        AppApiService.getInstance().sendRedPacket(map, new NetObserver<SendRedPacketBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription is collected in the base fragment's composite.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(SendRedPacketBean result) {
                // The new packet id is posted on the default EventBus under "sendRedPacket" before
                // the screen is left through the activity's back press.
                String id = result.getData().getRed_id();
                EventBus.getDefault().post(new MessageEvent("sendRedPacket", id));
                getActivity().onBackPressed();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common;
    }

    /**
     * The empty body without a super call means the superclass handling of visibility hints does
     * not run for this fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }
}
