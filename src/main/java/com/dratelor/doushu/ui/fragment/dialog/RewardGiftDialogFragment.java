/*
 * Bottom dialog that shows a gift's icon, name and price from its arguments, counts the characters
 * of the message being typed, and sends the gift through the reward API. onCreateDialog styles the
 * window, then initView binds views and reads arguments, then initClickListener attaches the
 * counter; both later steps need the bound views, so this order must hold. On a reply with a
 * non-empty message it stores the returned bean value, posts a SendGiftEvent, hides the keyboard
 * if it is shown and dismisses.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.RewardResponse;
import com.dratelor.doushu.event.SendGiftEvent;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.InputMethodUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RewardGiftDialogFragment extends BaseDialogFragment {
    @BindView(R.id.gift_icon)
    ImageView mGiftIcon;
    @BindView(R.id.gift_name)
    TextView mGiftName;
    @BindView(R.id.gift_money)
    TextView mGiftMoney;
    @BindView(R.id.input_say)
    EditText mInputSay;
    @BindView(R.id.input_textsize)
    TextView mTextSize;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    /**
     * Read from arguments in initView; each falls back to "0" when its key is absent.
     */
    private String icon, name, send_to_uid, giftId,video_id;
    /**
     * Falls back to -1 when the "price" argument is missing, which then shows as "-1" before the
     * unit.
     */
    private int price;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.dialogfragment_rewardgift);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        initView(dialog);
        initClickListener();
        return dialog;
    }

    private void initClickListener() {
        mInputSay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the message length in UTF-16 chars on every edit, e.g. typing "hi" shows 2
                // and deleting one char shows 1.
                mTextSize.setText(s.toString().length() + "");
            }
        });
    }

    private void initView(Dialog dialog) {
        // Must run before any view field is touched below; getArguments() must be non-null or the
        // reads that follow throw.
        ButterKnife.bind(this, dialog);
        icon = getArguments().getString("icon", "0");
        name = getArguments().getString("name", "0");
        price = getArguments().getInt("price", -1);
        send_to_uid = getArguments().getString("send_to_uid", "0");
        giftId = getArguments().getString("giftId", "0");
        video_id = getArguments().getString("video_id", "0");
        mInputSay.requestFocus();
        // ADJUST_RESIZE lets the window shrink when the keyboard opens, so the input stays above
        // it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        GlideUtil.getInstance().loadRound(getActivity(), icon, mGiftIcon);
        mGiftName.setText(name);
        // The price is followed by the unit stored under "app_recharge_unit" in the "init"
        // preferences file, e.g. 10 and unit "U" give "10U".
        mGiftMoney.setText(price + SPUtils.getInstance("init").getString("app_recharge_unit"));
    }


    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            // The request sends the recipient, gift, typed message and video id from the fields
            // filled in initView.
            Map<String, Object> map = new HashMap<>();
            map.put("publish_user_id", send_to_uid);
            map.put("gift_id", giftId);
            map.put("message", mInputSay.getText().toString());
            map.put("video_id", video_id);
            AppApiService.getInstance().giveReward(map, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false) {
                @Override
                public void onSuccess(BaseResponse<RewardResponse> response) {
                    RewardResponse data = response.getData();
                    // All success handling is gated on a non-empty server message; with an empty
                    // one nothing is stored, posted or dismissed.
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showShort(response.getMsg());
                        // Writes to the default preferences file, not the "init" file read in
                        // initView.
                        SPUtils.getInstance().put("bean", data.getBean());
                        // Carries the "type" argument, 0 when absent per Bundle.getInt, and the
                        // rank from the response.
                        EventBus.getDefault().post(new SendGiftEvent(getArguments().getInt("type"), data.getRank()));
                        // Toggling only when the keyboard is showing matters, because a toggle
                        // while hidden would open it.
                        if (!InputMethodUtils.isShowSoft(getActivity())) {
                        } else {
                            InputMethodUtils.toggleSoftKeyboardState(getActivity());
                        }
                        dismiss();

                    }
                }

                @Override
                public void onError(int code, String errorMsg) {

                }

                @Override
                public void disposable(Disposable d) {
                    // Hands the subscription to the base class through addCompositeDisposable.
                    addCompositeDisposable(d);
                }

            });
        }
    }
}
