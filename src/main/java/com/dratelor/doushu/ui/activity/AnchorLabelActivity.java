/*
 * Loads the impression labels for the intent's user_id through AppApiService.impression and shows
 * them in a three-column grid. The user picks up to three labels and saves their ids. mAncherLabel
 * holds every label the adapter shows; mLabelSparseArray holds the chosen ones in the order they
 * were chosen. Each label's user_select flag (1 chosen, 0 not) is kept in step with that list. The
 * save button's selected state tracks whether any label is chosen. Saving posts the comma-joined
 * ids and goes back on success. The load service shows the empty or error page when the request
 * returns no data or fails.
 */
package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.callback.EmptyCallback;
import com.dratelor.doushu.callback.ErrorCallback;
import com.dratelor.doushu.entity.response.AnchorImpressionBean;
import com.dratelor.doushu.ui.adapter.AncherLabelAdapter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc   :
 * 1、进入页面
 * 2、点击标签
 */
public class AnchorLabelActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_anchor_label)
    RecyclerView mRvAnchorLabel;

    /**
     * Read from the intent in initData and sent with both the load and the save request.
     */
    private String mUserId;
    private AncherLabelAdapter mLabelAdapter;
    /**
     * The adapter is built on this same list, so addAll followed by notifyDataSetChanged is enough
     * to show loaded labels.
     */
    private List<AnchorImpressionBean.AnchorImpression> mAncherLabel;
    /**
     * Ordered by selection time; index 0 is the oldest choice and the first to be dropped when a
     * fourth label is tapped.
     */
    private List<AnchorImpressionBean.AnchorImpression> mLabelSparseArray;
    /**
     * Set together with mTvSave's selected state; true while at least one label is chosen.
     */
    private boolean mIsSave;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_anchor_label;
    }

    @Override
    protected View layoutLoadService() {
        return mRvAnchorLabel;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar
                .with(this)
                .fullScreen(true)
                .statusBarDarkFont(true, 0.2f)
                .titleBarMarginTop(R.id.layout_title)
                .init();
    }


    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mAncherLabel = new ArrayList<>();
        mLabelSparseArray = new ArrayList<AnchorImpressionBean.AnchorImpression>();
        mLabelAdapter = new AncherLabelAdapter(mAncherLabel);
        // Three labels per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        mRvAnchorLabel.setLayoutManager(gridLayoutManager);
        mRvAnchorLabel.setAdapter(mLabelAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mUserId = getIntent().getStringExtra("user_id");
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id",mUserId);
        AppApiService.getInstance().impression(map, new NetObserver<AnchorImpressionBean>(this,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AnchorImpressionBean anchorImpressionBean) {
                // A null response, null data and an empty list all end on the empty page; only a
                // non-empty list shows the grid.
                if (anchorImpressionBean != null) {
                    List<AnchorImpressionBean.AnchorImpression> data = anchorImpressionBean.getData();
                    if (data != null){
                        if (data.size()>0){
                            mAncherLabel.addAll(data);
                            // Labels the server marks with user_select 1 start out chosen. For
                            // example, five labels with two marked give a list of those two and an
                            // enabled save button. The three-label cap applies only to later taps.
                            for (AnchorImpressionBean.AnchorImpression anchorImpression : mAncherLabel) {
                                if (anchorImpression.getUser_select() == 1) {
                                    mLabelSparseArray.add(anchorImpression);
                                }
                            }
                            if (mLabelSparseArray.size()>0){
                                mIsSave = true;
                                mTvSave.setSelected(true);
                            }
                            mLabelAdapter.notifyDataSetChanged();
                            loadService.showSuccess();
                        }else{
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }else{
                        loadService.showCallback(EmptyCallback.class);
                    }
                }else{
                    loadService.showCallback(EmptyCallback.class);
                }
            }
            @Override
            public void onError(int code, String msg) {
                // Any request failure shows the error page instead of the grid.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(v -> {
            onBackPressed();
        });

        mTvSave.setOnClickListener(v -> {
            // The selection is serialised only for the log line.
            String s = GsonUtils.toJson(mLabelSparseArray);
            LogUtils.wTag("选择标签",mLabelSparseArray.size()+"     "+ s);
            // At least one label must be chosen before the save request is sent.
            if (mLabelSparseArray!=null&&mLabelSparseArray.size()>0){
                saveImpression();
            }else{
                ToastUtils.showShort("至少选择一个标签");
            }
        });

        mLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAncherLabel!=null){
                // A tap toggles the label at that grid position between chosen and not chosen.
                AnchorImpressionBean.AnchorImpression anchorImpression = mAncherLabel.get(position);
                if (anchorImpression.getUser_select()==1){
                    anchorImpression.setUser_select(0);

                    // The chosen entry is found by matching name, not by object identity, and is
                    // cleared and removed.
                    for (int i = 0; i < mLabelSparseArray.size(); i++) {
                        AnchorImpressionBean.AnchorImpression bean = mLabelSparseArray.get(i);
                        if (TextUtils.equals(bean.getName(),anchorImpression.getName())){
                            bean.setUser_select(0);
                            mLabelSparseArray.remove(bean);
                            mLabelAdapter.notifyDataSetChanged();
                        }
                    }

                    // After the removal the button state is recomputed from the remaining
                    // selection size.
                    mLabelAdapter.notifyItemChanged(position);
                    if (mLabelSparseArray.size()>0){
                        mIsSave = true;
                        mTvSave.setSelected(true);
                    }else {
                        mIsSave = false;
                        mTvSave.setSelected(false);
                    }

                }else {
                    anchorImpression.setUser_select(1);

                    // at most three labels: drop the oldest selection
                    if (mLabelSparseArray.size()==3){

                        // Example: with [A, B, C] chosen, tapping D clears A's flag and removes
                        // it, giving [B, C, D].
                        mLabelSparseArray.get(0).setUser_select(0);
                        mLabelSparseArray.remove(0);
                        mLabelSparseArray.add(anchorImpression);
                        // Two cells change here, the dropped label and the tapped one, so the
                        // whole grid is refreshed; the other branch only refreshes the tapped
                        // cell.
                        mLabelAdapter.notifyDataSetChanged();
                    }else {
                        mLabelSparseArray.add(anchorImpression);
                        mLabelAdapter.notifyItemChanged(position);
                    }

                    if (mLabelSparseArray.size()>0){
                        mIsSave = true;
                        mTvSave.setSelected(true);
                    }else {
                        mIsSave = false;
                        mTvSave.setSelected(false);
                    }
                }
            }
        });
    }

    /**
     * Joins the chosen ids in selection order. For example, ids 4, 9 and 12 build "4,9,12,", and
     * the trailing comma is then cut to send "4,9,12".
     */
    private void saveImpression() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id",mUserId);
        StringBuilder sb = new StringBuilder();
        for (AnchorImpressionBean.AnchorImpression anchorImpression : mLabelSparseArray) {
            sb.append(anchorImpression.getId());
            sb.append(",");
        }

        String s = sb.toString();
        // The string is empty only when nothing is chosen; in that case a failure toast is shown
        // and no request is sent.
        if (!TextUtils.isEmpty(s)){
            s = s.endsWith(",") ? s.substring(0, s.length() - 1) : s;
            map.put("ids",s);

            AppApiService.getInstance().saveImpression(map, new NetObserver<BaseResponse>(AnchorLabelActivity.this,false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // On success the server's message is shown and the screen closes.
                    ToastUtils.showShort(baseResponse.getMsg());
                    AnchorLabelActivity.this.onBackPressed();
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure only the message is shown; the screen and the current selection
                    // stay as they are.
                    ToastUtils.showShort(msg);
                }
            });
        }else{
            ToastUtils.showShort("保存失败，重新选择后再试");
        }
    }
}
