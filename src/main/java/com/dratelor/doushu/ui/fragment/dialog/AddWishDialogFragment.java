/*
 * Shows a bottom-sheet dialog that collects a wish, made of a gift, a gift count and a repay text,
 * and hands the result back through a SingleCallback. Tapping the name or number row sends the
 * host a "wish_gift" or "wish_gift_num" request. The host answers through setWishGift and
 * setWishGiftNum, which fill the fields and labels. Confirm builds a UseLastWishInfo.DataBean from
 * that state and posts it with the key "save_wish". The views are bound in onCreateDialog, so the
 * setters work only after the dialog has been created.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.UseLastWishInfo;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.listener.SingleCallback;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

public class AddWishDialogFragment extends BaseDialogFragment {
    private FragmentActivity mActivity;
    private View mRootView;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_confirm) TextView tv_confirm;
    @BindView(R.id.cl_name) ConstraintLayout cl_name;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.cl_number) ConstraintLayout cl_number;
    @BindView(R.id.tv_number) TextView tv_number;
    @BindView(R.id.et_repay) EditText et_repay;

    /**
     * Optional: every call site checks it for null, so without one the rows do nothing and confirm
     * only dismisses.
     */
    private SingleCallback<String, UseLastWishInfo.DataBean> singleCallback;
    public void setSingleCallback(SingleCallback<String, UseLastWishInfo.DataBean> singleCallback) {
        this.singleCallback = singleCallback;
    }

    /**
     * Empty until setWishGift runs; addWish treats empty as no gift chosen.
     */
    private String gift_id = "";
    /**
     * A char plus an empty string is string concatenation, so this holds the text "0", not the
     * char code 48.
     */
    private String reach_number = '0' + "";
    private String gift_number = "";
    private String is_continue_use = '0' + "";
    private String room_id = "";
    LiveGiftBean liveGiftBean;
    private Unbinder unbinder;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = this.getActivity();
        // Inflated with a null parent because the dialog window, not a container, supplies the
        // layout params set below.
        final View contentView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_add_wish, null);
        Dialog bottomDialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // Binding only needs the inflated tree, so it can run before setContentView; the returned
        // Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, contentView);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(false);//外部点击不取消
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        bottomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//清除背景灰色
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height of 550 dp converted to pixels for the current density, e.g. 1650 px at
        // density 3.
        layoutParams.height = SizeUtils.dp2px(550);
        window.setAttributes(layoutParams);
        initView(bottomDialog);
        return bottomDialog;
    }
    private void initView(Dialog bottomDialog){
        // Requires an arguments bundle containing "room_id"; getArguments() returns null when none
        // was set, and that would throw here.
        room_id = getArguments().getString("room_id");
    }

    /**
     * Must be called after onCreateDialog because tv_name is bound there; this is the only place
     * liveGiftBean and gift_id are set.
     */
    public void setWishGift(LiveGiftBean liveGiftBean){
        this.liveGiftBean = liveGiftBean;
        gift_id = liveGiftBean.getId();
        tv_name.setText(liveGiftBean.getName());
    }

    /**
     * The count is stored as given, without parsing; an empty string makes addWish refuse to save.
     */
    public void setWishGiftNum(String num){
        gift_number = num;
        tv_number.setText(num);
    }
    @OnClick({R.id.cl_name, R.id.tv_confirm, R.id.iv_back, R.id.cl_number})
    public void OnClick(View view){
        // One handler serves all four views. The two rows only ask the host for a value and leave
        // the dialog open.
        switch (view.getId()){
            case R.id.iv_back:
                dismiss();
                break;
            // addWish dismisses the dialog only once its checks pass.
            case R.id.tv_confirm:
                addWish();
                break;
            case R.id.cl_name:
                if (singleCallback != null){
                    singleCallback.onSingleCallback("wish_gift", null);
                }
                break;
            case R.id.cl_number:
                if (singleCallback != null){
                    singleCallback.onSingleCallback("wish_gift_num", null);
                }
                break;
        }
    }

    private void addWish() {

        // All three values must be non-empty. A non-empty gift_id can only come from setWishGift,
        // so liveGiftBean is set by the time it is read below.
        if (!TextUtils.isEmpty(gift_id) && !TextUtils.isEmpty(gift_number) && !TextUtils.isEmpty(et_repay.getText().toString())){
            UseLastWishInfo.DataBean dataBean2 = new UseLastWishInfo.DataBean();
            dataBean2.setGift_id(gift_id);
            dataBean2.setGift_number(gift_number);
            dataBean2.setReach_number(reach_number);
            // The flag is written as the literal "0", built the same way as reach_number.
            dataBean2.setIs_continue_use('0'+"");
            dataBean2.setName(liveGiftBean.getName());
            dataBean2.setPicture_url(liveGiftBean.getPicture_url());
            dataBean2.setRepay(et_repay.getText().toString());
            if (singleCallback != null){
                // The callback runs before dismiss is called, so the host gets the data while the
                // dialog is still showing.
                singleCallback.onSingleCallback("save_wish", dataBean2);
            }
            dismiss();
        }else {
            // Any missing value only shows a short toast and keeps the dialog open, so the user
            // can complete it.
            ToastUtils.showShort("检查心愿信息是否齐全");
        }
    }
}
