/*
 * Builds a red-packet form for a live room with three numbers: gold, packet count and share count.
 * There are two modes. In "allMoney" (sent as luck) the gold field holds the total. In "common"
 * (sent as average) the gold field holds a per-packet amount, and the total is per-packet × count.
 * Text watchers keep textAllMoney current and set the send button's alpha to 0.6 or 1.
 * onViewClicked sends only when alpha is exactly 1, so alpha acts as the enabled flag. A
 * successful send posts a "sendRedPacket" MessageEvent carrying the red id and leaves the screen.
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

public class PopularityFragment extends BaseFragment {
    @BindView(R.id.iv_spell)
    ImageView ivSpell;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.text_goldNum)
    EditText editGoldNum;
    @BindView(R.id.text_gold)
    TextView textGold;
    @BindView(R.id.text_currentRedType)
    TextView textCurrentRedType;
    @BindView(R.id.text_changeRedType)
    TextView textChangeRedType;
    @BindView(R.id.text_redNumName)
    TextView textRedNumName;
    @BindView(R.id.text_redNum)
    EditText editRedNum;
    @BindView(R.id.text_touchName)
    TextView textTouchName;
    @BindView(R.id.text_touchNum)
    EditText editTouchNum;
    @BindView(R.id.text_allMoney)
    TextView textAllMoney;
    @BindView(R.id.text_sendRedPacket)
    TextView textSendRedPacket;
    @BindView(R.id.text_sendRedUnit)
    TextView textSendRedUnit;
    /**
     * Either "allMoney" or "common". It decides which value the gold field holds, how the watchers
     * react, and the open_type that is sent.
     */
    private String redType = "allMoney";
    /**
     * Stays empty until initData reads the argument that newInstance stored.
     */
    private String roomId = "";

    @Override
    protected void initView() {
        // Both unit labels show the same text, the "app_recharge_unit" string from the "init"
        // preferences.
        textGold.setText(SPUtils.getInstance("init").getString("app_recharge_unit"));
        textSendRedUnit.setText(SPUtils.getInstance("init").getString("app_recharge_unit"));
    }

    /**
     * Stores the room id in the fragment's arguments, where Android keeps it across fragment
     * recreation.
     */
    public static PopularityFragment newInstance(String roomId) {
        PopularityFragment fragment = new PopularityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts greyed out. changeRedType then applies the current mode's labels and recomputes
        // whether sending is possible.
        textSendRedPacket.setAlpha(0.6f);
        changeRedType(redType);
        roomId = getArguments().getString("roomId");


    }

    /**
     * Runs initData each time the base class calls this hook, which re-applies the current mode
     * and button state.
     */
    @Override
    protected void isCanLoadData() {
        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_popularity;
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // In allMoney mode the gold field is the total, so its text is mirrored into textAllMoney:
        // typing "50" shows 50. This path checks only gold and count, not share count. In common
        // mode it recomputes the total instead.
        editGoldNum.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                if (TextUtils.equals(redType,"allMoney")) {
                    textAllMoney.setText(TextUtils.isEmpty(s) ? "0" : s);
                    int gold = StringUtils.getInsatance().toInt(TextUtils.isEmpty(s) ? "0" : s + "");
                    int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
                    if (redNum == 0 || gold == 0)
                        textSendRedPacket.setAlpha(0.6f);
                    else
                        textSendRedPacket.setAlpha(1f);
                } else
                    onCommonMoneyResult();

            }
        });
        // In common mode a count change recomputes the total. In allMoney mode the total does not
        // depend on count, so only the gold and count check runs.
        editRedNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.equals(redType,"common"))
                    onCommonMoneyResult();
                else {
                    int gold = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
                    int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
                    if (redNum == 0 || gold == 0)
                        textSendRedPacket.setAlpha(0.6f);
                    else
                        textSendRedPacket.setAlpha(1f);
                }

            }
        });
        // Requires all three numbers to be nonzero, whatever the mode.
        editTouchNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                int gold = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
                int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
                int touchNum = StringUtils.getInsatance().toInt(editTouchNum.getText().toString());
                if (redNum == 0 || gold == 0 || touchNum == 0)
                    textSendRedPacket.setAlpha(0.6f);
                else
                    textSendRedPacket.setAlpha(1f);
            }
        });
    }


    /**
     * The empty body means the visibility hint never reaches the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @OnClick({R.id.text_changeRedType, R.id.text_sendRedPacket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_changeRedType:
                if (TextUtils.equals(redType,"allMoney"))
                    changeRedType("common");
                else
                    changeRedType("allMoney");
                break;

            case R.id.text_sendRedPacket:
                // Exact compare against 1 works because the button's alpha is only ever set to
                // 0.6f or 1f.
                if (textSendRedPacket.getAlpha() == 1)
                    onSendRedPacket();
                break;
        }
    }


    /**
     * redType is assigned before onCommonMoney or onAllMoney runs, so the gold watcher fired by
     * their setText calls already follows the new mode. Any other string changes nothing.
     */
    private void changeRedType(String type) {
        switch (type) {
            case "common":
                textType.setText("单个金额");
                ivSpell.setVisibility(View.GONE);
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
     * Switching back to luck mode: if gold and count are both filled, the gold field is replaced
     * by the current total. For example, 10 per packet × 5 packets shows total 50, so gold becomes
     * 50.
     */
    private void onAllMoney() {
        if (!TextUtils.isEmpty(editGoldNum.getText().toString().trim())
                && !TextUtils.isEmpty(editRedNum.getText().toString().trim()))
            editGoldNum.setText(textAllMoney.getText());
        if (TextUtils.isEmpty(editGoldNum.getText().toString().trim())
                || TextUtils.isEmpty(editRedNum.getText().toString().trim())
                || TextUtils.isEmpty(editTouchNum.getText().toString().trim())) {
            textSendRedPacket.setAlpha(0.6f);

        } else {
            int gold = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
            int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
            int touchNum = StringUtils.getInsatance().toInt(editTouchNum.getText().toString());
            if (redNum == 0 || gold == 0|| touchNum == 0)
                textSendRedPacket.setAlpha(0.6f);
            else
                textSendRedPacket.setAlpha(1f);
        }
    }

    /**
     * Converts the total into a per-packet amount using integer division. A total of 50 over 3
     * packets gives 16, dropping the remainder. The setText below fires the gold watcher in common
     * mode, which sets the total back to 16 × 3 = 48. An empty total sets gold to "0". An empty
     * count copies the total into gold unchanged.
     */
    private void onCommonMoney() {
        if (TextUtils.isEmpty(textAllMoney.getText().toString().trim())) {
            editGoldNum.setText("0");
            textSendRedPacket.setAlpha(0.6f);
        } else if (TextUtils.isEmpty(editRedNum.getText().toString().trim())) {
            editGoldNum.setText(textAllMoney.getText().toString().trim());
            textSendRedPacket.setAlpha(0.6f);
        } else {
            int gold = StringUtils.getInsatance().toInt(textAllMoney.getText().toString());
            int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
            if (redNum != 0) {
                try {
                    gold = gold / redNum;
                } catch (Exception e) {
                    e.printStackTrace();
                    gold = 0;
                }
            }

            editGoldNum.setText(gold + "");
            // This check ignores share count and runs after the watcher fired by setText, so its
            // result is the button state that remains.
            if (gold == 0 || redNum == 0)
                textSendRedPacket.setAlpha(0.6f);
            else
                textSendRedPacket.setAlpha(1f);
        }
    }

    /**
     * Computes the common-mode total as per-packet gold × count. For example, 20 × 5 puts 100 in
     * textAllMoney. An empty gold or count field only greys the button and leaves the total as it
     * was.
     */
    private void onCommonMoneyResult() {

        if (TextUtils.isEmpty(editGoldNum.getText().toString().trim())
                || TextUtils.isEmpty(editRedNum.getText().toString().trim())) {
            textSendRedPacket.setAlpha(0.6f);
        } else {
            int gold = StringUtils.getInsatance().toInt(editGoldNum.getText().toString());
            int redNum = StringUtils.getInsatance().toInt(editRedNum.getText().toString());
            int touchNum = StringUtils.getInsatance().toInt(editTouchNum.getText().toString());
            if (redNum == 0 || gold == 0 ||touchNum == 0)
                textSendRedPacket.setAlpha(0.6f);
            else
                textSendRedPacket.setAlpha(1f);
            textAllMoney.setText((gold * redNum) + "");
        }
    }

    /**
     * Sends the fields as typed. "bean" is the total in luck mode but the per-packet amount in
     * average mode. "amount" is the packet count and "share_amount" is the share count. The room
     * id goes in "scene_id".
     */
    private void onSendRedPacket() {
        Map<String, Object> map = new HashMap<>();

        map.put("type", "share");
        map.put("open_type", TextUtils.equals(redType, "common") ? "average" : "luck");
        map.put("sale_type", "c2b");
        map.put("bean", editGoldNum.getText().toString());
        map.put("share_amount", editTouchNum.getText().toString());
        map.put("amount", editRedNum.getText().toString());
        map.put("scene", "live");
        map.put("scene_id", roomId);
        AppApiService.getInstance().sendRedPacket(map, new NetObserver<SendRedPacketBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(SendRedPacketBean data) {
                // Other screens receive the new packet's id through EventBus, and then this screen
                // closes through a back press.
                String red_id = data.getData().getRed_id();
                EventBus.getDefault().post(new MessageEvent("sendRedPacket", red_id));
                getActivity().onBackPressed();

            }

            // A failed send leaves the form unchanged.
            @Override
            public void onError(int code, String errorMsg) {

            }
        });


    }

}
