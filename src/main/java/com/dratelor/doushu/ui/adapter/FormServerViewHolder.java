/*
 * Binds one work row: the cover, the description, and either the author and play count or a status
 * text. The constructor looks up the child views once. refreshData runs per bind: it resets
 * visibility, fills the row according to status, and reattaches click handlers that capture the
 * current item and position. Only status "2" opens the detail screen, while the more button opens
 * a dialog for any status.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.MoreViewDialog;

import java.util.List;

/**
 * 作品列表项
 */
public class FormServerViewHolder extends BaseHolder<VideoInfo> {
    /**
     * 上下文
     */
    Context context;
    /**
     * 显示图片
     */
    private ImageView iv_uploadimage;
    /**
     * 进度条
     **/
    private ProgressBar pb_progress;
    /**
     * 提示
     **/
    private TextView tv_uploadstate;
    /**
     * 视频简介
     **/
    private LinearLayout ll_videoinfo;
    /**
     * 标题
     **/
    private TextView tv_videoname;
    /**
     * 作者
     **/
    private TextView tv_nickname;
    /**
     * 进度
     **/
    private TextView tv_progress;
    /**
     * 查看数
     **/
    private TextView tv_beviewed_num;
    /**
     * 显示更多按钮
     **/
    private ImageButton btn_more;
    /**
     * 弹出框
     **/
    MoreViewDialog moreViewDialog;
    private List<VideoInfo> list;
    private RelativeLayout rl_progress;


    /**
     * View lookups happen once here rather than on every bind, since itemView stays fixed for the
     * holder's life.
     */
    public FormServerViewHolder(int layoutId, ViewGroup parent, int viewType, RecyclerView.RecycledViewPool recycledViewPool, Context context) {
        super(layoutId, parent, viewType);
        this.context = context;

        iv_uploadimage = itemView.findViewById(R.id.iv_uploadimage);
        pb_progress =  itemView.findViewById(R.id.pb_progress);
        tv_uploadstate =  itemView.findViewById(R.id.tv_uploadstate);
        ll_videoinfo =  itemView.findViewById(R.id.rl_info);
        tv_videoname =  itemView.findViewById(R.id.tv_videoname);
        tv_nickname =  itemView.findViewById(R.id.tv_nickname);
        tv_progress =  itemView.findViewById(R.id.tv_progress);
        tv_beviewed_num =  itemView.findViewById(R.id.tv_beviewed_num);
        btn_more =  itemView.findViewById(R.id.btn_more);
        rl_progress =  itemView.findViewById(R.id.rl_progress);


    }

    @Override
    public void refreshData(final VideoInfo data, final int position) {
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(context, data.getCover_url(), iv_uploadimage);
        tv_videoname.setText(data.getDescribe());
        // All three blocks are hidden first so a recycled row never keeps its previous item's
        // visibility. The progress block stays hidden for every status.
        tv_uploadstate.setVisibility(View.GONE);
        ll_videoinfo.setVisibility(View.GONE);
        rl_progress.setVisibility(View.GONE);

        // Status "2" shows the info block with the nickname and play count. Any other status shows
        // status_desc in its place.
        if (data.getStatus().equals("2")) {
            tv_uploadstate.setVisibility(View.GONE);
            ll_videoinfo.setVisibility(View.VISIBLE);
            tv_nickname.setText(data.getNickname());
            tv_beviewed_num.setText(data.getPlay_sum());
        } else {
            tv_uploadstate.setVisibility(View.VISIBLE);
            ll_videoinfo.setVisibility(View.GONE);
            tv_uploadstate.setText(data.getStatus_desc());

        }
        // Listeners are replaced on every bind so they use this bind's data and position rather
        // than a previous item's.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps that FastClickUtil judges too fast are dropped. Otherwise only status "2"
                // launches the detail activity, passing the video's id under "video_id".
                if (!FastClickUtil.isFastClick()) {
                    if (data.getStatus().equals("2")) {
                        Intent intent = new Intent(context, VideoDetail_DoushuActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("video_id", data.getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    // A new dialog is built per tap in MY_WAITING_AUDIT mode with this item and
                    // position. It is then shown at the bottom, horizontally centred, in the title
                    // view's window.
                    moreViewDialog = new MoreViewDialog(context, MoreViewDialog.MY_WAITING_AUDIT, null, data, position);
                    moreViewDialog.showAtLocation((View) itemView.findViewById(R.id.tv_videoname),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        // The base refresh runs last, after this row's views and listeners are set.
        super.refreshData(data, position);
    }
}
