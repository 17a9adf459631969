/*
 * Binds one pending-upload row, a VideoUpload, to the shared item layout: cover image,
 * description, and a status area. States 2 and 4 show a status text. State 3 shows a progress bar
 * only when the item's sign equals the sign of the upload currently running in
 * VideoUploadController, and in that case it also stores this row's position in the controller.
 * The more button opens a MoreViewDialog for the item.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.view.MoreViewDialog;
import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.dratelor.videoupload.uploadmodule.VideoUploadController;

import java.util.List;

public class WaitUploadViewHolder extends BaseHolder<VideoUpload> {

    private TextView tv_videoname;
    private ImageView iv_uploadimage;
    private ProgressBar pb_progress;
    private TextView tv_uploadstate;
    private TextView tv_progress;


    private LinearLayout ll_videoinfo;
    private RelativeLayout rl_progress;
    private ImageButton btn_more;
    private List<VideoUpload> list;
    Handler handler;
    Context context;
    MoreViewDialog moreViewDialog;
    public WaitUploadViewHolder(int resId, ViewGroup parent, int viewType, RecyclerView.RecycledViewPool pool, Context context) {
        super(resId, parent, viewType);
        this.context = context;
        handler = new Handler();
        tv_videoname = itemView.findViewById(R.id.tv_videoname);
        iv_uploadimage = itemView.findViewById(R.id.iv_uploadimage);
        pb_progress = itemView.findViewById(R.id.pb_progress);
        tv_uploadstate = itemView.findViewById(R.id.tv_uploadstate);
        // ll_videoinfo is looked up by R.id.rl_info and is only ever hidden in this holder.
        ll_videoinfo = itemView.findViewById(R.id.rl_info);
        btn_more = itemView.findViewById(R.id.btn_more);
        tv_progress = itemView.findViewById(R.id.tv_progress);
        rl_progress = itemView.findViewById(R.id.rl_progress);
    }

    @Override
    public void refreshData(VideoUpload data, int position) {
        // A local cover path is preferred; the remote cover URL is used only when the local path
        // is empty.
        if (TextUtils.isEmpty(data.getCoverPath())) {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context,data.getCover_url(), iv_uploadimage);
        } else {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context,data.getCoverPath(), iv_uploadimage);
        }

        tv_videoname.setText(data.getDescribe());
        // Holders are recycled, so every bind resets the defaults (info hidden, status visible,
        // progress hidden), and the branches below only switch on what applies.
        ll_videoinfo.setVisibility(View.GONE);
        tv_uploadstate.setVisibility(View.VISIBLE);
        rl_progress.setVisibility(View.GONE);
        // 状态：2 等待上传，4 上传失败，3 上传中
        if (data.getMState() == 2) {
            tv_uploadstate.setText("等待上传");
        } else if (data.getMState() == 4) {
            tv_uploadstate.setText("上传失败");
        }else if(data.getMState() == 3){
            // For an uploading item that is not the controller's current upload, both the status
            // text and the progress area stay hidden.
            tv_uploadstate.setVisibility(View.GONE);
            if(data.getSign().equals(VideoUploadController.getInsatance().getUploadsign())){
                // Stores this row's adapter position in the controller, alongside the matching
                // sign.
                VideoUploadController.getInsatance().setUploadPosition(position);
                rl_progress.setVisibility(View.VISIBLE);
                Log.e("getUploadsign==",""+VideoUploadController.getInsatance().getUploadpro());
                // The cast truncates, so progress 42.7 shows as 42 on the bar and as "42%", with
                // the secondary bar at 52.
                pb_progress.setProgress((int) VideoUploadController.getInsatance().getUploadpro());
                pb_progress.setSecondaryProgress(pb_progress.getProgress()+10);
                tv_progress.setText((int)VideoUploadController.getInsatance().getUploadpro()+"%");
            }

        }
        // The listener is set again on each bind so the click opens the dialog for the item bound
        // now, not for an item this holder showed earlier.
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that FastClickUtil counts as too quick is ignored, so repeated taps do not
                // stack dialogs.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // A new dialog is built on each tap in MY_UPLOADVIDEO mode with this item, and it
                // is shown at the bottom centre relative to the name view.
                moreViewDialog = new MoreViewDialog(context, MoreViewDialog.MY_UPLOADVIDEO, data, null,-1);
                moreViewDialog.showAtLocation((View) itemView.findViewById(R.id.tv_videoname),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        super.refreshData(data, position);
    }

}
