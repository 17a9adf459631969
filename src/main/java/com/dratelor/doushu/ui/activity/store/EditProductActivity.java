/*
 * Lets the user edit a product passed in the launching Intent. The screen shows the old title, an
 * editable short title, a category picked on another screen, and a horizontal strip of the
 * product's images that can be toggled in or out of the upload. initView reads the product and
 * builds the strip, then setData fills the views. onItemClick keeps selectedImages and the numbers
 * shown on the images in step, and onActivityResult replaces catId. The finish button sends
 * store_id, the short title, catId and the comma-joined selected URLs through storeAddGoods.
 */
package com.dratelor.doushu.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.StoreGoodsImageBean;
import com.dratelor.doushu.entity.response.StoreSearchGoodsBean;
import com.dratelor.doushu.ui.adapter.EditProductImageAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 编辑商品
 */
public class EditProductActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_edit_product_old_title)
    TextView tvEditProductOldTitle;
    @BindView(R.id.ll_product_old_title_hint)
    LinearLayout llProductOldTitleHint;
    @BindView(R.id.ll_product_short_title_hint)
    LinearLayout llProductShortTitleHint;
    @BindView(R.id.ed_edit_product_short_title)
    EditText edEditProductShortTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_selection_sort)
    RelativeLayout rlSelectionSort;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_finish_edit)
    TextView tvFinishEdit;
    @BindView(R.id.tv_classify_name)
    TextView tvClassifyName;
    private EditProductImageAdapter editProductImageAdapter;
    //    保存选中的商品图片
    private List<StoreGoodsImageBean> selectedImages = new ArrayList<>();
    //    当前商品所有图片
    private List<StoreGoodsImageBean> storeGoodsImageBeans = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    //    商品详情信息
    private StoreSearchGoodsBean.DataBean storeSearchGoodsBean;

    @Override
    protected void initView() {
        super.initView();
        // This must be read before setData runs, because setData fills nothing when this extra is
        // missing.
        storeSearchGoodsBean = (StoreSearchGoodsBean.DataBean) getIntent().getSerializableExtra("storeSearchGoodsBean");
        setUpBackToolbar("编辑商品");
        toolbar.setNavigationIcon(R.mipmap.back_left_arrow_gray);
        titleTxt.setTextColor(0xFF161A1A);
        // The adapter is created empty and setData supplies the list, so it has to exist before
        // setData is called at the end of initView.
        editProductImageAdapter = new EditProductImageAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(editProductImageAdapter);
        editProductImageAdapter.setOnItemClickListener(this);
        setData();
    }

    /**
     * The category id sent as cat_id. setData seeds it from the product's cat_info and
     * onActivityResult replaces it with the picker result; while it stays empty, storeAddGoods
     * omits cat_id.
     */
    private String catId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves catId and the shown category unchanged.
        if (resultCode == RESULT_CANCELED) {
            return; // 操作取消
        }
        switch (resultCode) {
            // Only result code 10 answering request 11, the code passed to gotoActivity for the
            // category row, is handled. catId takes the returned value even when it is empty, but
            // the label changes only for a non-empty name.
            case 10://选择的商品分类
                switch (requestCode) {
                    case 11:
                        catId = data.getStringExtra("catId");
                        String name = data.getStringExtra("name");
                        if (!TextUtils.isEmpty(name))
                            tvClassifyName.setText(name);
                        break;
                }
                break;
        }

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_edit_product;
    }

    @OnClick({R.id.rl_selection_sort, R.id.tv_finish_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_selection_sort:
                // 11 is the request code that onActivityResult matches to read the chosen
                // category.
                gotoActivity(ProductCategoryListActivity.class, 11);
                break;
            case R.id.tv_finish_edit:
                storeAddGoods();
                break;
        }
    }

    private void setData() {
        if (storeSearchGoodsBean != null) {
            // Wraps each image URL in a bean numbered from 1 and marked selected. With three
            // images the strip shows 1, 2, 3, and all three are uploaded unless the user deselects
            // some.
            for (int i = 0; i < storeSearchGoodsBean.getImages().size(); i++) {
                StoreGoodsImageBean storeGoodsImageBean = new StoreGoodsImageBean();
                storeGoodsImageBean.setImageUrl(storeSearchGoodsBean.getImages().get(i));
                storeGoodsImageBean.setCount(i + 1);
                storeGoodsImageBean.setSelected(true);
                storeGoodsImageBeans.add(storeGoodsImageBean);
            }
            editProductImageAdapter.setNewData(storeGoodsImageBeans);
            // selectedImages receives the same bean objects, not copies, so onItemClick can remove
            // them by reference and a flag change is seen through both lists.
            selectedImages.addAll(storeGoodsImageBeans);
            tvEditProductOldTitle.setText(storeSearchGoodsBean.getTitle());
            if (!TextUtils.isEmpty(storeSearchGoodsBean.getShort_title())) {
                edEditProductShortTitle.setText(storeSearchGoodsBean.getShort_title());
            }
            if (storeSearchGoodsBean.getCat_info() != null) {
                tvClassifyName.setText(storeSearchGoodsBean.getCat_info().getName());
                catId =storeSearchGoodsBean.getCat_info().getId();
            }
        }

    }

    //    拼接选中的图片地址，以逗号分隔
    public String getImgString() {
        // Puts a comma between each pair of URLs, in selectedImages order: for a, b, c it returns
        // "a,b,c". With nothing selected it returns an empty string, which is still sent as
        // images.
        StringBuffer stringBuffer = new StringBuffer();
        if (!selectedImages.isEmpty()) {
            for (int i = 0; i < selectedImages.size(); i++) {
                if (i == selectedImages.size() - 1) {//最后一个不加逗号
                    stringBuffer.append(selectedImages.get(i).getImageUrl());
                } else {
                    stringBuffer.append(selectedImages.get(i).getImageUrl());
                    stringBuffer.append(",");
                }
            }
        }

        return String.valueOf(stringBuffer);
    }

    //     编辑商品
    private void storeAddGoods() {
        Map<String, Object> params = new HashMap<>();
        // Nothing is sent without a product, since store_id comes from it.
        if (storeSearchGoodsBean != null) {
            params.put("store_id", storeSearchGoodsBean.getStore_id());//"店铺id_string"
            // An empty box omits short_title entirely instead of sending an empty value.
            if (!TextUtils.isEmpty(edEditProductShortTitle.getText())) {
                params.put("short_title", edEditProductShortTitle.getText().toString());//"短标题(非必填)"
            }
            if (!TextUtils.isEmpty(catId)) {
                params.put("cat_id", catId);//"分类id"
            }
            params.put("images", getImgString());//"商品图"
            AppApiService.getInstance().storeAddGoods(params, new NetObserver<BaseResponse>(this, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // Finishes any open GoodsShopWindowActivity and AddProductActivity, starts a
                    // new GoodsShopWindowActivity, then closes this screen.
                    ToastUtils.showShort(baseResponse.getMsg());
                    ActivityUtils.finishActivity(GoodsShopWindowActivity.class);
                    ActivityUtils.finishActivity(AddProductActivity.class);
                    gotoActivity(GoodsShopWindowActivity.class);

                    finish();
                }

                // Errors are ignored here, so the screen stays open with its edits and this
                // callback reports nothing.
                @Override
                public void onError(int code, String msg) {
                }
            });
        }

    }

    /**
     * Keeps the selected images numbered 1..k in selectedImages order. Example: with A1, B2, C3
     * selected, tapping B deselects and removes it and C drops to 2; tapping B again appends it as
     * 3, giving A1, C2, B3.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//        点击了选中的图片
        if (editProductImageAdapter.getData().get(position).isSelected()) {
//            改变状态
            editProductImageAdapter.getData().get(position).setSelected(false);
//            从已选中的图片中移除
            selectedImages.remove(editProductImageAdapter.getData().get(position));
//            修改序号
            for (int i = 0; i < editProductImageAdapter.getData().size(); i++) {
                // Compares against the tapped bean's count, which stays fixed during the loop
                // because it is never greater than itself.
                if (editProductImageAdapter.getData().get(i).getCount() > editProductImageAdapter.getData().get(position).getCount()) {
                    editProductImageAdapter.getData().get(i).setCount(editProductImageAdapter.getData().get(i).getCount() - 1);
                }
            }
        } else {
//            改变状态
            editProductImageAdapter.getData().get(position).setSelected(true);
//            移入已选中的图片集合中
            selectedImages.add(editProductImageAdapter.getData().get(position));
//            修改序号
            editProductImageAdapter.getData().get(position).setCount(selectedImages.size());
        }
        // The whole list is refreshed because a deselect can renumber many items.
        editProductImageAdapter.notifyDataSetChanged();
    }
}
