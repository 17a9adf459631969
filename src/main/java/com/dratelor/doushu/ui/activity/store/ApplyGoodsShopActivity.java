/*
 * Form screen for applying for product-sharing rights: the user enters a phone number and WeChat
 * ID, picks product categories and, when the matching boxes are ticked, fills in an organisation
 * name and a shop link. Categories are picked in ShopCategoryActivity, whose returned list
 * replaces selectedList and is shown as comma-joined names. The two checkboxes keep is_mcn and
 * is_own_store in step with their state and show or hide the extra fields. On submit, storeCreate
 * checks the inputs in a fixed order and stops at the first failure with a toast. Otherwise it
 * posts the form with categories sent as comma-joined IDs and closes the screen on success.
 */
package com.dratelor.doushu.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.StoreCategoryListBean;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyGoodsShopActivity extends BaseActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.cb_organization)
    CheckBox cb_organization;
    @BindView(R.id.cb_shop)
    CheckBox cb_shop;
    @BindView(R.id.divide_line_organization)
    View divide_line_organization;
    @BindView(R.id.ed_organization)
    EditText ed_organization;
    @BindView(R.id.divide_line_shop_link)
    View divide_line_shop_link;
    @BindView(R.id.ed_shop_link)
    EditText ed_shop_link;
    @BindView(R.id.cl_in_verification)
    ConstraintLayout cl_in_verification;
    @BindView(R.id.sv_verification)
    ScrollView sv_verification;
    @BindView(R.id.tv_goods_share)
    TextView tv_goods_share;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.eb_phone)
    EditText eb_phone;
    @BindView(R.id.ed_wechat)
    EditText ed_wechat;


    /**
     * Starts empty and is replaced by the list returned from the category picker; submit
     * validation and both join methods read it.
     */
    private List<StoreCategoryListBean.DataBean> selectedList = new ArrayList<>();
    /**
     * Sent as the strings "0" or "1"; the checkbox listeners are the only code here that changes
     * these two flags.
     */
    private String is_mcn = "0";
    private String is_own_store = "0";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }


    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("商品分享功能申请");
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        titleTxt.setTextColor(0xFF161A1A);

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Keeps the box's selected state equal to its checked state, and shows the organisation
        // field and its divider only while checked.
        cb_organization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_organization.setSelected(isChecked);
                if (cb_organization.isChecked()) {
                    is_mcn = "1";
                    ed_organization.setVisibility(View.VISIBLE);
                    divide_line_organization.setVisibility(View.VISIBLE);
                } else {
                    is_mcn = "0";
                    ed_organization.setVisibility(View.GONE);
                    divide_line_organization.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern for the own-store box, driving the shop link field and is_own_store.
        cb_shop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_shop.setSelected(isChecked);
                if (cb_shop.isChecked()) {
                    is_own_store = "1";
                    ed_shop_link.setVisibility(View.VISIBLE);
                    divide_line_shop_link.setVisibility(View.VISIBLE);
                } else {
                    is_own_store = "0";
                    ed_shop_link.setVisibility(View.GONE);
                    divide_line_shop_link.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_goods_share, R.id.btn_submit, R.id.rl_product_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_product_category:
                // 11 is the request code that onActivityResult matches to accept the picked
                // categories.
                gotoActivity(ShopCategoryActivity.class, 11);
                break;
            case R.id.btn_submit:
                storeCreate();
                break;
            case R.id.tv_goods_share:
                // Opens the agreement page whose address is stored under goods_share_pro in the
                // init preferences; an empty string is passed if none was saved.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("goods_share_pro", ""), this, "", false);
                break;
        }
    }

    /**
     * 申请商品分享权限
     */
    private void storeCreate() {
        // Checks run in order: phone present, phone format, WeChat present, at least one category,
        // organisation name if is_mcn is "1", shop link if is_own_store is "1", agreement ticked.
        if (TextUtils.isEmpty(eb_phone.getText())) {
            ToastUtils.showShort("请填写手机号");
            return;
        }
        if (!RegexUtils.isMobileExact(eb_phone.getText())) {
            ToastUtils.showShort("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(ed_wechat.getText())) {
            ToastUtils.showShort("请填写微信号");
            return;
        }
        if (selectedList.isEmpty()) {
            ToastUtils.showShort("请选择所卖商品类目");
            return;
        }

        if (TextUtils.equals(is_mcn, "1") && TextUtils.isEmpty(ed_organization.getText().toString())) {
            ToastUtils.showShort("请填写机构名称");
            return;
        }
        if (TextUtils.equals(is_own_store, "1") && TextUtils.isEmpty(ed_shop_link.getText().toString())) {
            ToastUtils.showShort("请填写店铺链接");
            return;
        }
        if (!cb_agree.isChecked()) {
            ToastUtils.showShort("请确认阅读并同意“商品分享协议”");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The store URL and MCN name are sent even when their boxes are unticked, carrying
        // whatever text is left in the hidden fields.
        params.put("mobile", eb_phone.getText());
        params.put("wechat", ed_wechat.getText());
        // For example, picked categories with IDs 3 and 7 are sent as "3,7".
        params.put("cat_id", getIdString());
        params.put("is_mcn", is_mcn);
        //0不需要填写那个店铺链接 1需要填写店铺链接
        params.put("is_own_store", is_own_store);
        params.put("store_url", ed_shop_link.getText());
        params.put("mcn_name", ed_organization.getText());
        AppApiService.getInstance().storeCreate(params, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Shows the server's message and closes the form.
                ToastUtils.showShort(baseResponse.getMsg());
                finish();
            }

            // Nothing happens on error, so the form stays open with its input.
            @Override
            public void onError(int code, String message) {

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_CANCELED the previous selection stays.
        if (resultCode == RESULT_CANCELED) {//如果没有选择直接返回
            return;
        }
        // Only result code 10 for request 11 is accepted, and the extra is cast unchecked to a
        // category list. An empty list still replaces selectedList but leaves the label unchanged,
        // so a later submit fails the category check.
        if (resultCode == 10 && requestCode == 11) {//利用requestCode区分哪一个页面啊
            selectedList = (List<StoreCategoryListBean.DataBean>) data.getSerializableExtra("dataBean");
            if (!selectedList.isEmpty()) {
                tv_category.setText(getNameString() + "");
            }
        }
    }

    /**
     * 用逗号拼接已选类目的名称
     *
     * @return
     */
    public String getNameString() {
        // A comma follows every name except the last: names A, B and C give "A,B,C", and an empty
        // list gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == selectedList.size() - 1) {
                sb.append(selectedList.get(i).getName());
            } else {
                sb.append(selectedList.get(i).getName()).append(",");
            }
        }
        return sb + "";
    }

    /**
     * Same join as getNameString but over IDs; this string is what submit sends as cat_id.
     */
    public String getIdString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == selectedList.size() - 1) {
                sb.append(selectedList.get(i).getId());
            } else {
                sb.append(selectedList.get(i).getId()).append(",");
            }
        }
        return sb + "";
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_apply_goods_shop;
    }

}
