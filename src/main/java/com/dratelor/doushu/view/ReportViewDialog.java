package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Bottom sheet listing the report reasons; a tap on one reports the target (a user, a video
 * ("film") or a comment) to the server and closes the sheet when it accepts. Without a reason
 * list the reasons of that target type are fetched first.
 */
public class ReportViewDialog extends PopupWindow {

    private final Context mContext;
    private final String mType;
    private String mToUid = "";
    private String mTargetId = "";
    private LinearLayout mReasonLayout;

    /**
     * Reports a user (type "user").
     */
    public ReportViewDialog(Context context, String userId, List<ReportList> reportLists, String type) {
        this(context, type);
        mToUid = userId == null ? "" : userId;
        setReasons(reportLists);
    }

    /**
     * Reports a video (type "film").
     */
    public ReportViewDialog(Context context, VideoInfo videoInfo, List<ReportList> reportLists, String type) {
        this(context, type);
        if (videoInfo != null) {
            mToUid = String.valueOf(videoInfo.getUser_id());
            mTargetId = String.valueOf(videoInfo.getId());
        }
        setReasons(reportLists);
    }

    /**
     * Reports a comment (type "comment").
     */
    public ReportViewDialog(Context context, List<ReportList> reportLists, String targetId, String type) {
        this(context, type);
        mTargetId = targetId == null ? "" : targetId;
        setReasons(reportLists);
    }

    private ReportViewDialog(Context context, String type) {
        super(context);
        mContext = context;
        mType = type;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(createView());
    }

    private View createView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = dp(12);
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(bg);

        TextView title = createRow("举报", 16, Color.parseColor("#333333"));
        title.setClickable(false);
        root.addView(title);

        final int maxHeight = mContext.getResources().getDisplayMetrics().heightPixels / 2;
        ScrollView scrollView = new ScrollView(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The reasons take at most half the screen and scroll beyond that.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        mReasonLayout = new LinearLayout(mContext);
        mReasonLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mReasonLayout);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(8)));

        TextView cancel = createRow("取消", 15, Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private TextView createRow(String text, int sp, int color) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(50)));
        row.setClickable(true);
        return row;
    }

    private void setReasons(List<ReportList> reportLists) {
        if (reportLists == null || reportLists.isEmpty()) {
            loadReasons();
            return;
        }
        mReasonLayout.removeAllViews();
        for (final ReportList reason : reportLists) {
            if (reason == null) {
                continue;
            }
            TextView row = createRow(reason.getName(), 15, Color.parseColor("#333333"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report(String.valueOf(reason.getId()));
                }
            });
            mReasonLayout.addView(row);
            View line = new View(mContext);
            line.setBackgroundColor(Color.parseColor("#EEEEEE"));
            mReasonLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void loadReasons() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", mType);
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                if (response.getData() != null && !response.getData().isEmpty()) {
                    setReasons(response.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void report(String reasonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", reasonId);
        map.put("to_uid", mToUid);
        map.put("target_id", mTargetId);
        map.put("target_type", mType);
        map.put("content", "");
        AppApiService.getInstance().report(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(response.getMsg());
                dismiss();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
