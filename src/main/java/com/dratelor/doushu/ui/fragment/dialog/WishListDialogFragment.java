/*
 * Shows a bottom sheet where a streamer builds a list of wishes, capped by the wish_limit value
 * saved in the "init" preferences. Wishes enter one at a time through addWish, or all at once when
 * the last used wishes are fetched, and leave through each row's close icon. After each change the
 * add row is shown only while the count is under the cap. Creating and adding are reported through
 * the SingleCallback as "generate_wish" and "add_wish", and getWishList and getGiftIdString return
 * the current list as JSON strings and as a comma-separated id string.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.UseLastWishInfo;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.ui.adapter.LiveWishAdapter;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class WishListDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private FragmentActivity mActivity;
    private Unbinder unbinder;
    private View mRootView;
    /**
     * Passed to the adapter in initView. getWishList and getGiftIdString read this field directly,
     * while the other methods go through wishAdapter.getData().
     */
    private List<UseLastWishInfo.DataBean> data;
    private LiveWishAdapter wishAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_creat_wish)
    TextView tv_creat_wish;
    @BindView(R.id.tv_useLastwish)
    TextView tv_useLastwish;
    @BindView(R.id.ll_add_wish)
    LinearLayout ll_add_wish;
    private String room_id = "";
    private String anchor_id = "";

    private SingleCallback<String, String> singleCallback;

    public void setSingleCallback(SingleCallback<String, String> singleCallback) {
        this.singleCallback = singleCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View root = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_wish_list, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, root);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        lp.height = SizeUtils.dp2px(550);
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Requires a Bundle to be set as the fragment arguments.
        room_id = getArguments().getString("room_id");
        anchor_id = getArguments().getString("anchor_id");
        data = new ArrayList<>();
        wishAdapter = new LiveWishAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(wishAdapter);
        // Nothing is fetched here; the sheet stays empty until addWish is called or the use-last
        // button loads a list.
        wishAdapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.tv_creat_wish, R.id.ll_add_wish, R.id.tv_useLastwish})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_creat_wish:
                // The create button does nothing while isFastClick reports a too-quick repeat; the
                // add row has no such check.
                if (!FastClickUtil.isFastClick()) {
                    if (singleCallback != null) {
                        singleCallback.onSingleCallback("generate_wish", "");
                    }
                }
                break;
            case R.id.ll_add_wish:
                if (singleCallback != null) {
                    singleCallback.onSingleCallback("add_wish", "");
                }
                break;
            case R.id.tv_useLastwish:
                getWish();
                break;
            default:
                break;
        }
    }

    /**
     * Appends a wish only while the count is below the cap, then checks the count again for the
     * add row. For example, with a cap of 3 and two wishes, the bean is added and the row is
     * hidden; with three wishes the bean is dropped without notice.
     */
    public void addWish(UseLastWishInfo.DataBean bean) {
        // The cap is the saved wish_limit text parsed by toInt, with 3 passed as the fallback
        // argument.
        if (wishAdapter.getData().size() < StringUtils.getInsatance().toInt(SPUtils.getInstance("init").getString("wish_limit"), 3))
            wishAdapter.addData(bean);
        if (wishAdapter.getData().size() < StringUtils.getInsatance().toInt(SPUtils.getInstance("init").getString("wish_limit"), 3))
            ll_add_wish.setVisibility(View.VISIBLE);
        else
            ll_add_wish.setVisibility(View.GONE);

    }

    /**
     * Builds one JSON object string per wish, in list order; an empty list gives an empty array.
     */
    public String[] getWishList() {
        List<String> wishlist = new ArrayList<>();
        for (UseLastWishInfo.DataBean bean : data) {
            // gift_id, gift_number and reach_number are written unquoted, so they must already be
            // numeric text. repay is quoted and escaped by JSONObject.quote; is_continue_use is
            // quoted and inserted as it is.
            wishlist.add("{\"gift_id\":" + bean.getGift_id() + ",\"gift_number\":" + bean.getGift_number() + ",\"reach_number\":" + bean.getReach_number()
                    + ",\"repay\":" + JSONObject.quote(bean.getRepay()) + ",\"is_continue_use\":\"" + bean.getIs_continue_use() + "\"" + "}");
        }
        LogUtils.eTag("WishDev", "" + Arrays.toString(wishlist.toArray()));
        return wishlist.toArray(new String[wishlist.size()]);
    }

    /**
     * Joins the gift ids with commas and no trailing comma: ids 5, 8 and 12 give "5,8,12", one id
     * gives "5", and an empty list gives "".
     */
    public String getGiftIdString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
                sb.append(data.get(i).getGift_id());
            } else {
                sb.append(data.get(i).getGift_id());
                sb.append(",");
            }
        }
        return String.valueOf(sb);
    }

    public void getWish() {
        // Fetches the last used wishes with no parameters; onError does nothing, so a failure
        // leaves the list unchanged.
        AppApiService.getInstance().useLastWish(null, new NetObserver<UseLastWishInfo>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(UseLastWishInfo result) {
                // An empty answer keeps the current wishes. A non-empty one replaces the whole
                // list exactly as returned.
                if (result.getData().size() > 0) {
                    data.clear();
                    data.addAll(result.getData());
                    wishAdapter.notifyDataSetChanged();
                }
                // The add row is checked again in both cases, so it also reflects a list that was
                // left unchanged.
                if (wishAdapter.getData().size() < StringUtils.getInsatance().toInt(SPUtils.getInstance("init").getString("wish_limit"), 3))
                    ll_add_wish.setVisibility(View.VISIBLE);
                else
                    ll_add_wish.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ic_close:
                // A removal can only lower the count, so the add row comes back once the count
                // falls below the cap, for example from 3 to 2 with a cap of 3.
                wishAdapter.remove(position);
                if (wishAdapter.getData().size() < StringUtils.getInsatance().toInt(SPUtils.getInstance("init").getString("wish_limit"), 3))
                    ll_add_wish.setVisibility(View.VISIBLE);
                else
                    ll_add_wish.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
