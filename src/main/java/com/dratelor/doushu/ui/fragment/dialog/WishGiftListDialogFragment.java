/*
 * Bottom sheet that lets the user pick one gift for a wish list from a four-column grid. It
 * fetches the full live gift list and drops each gift whose id appears in the comma-separated
 * "gift_ids" argument. The rest are shown, and onItemClick tracks a single selection. Confirm
 * hands the selected gift to the SingleCallback under the key "gift" and closes; back only closes.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.bean.LiveGiftBean;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.ui.adapter.WishGiftListAdapter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WishGiftListDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private View mRootView;
    private FragmentActivity mActivity;
    private Unbinder unbinder;
    private SingleCallback<String, LiveGiftBean> singleCallback;
    /**
     * The adapter's backing list after initView; the network response is appended to it once.
     */
    private List<LiveGiftBean> data = new ArrayList<>();
    private WishGiftListAdapter wishGiftListAdapter;
    /**
     * The last tapped gift; it stays null until an item is tapped, and confirm passes that null on
     * unchanged.
     */
    private LiveGiftBean giftBean;

    public void setSingleCallback(SingleCallback<String, LiveGiftBean> singleCallback) {
        this.singleCallback = singleCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        //加载布局文件
        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_wish_gift_list, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        //得到Window 调整屏幕属性 能够显示在最底部
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        //window背景设置透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height instead of wrap content, so the grid scrolls inside a sheet of constant
        // size.
        attributes.height = SizeUtils.dp2px(550);
        window.setAttributes(attributes);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        wishGiftListAdapter = new WishGiftListAdapter(data);
        mRecyclerView.setAdapter(wishGiftListAdapter);
        wishGiftListAdapter.setOnItemClickListener(this);
        String gift_ids = this.getArguments().getString("gift_ids");
        LogUtils.eTag("DevUser", gift_ids);
        // Sends no parameters, so the whole gift list comes back and is filtered on the client.
        AppApiService.getInstance().getLiveGift(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> responseBean) {
                List<LiveGiftBean> data = responseBean.getData();
                List<LiveGiftBean> realBeens = new ArrayList<>();
                // With a missing or empty gift_ids, every returned gift is shown.
                if (!TextUtils.isEmpty(gift_ids)) {
                    String[] split = gift_ids.split(",");
                    // Each token is compared to gift ids as a string with no trimming, so "3, 7"
                    // matches only 3. Example: gift_ids "3,7" with response ids 1,3,5,7 gives
                    // realBeens [3,7] and shows 1 and 5. A token with no match is skipped.
                    for (String s : split) {
                        for (LiveGiftBean datum : data) {
                            if (TextUtils.equals(s, datum.getId())) {
                                realBeens.add(datum);
                                break;
                            }
                        }
                    }
                    // Removes the very objects collected above, leaving only gifts not yet in the
                    // wish list.
                    data.removeAll(realBeens);
                }
                // The local data hides the field, hence the qualified name. The gifts are appended
                // to the field list, not swapped in.
                WishGiftListDialogFragment.this.data.addAll(data);
                wishGiftListAdapter.setNewData(WishGiftListDialogFragment.this.data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (null != singleCallback) {
                    // giftBean is null here when confirm is tapped before any item is selected.
                    singleCallback.onSingleCallback("gift", giftBean);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every selected flag first so only the tapped item stays marked, then redraws the
        // whole grid. position indexes the adapter's data list.
        for (int i = 0; i < wishGiftListAdapter.getData().size(); i++) {
            wishGiftListAdapter.getData().get(i).setSelected(false);
        }
        wishGiftListAdapter.getData().get(position).setSelected(true);
        wishGiftListAdapter.notifyDataSetChanged();
        giftBean = wishGiftListAdapter.getData().get(position);
    }
}
