/*
 * Shows a bottom sheet listing a streamer's wishes to audience members in a room. The room and
 * anchor ids come from the fragment arguments, the list is fetched once when the dialog is built,
 * and each wish is tagged with an item type from its status before the adapter redraws. Taps on a
 * wish's three ranking avatars open that user's home page. The help button reports "forWish"
 * through the SingleCallback and closes the sheet.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.WshListInfo;
import com.dratelor.doushu.listener.SingleCallback;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.adapter.WishListAdapter;
import com.dratelor.doushu.widget.SpaceHItemDecoration;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WishListAudienceDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private FragmentActivity mActivity;
    private Unbinder unbinder;
    private View mRootView;
    private List<WshListInfo.DataBean> data;
    private WishListAdapter wishListAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * initView overwrites this empty default; getString gives null for a missing key, and that
     * null replaces it.
     */
    private String room_id = "";
    private String anchor_id = "";

    private SingleCallback<String, String> singleCallback;

    public void setSingleCallback(SingleCallback<String, String> singleCallback) {
        this.singleCallback = singleCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View root = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_wish_list_audience, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, root);
        dialog.setContentView(root);
        // Unlike the gift number sheet, a touch outside closes this one.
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
        // getArguments must be non-null here, so the dialog needs a Bundle holding room_id and
        // anchor_id.
        room_id = getArguments().getString("room_id");
        anchor_id = getArguments().getString("anchor_id");
        // The list is given to the adapter, and getWishList later refills this same object before
        // calling notifyDataSetChanged.
        data = new ArrayList<>();
        wishListAdapter = new WishListAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new SpaceHItemDecoration(SizeUtils.dp2px(8)));
        mRecyclerView.setAdapter(wishListAdapter);
        wishListAdapter.setOnItemChildClickListener(this);
        iv_close.setOnClickListener(view -> dismiss());
        // The wishes are loaded only once here; nothing in this class requests them again.
        getWishList();

    }

    private void getWishList() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("anchor_id", anchor_id);
        // Requests a length of 20, sent as a string like the ids.
        map.put("length", "20");
        AppApiService.getInstance().wishList(map, new NetObserver<WshListInfo>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(WshListInfo result) {
                // Old rows are cleared first, so a repeated success doesn't stack duplicate
                // wishes.
                data.clear();
                List<WshListInfo.DataBean> wishList = null;
                wishList = result.getData();
                for (WshListInfo.DataBean bean : wishList) {
                    // Status "0" maps to item type 2, and any other status, null included, maps to
                    // item type 1; TextUtils.equals accepts null without throwing. For example,
                    // statuses "0", "1" and "2" give types 2, 1 and 1.
                    if (TextUtils.equals(bean.getStatus(), "0")) {
                        bean.setItemType(2);
                    } else {
                        bean.setItemType(1);
                    }
                }
                data.addAll(wishList);
                wishListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_head_one:
                Intent intent_on = new Intent(mActivity, HomePageActivity.class);
                // Each avatar reads a fixed index in the wish's rank list (0, 1 or 2 for the
                // first, second and third avatar), so that list must hold at least that many
                // entries when the avatar can be tapped.
                intent_on.putExtra("user_id", data.get(position).getRank().get(0).getUser_id());
                ActivityUtils.startActivity(intent_on);
                break;
            case R.id.iv_head_two:
                Intent intent_tw = new Intent(mActivity, HomePageActivity.class);
                intent_tw.putExtra("user_id", data.get(position).getRank().get(1).getUser_id());
                ActivityUtils.startActivity(intent_tw);
                break;
            case R.id.iv_head_three:
                Intent intent_th = new Intent(mActivity, HomePageActivity.class);
                intent_th.putExtra("user_id", data.get(position).getRank().get(2).getUser_id());
                ActivityUtils.startActivity(intent_th);
                break;
            // The callback gets "forWish" with an empty value; the sheet closes even when no
            // callback is set.
            case R.id.iv_helpWish:
                if (singleCallback != null) {
                    singleCallback.onSingleCallback("forWish", "");
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
