package com.dratelor.doushu.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.entity.response.bean.ManageListBean;
import com.dratelor.doushu.ui.adapter.ManageListAdapter;
import com.star.baselibrary.entity.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Bottom sheet of a live room listing the anchor's room managers. A tap on a manager's avatar or
 * name opens the manager, the button removes the manager (Room.manageSwitch).
 */
public class ManagerPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final String mRoomId;
    private final String mAnchorUid;
    private final List<ManageListBean> mData = new ArrayList<>();
    private ManageListAdapter mAdapter;
    private TextView mEmptyView;

    public ManagerPopupWindow(Activity activity, String roomId, String anchorUid) {
        super(activity);
        mActivity = activity;
        mRoomId = roomId;
        mAnchorUid = anchorUid;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(createView());
        loadData();
    }

    private View createView() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = dp(12);
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(bg);

        TextView title = new TextView(mActivity);
        title.setText("场控管理");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        mEmptyView = new TextView(mActivity);
        mEmptyView.setText("暂无场控");
        mEmptyView.setTextColor(Color.parseColor("#999999"));
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        root.addView(mEmptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(100)));

        RecyclerView recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ManageListAdapter(mData);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.avatar || id == R.id.username) {
                    JsToJumpUtil.getInstance().JsTo(mData.get(position).getJump(), mActivity, "", false);
                } else if (id == R.id.tv_masterFollow) {
                    cancelManager(mData.get(position));
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", mRoomId);
        map.put("anchor_id", mAnchorUid);
        AppApiService.getInstance().manageList(map, new NetObserver<BaseResponse<List<ManageListBean>>>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> response) {
                mData.clear();
                if (response.getData() != null) {
                    mData.addAll(response.getData());
                }
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void cancelManager(final ManageListBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", bean.getUser_id());
        map.put("anchor_id", mAnchorUid);
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                mData.remove(bean);
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                ToastUtils.showShort(response.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }
}
