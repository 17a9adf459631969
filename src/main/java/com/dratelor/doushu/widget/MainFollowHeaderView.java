package com.dratelor.doushu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.MyFollowResponse;
import com.dratelor.doushu.entity.response.RecommendListResponse;
import com.dratelor.doushu.entity.response.bean.LiveSetBean;
import com.dratelor.doushu.event.UpdateFollowHeaderEvent;
import com.dratelor.doushu.ui.adapter.MainFollowHeaderAdapter;
import com.dratelor.doushu.ui.adapter.MainFollowRecommedAdapter;
import com.star.baselibrary.entity.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Header of the follow feed: the strip of followed users (live ones open their room through the
 * onLiveClickListener), then the recommended users with follow buttons and a "change" icon that
 * asks the OnExchangeClickListener for the next recommendations. A follow made here replaces the
 * user by the next recommendation the server returns and posts UpdateFollowHeaderEvent("body").
 */
public class MainFollowHeaderView extends LinearLayout {

    public interface onLiveClickListener {
        void onLiveClickListener(int position, String url);
    }

    public interface OnExchangeClickListener {
        void onExchangeClickListener(ImageView view, int position);
    }

    private final List<MyFollowResponse.ListBean> mFollowList = new ArrayList<>();
    private final List<RecommendListResponse> mRecommendList = new ArrayList<>();
    private MainFollowHeaderAdapter mFollowAdapter;
    private MainFollowRecommedAdapter mRecommendAdapter;
    private RecyclerView mFollowRecyclerView;
    private LinearLayout mRecommendTitle;
    private ImageView mExchangeView;
    private onLiveClickListener mOnLiveClickListener;
    private OnExchangeClickListener mOnExchangeClickListener;

    public MainFollowHeaderView(Context context) {
        this(context, null);
    }

    public MainFollowHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainFollowHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        init(context);
    }

    private void init(Context context) {
        mFollowRecyclerView = new RecyclerView(context);
        mFollowRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mFollowAdapter = new MainFollowHeaderAdapter(mFollowList);
        mFollowAdapter.setOnLiveClickListener(new MainFollowHeaderAdapter.onLiveClickListener() {
            @Override
            public void onLiveClickListener(int position, String jumpUrl) {
                if (mOnLiveClickListener != null) {
                    mOnLiveClickListener.onLiveClickListener(position, jumpUrl);
                }
            }
        });
        mFollowRecyclerView.setAdapter(mFollowAdapter);
        mFollowRecyclerView.setVisibility(GONE);
        addView(mFollowRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRecommendTitle = new LinearLayout(context);
        mRecommendTitle.setOrientation(HORIZONTAL);
        mRecommendTitle.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        mRecommendTitle.setPadding(pad, dp(10), pad, dp(10));
        TextView title = new TextView(context);
        title.setText("推荐关注");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRecommendTitle.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mExchangeView = new ImageView(context);
        mExchangeView.setImageResource(R.mipmap.follow_icon_huanyihuan);
        mExchangeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnExchangeClickListener != null) {
                    mOnExchangeClickListener.onExchangeClickListener(mExchangeView, 0);
                }
            }
        });
        mRecommendTitle.addView(mExchangeView, new LayoutParams(dp(20), dp(20)));
        mRecommendTitle.setVisibility(GONE);
        addView(mRecommendTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView recommendRecyclerView = new RecyclerView(context);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        recommendRecyclerView.setNestedScrollingEnabled(false);
        mRecommendAdapter = new MainFollowRecommedAdapter(mRecommendList, new MainFollowRecommedAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClickListener(int position, RecommendListResponse data) {
                follow(data);
            }
        });
        recommendRecyclerView.setAdapter(mRecommendAdapter);
        addView(recommendRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnLiveClickListener(onLiveClickListener listener) {
        mOnLiveClickListener = listener;
    }

    public void setOnExchangeClickListener(OnExchangeClickListener listener) {
        mOnExchangeClickListener = listener;
    }

    /**
     * The followed users; the strip hides when there are none.
     */
    public void setFollowLayout(MyFollowResponse response) {
        mFollowList.clear();
        if (response != null && response.getList() != null) {
            mFollowList.addAll(response.getList());
        }
        mFollowAdapter.notifyDataSetChanged();
        mFollowRecyclerView.setVisibility(mFollowList.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * The recommended users; the section hides when there are none.
     */
    public void setFollowRecommed(List<RecommendListResponse> list) {
        mRecommendList.clear();
        if (list != null) {
            mRecommendList.addAll(list);
        }
        mRecommendAdapter.notifyDataSetChanged();
        mRecommendTitle.setVisibility(mRecommendList.isEmpty() ? GONE : VISIBLE);
    }

    private void follow(final RecommendListResponse item) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", item.getUser_id());
        map.put("is_return", 1);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                LiveSetBean data = response.getData();
                if (data == null) {
                    ToastUtils.showShort(response.getMsg());
                    return;
                }
                int index = mRecommendList.indexOf(item);
                item.setIs_follow(data.getStatus() == 1 ? 1 : 0);
                if (data.getStatus() == 1 && data.getRecommend() != null && index >= 0) {
                    mRecommendList.set(index, data.getRecommend());
                }
                mRecommendAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new UpdateFollowHeaderEvent("body", item.getUser_id(), item.getIs_follow()));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
