/*
 * Interest-tag picker. initData loads the tag list into a multi-select FlowTagLayout, and the
 * items the server marks selected ("1") seed ids. Each change in tag selection rebuilds ids as a
 * comma-joined list of item ids. Save posts ids and, when the response code is 0, asks whether to
 * use the interests as a personalised home page, writing the answer to "isSetInterest" in the
 * default SharedPreferences before finishing.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.DialogHelp;
import com.dratelor.doushu.entity.response.bean.InterestindexBean;
import com.dratelor.doushu.ui.adapter.TagAdapter;
import com.dratelor.doushu.widget.floating.FlowTagLayout;
import com.dratelor.doushu.widget.floating.OnTagSelectListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.snackbar.Snackbar;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestPointActivity extends BaseActivity {

    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    @BindView(R.id.save)
    Button save;

    private TagAdapter adapter;
    /**
     * Comma-separated interest ids sent on save; an empty string means no tag is chosen.
     */
    private String ids = "";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_interest_point;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new TagAdapter(this);
        flowLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Positions [0, 2] whose items have ids 5 and 9 build "5,9,", and the
                    // substring below trims it to "5,9".
                    for (int i : selectedList) {
                        sb.append(adapter.getItem(i).getId());
                        sb.append(",");
                    }
                    ids = sb.toString().substring(0, sb.length() - 1);
                } else {
                    // Clearing every tag resets ids, so a save then sends an empty list.
                    ids = "";
                    Snackbar.make(parent, "没有选择标签", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getInterest();
    }

    private void getInterest() {
        AppApiService.getInstance()
                .getInterest(null, new NetObserver<BaseResponse<List<InterestindexBean>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<InterestindexBean>> baseResponse) {
                        adapter.onlyAddAll(baseResponse.getData());

                        if (baseResponse.getData().size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (InterestindexBean i : baseResponse.getData()) {
                                // getSelected is compared as a string, and every item must have a
                                // non-null value for this call.
                                if (i.getSelected().equals("1")) {
                                    sb.append(i.getId());
                                    sb.append(",");
                                }
                            }
                            // If no item is marked "1", ids keeps its previous value (initially
                            // "").
                            if (sb.length() > 0) {
                                ids = sb.toString().substring(0, sb.length() - 1);
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                    }
                });
    }

    @OnClick({R.id.ic_close, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.save:
                Map<String, Object> args = new HashMap<>();
                args.put("ids", ids);
                AppApiService.getInstance()
                        .getSaveInterest(args, new NetObserver<BaseResponse<List<String>>>(mthis, false) {
                            @Override
                            public void disposable(Disposable d) {
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse<List<String>> baseResponse) {
                                if (baseResponse.getCode() == 0) {
                                    // The size of the returned list decides whether the
                                    // personalised flag can be turned on.
                                    int idsNum = baseResponse.getData().size();
                                    // setCancelable(false) forces the user to pick one of the two
                                    // buttons, and each button finishes the activity.
                                    DialogHelp.getSelectDialog(InterestPointActivity.this, "是否将你喜欢的内容作为个性化首页？", (dialog, which) -> {

                                        // Accepting turns the flag on only if at least one
                                        // interest came back; with zero interests it is stored as
                                        // false.
                                        if (idsNum != 0) {
                                            SPUtils.getInstance().put("isSetInterest", true);
                                        } else {
                                            SPUtils.getInstance().put("isSetInterest", false);
                                        }
                                        ToastUtils.showShort("设置成功");
                                        finish();
                                    }, (dialog, which) -> {
                                        // Declining always stores false, whatever was saved.
                                        SPUtils.getInstance().put("isSetInterest", false);
                                        finish();
                                    }).setCancelable(false).show();
                                } else {
                                    ToastUtils.showShort(baseResponse.getMsg());
                                }
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {

                            }
                        });
                break;
        }
    }
}
