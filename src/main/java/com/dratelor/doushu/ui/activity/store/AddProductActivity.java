/*
 * Screen where the user pastes a product link into a search box and gets back one parsed product,
 * shown in a list. Focus changes on the search box show or hide the cancel button and animate the
 * box's right margin. Tapping cancel hides that button, drops focus and the keyboard, then posts
 * the box text as goods_url to the store search API. A loading dialog covers the request and is
 * dismissed on both success and error; success swaps the hint panel for the result panel and hands
 * the single returned item to the adapter.
 */
package com.dratelor.doushu.ui.activity.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.StoreSearchGoodsBean;
import com.dratelor.doushu.ui.adapter.AddProductAdapter;
import com.dratelor.doushu.widget.ClearEditText;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProductActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.text_cancel)
    TextView textCancel;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    /**
     * Created in initView with no data; each successful search replaces its contents with a
     * one-item list.
     */
    private AddProductAdapter addProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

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
        setUpBackToolbar("添加商品");
        titleTxt.setTextColor(0xFF161A1A);
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        addProductAdapter = new AddProductAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(addProductAdapter);
        // Gaining focus shows the cancel button and widens the right margin; losing focus hides
        // the button and restores the margin, so both always change together.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setLayoutShow(false);
                expandLayout();
            } else {
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // Focus is forced before the touch is handled, which is needed after
        // setEditTextFocus(false) has made the box unfocusable; returning false lets the edit text
        // still process the touch itself.
        etSearch.setOnTouchListener((v, event) -> {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();//获取焦点 光标出现
            return false;
        });
        // Only the keyboard's search action is consumed here; any other action returns false so
        // default handling runs. The text is trimmed first, so a query of only spaces counts as
        // empty and gets the toast.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setEditTextFocus(true);
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtils.showShort("请输入内容再搜索！");
                    return true;
                }
                return true;
            }
            return false;
        });
    }

    @OnClick({ R.id.text_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // If the box had focus, clearing it fires the focus listener, which shrinks the box
            // before the request starts.
            case R.id.text_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                storeSearchGoods();
                break;
        }
    }

    /**
     * 搜索商品
     */
    private void storeSearchGoods() {
        // No trim here, so text made only of spaces passes this check and is sent.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            ToastUtils.showShort("请粘贴商品链接");
            return;
        }
        showDialog("解析中...", false);
        Map<String, Object> params = new HashMap<>();
        // The Editable itself goes into the map, not a String copy of it.
        params.put("goods_url", etSearch.getText());
        AppApiService.getInstance().storeSearchGoods(params, new NetObserver<StoreSearchGoodsBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(StoreSearchGoodsBean goodsBean) {
                dismissDialog();
                llHint.setVisibility(View.GONE);
                llSearchResult.setVisibility(View.VISIBLE);
                // The reply's single DataBean is wrapped in a list because setNewData takes a
                // list; any earlier result is replaced.
                List<StoreSearchGoodsBean.DataBean> list = new ArrayList<>();
                list.add(goodsBean.getData());
                if (list.size() > 0) {
                    addProductAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Only the dialog is closed on error; the visible panels and any previous result
                // stay as they were.
                dismissDialog();
            }
        });
    }

    /**
     * true hides the cancel button and false shows it.
     */
    void setLayoutShow(boolean show) {
        if (show) {
            textCancel.setVisibility(View.GONE);
        } else {
            textCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 输入框放大
     */
    void expandLayout() {
        // The cast assumes llEdit sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llEdit.getLayoutParams();
        // While focused the right margin grows from 16dp to 60dp; the left margin stays 16dp in
        // both states.
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(60), 0);
        llEdit.setLayoutParams(layoutParams);
        // Started right after the new params are set and before the next layout pass, so the
        // margin change is animated instead of applied at once.
        beginDelayedTransition(llEdit);
    }

    /**
     * 输入框恢复初始大小
     */
    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llEdit.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
        llEdit.setLayoutParams(layoutParams);
        beginDelayedTransition(llEdit);
    }

    /**
     * AutoTransition fades, moves and resizes views that change inside the given group, here over
     * 300 ms.
     */
    void beginDelayedTransition(ViewGroup viewGroup) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(viewGroup, autoTransition);
    }

    /**
     * true makes the box focusable, focuses it and opens the keyboard; false clears focus, makes
     * it unfocusable so it cannot take focus again by itself, and hides the keyboard. The touch
     * listener turns focusability back on when the user taps.
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();//获取焦点 光标出现
            etSearch.findFocus();//获取焦点 光标出现
            KeyboardUtils.showSoftInput(etSearch);
        } else {
            etSearch.clearFocus();
            etSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(etSearch);
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_add_product;
    }
}
