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

import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.bean.GuardListBean;
import com.dratelor.doushu.ui.adapter.GuardListAdapter;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Bottom sheet of a live room listing the anchor's guards (Room.guardList), the first one large
 * at the top.
 */
public class ShowListPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final String mAnchorUid;
    private GuardListAdapter mAdapter;
    private TextView mEmptyView;

    public ShowListPopupWindow(Activity activity, String anchorUid) {
        super(activity);
        mActivity = activity;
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
        title.setText("守护榜");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        mEmptyView = new TextView(mActivity);
        mEmptyView.setText("还没有人守护TA");
        mEmptyView.setTextColor(Color.parseColor("#999999"));
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        root.addView(mEmptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(100)));

        RecyclerView recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new GuardListAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mAnchorUid);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mActivity, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                mAdapter.getList().clear();
                if (response.getData() != null) {
                    mAdapter.addList(response.getData());
                }
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mAdapter.getList().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }
}
