package com.dratelor.doushu.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;
import com.dratelor.doushu.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup of the voice room gift panel listing who can receive the gift (the host, then the users
 * on the mic seats). A tap picks that user, a tap on the picked user clears the pick; the
 * adapter's getSelectUserId() tells which (empty when none).
 */
public class SelectGiftPop extends GiftNumPopup<SelectGiftPop> {

    private final List<PublicMicInfoBean> mList;
    private final SelectGiftAdapter mAdapter;

    private SelectGiftPop(Activity activity, List<PublicMicInfoBean> list, String selectUserId) {
        super(activity);
        mList = list == null ? new ArrayList<PublicMicInfoBean>() : list;
        mAdapter = new SelectGiftAdapter(selectUserId);
    }

    public static SelectGiftPop create(Activity activity, List<PublicMicInfoBean> list, String selectUserId) {
        return new SelectGiftPop(activity, list, selectUserId);
    }

    public SelectGiftAdapter getSelectGiftAdapter() {
        return mAdapter;
    }

    @Override
    protected View createContentView() {
        ScrollView scrollView = new ScrollView(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dp(240), MeasureSpec.AT_MOST));
            }
        };
        LinearLayout rows = new LinearLayout(mContext);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(dp(6), dp(6), dp(6), dp(6));
        scrollView.addView(rows);
        for (int i = 0; i < mList.size(); i++) {
            rows.addView(createRow(i));
        }
        return scrollView;
    }

    private View createRow(final int position) {
        PublicMicInfoBean bean = mList.get(position);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(8), dp(6), dp(8), dp(6));
        row.setMinimumWidth(dp(160));

        ImageView avatar = new ImageView(mContext);
        row.addView(avatar, new LinearLayout.LayoutParams(dp(30), dp(30)));
        TextView name = new TextView(mContext);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setMaxLines(1);
        name.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        nameLp.leftMargin = dp(8);
        row.addView(name, nameLp);

        String userId = "";
        if (bean != null && bean.getUser_info() != null) {
            GlideUtil.getInstance().loadRound(mContext, bean.getUser_info().getAvatar(), avatar);
            name.setText(bean.getUser_info().getNickname());
            userId = bean.getUser_info().getUser_id();
        }
        boolean selected = !TextUtils.isEmpty(userId) && TextUtils.equals(userId, mAdapter.getSelectUserId());
        name.setTextColor(selected ? Color.parseColor("#FF01D0C5") : Color.WHITE);
        final String id = userId == null ? "" : userId;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.select(id);
                onItemClick(position);
            }
        });
        return row;
    }

    /**
     * Holds which user is picked.
     */
    public static class SelectGiftAdapter {
        private String mSelectUserId;

        SelectGiftAdapter(String selectUserId) {
            mSelectUserId = selectUserId == null ? "" : selectUserId;
        }

        /**
         * Picks the user, or clears the pick when that user is picked already.
         */
        void select(String userId) {
            mSelectUserId = TextUtils.equals(mSelectUserId, userId) ? "" : userId;
        }

        public String getSelectUserId() {
            return mSelectUserId;
        }
    }
}
