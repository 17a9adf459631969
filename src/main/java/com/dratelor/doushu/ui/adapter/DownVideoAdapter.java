/*
 * Lists downloaded videos with cover, title, duration, size and watch progress. setEditMode stores
 * a mode and rebinds every row. convert reads that mode to decide whether the selection box shows
 * and which icon reflects the item's selected flag.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.db.VideoDown;
import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DownVideoAdapter extends BaseQuickAdapter<VideoDown, BaseViewHolder> {
    /**
     * 普通模式
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * 编辑模式
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * These view fields are overwritten on every convert call, so they only point at the row
     * currently being bound.
     */
    private ImageView iv_uploadimage;    //封面
    private TextView videotitle;            //标题
    private TextView tvsize;        //大小
    private TextView tvprogress;    //进度
    private ImageView checkbox_iv;     //选择框
    private TextView tv_duration;     //时长

    Context context;
    private List<VideoDown> itemBeanList;
    private List<VideoDown> list;

    public DownVideoAdapter(int layoutResId, List<VideoDown> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        list = data;
    }

    /**
     * Any value other than MYLIVE_MODE_CHECK (0) counts as edit mode. A full rebind is used
     * because every visible row's checkbox changes at once.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoDown item) {
        iv_uploadimage = helper.getView(R.id.iv_uploadimage);
        checkbox_iv = helper .getView(R.id.checkbox_iv);
        videotitle =  helper .getView(R.id.tv_videoname);
        tvprogress =  helper .getView(R.id.tv_progress);
        tvsize = helper .getView(R.id.tv_size);
        tv_duration = helper .getView(R.id.tv_duration);

        GlideUtil.getInstance().loadRectangleWHDefaultCorner(context, item.getCover_url(), iv_uploadimage);
        tv_duration.setText(item.getDuration());

        if (mEditMode == MYLIVE_MODE_CHECK) {
            checkbox_iv.setVisibility(View.GONE);
        } else {//编辑模式
            checkbox_iv.setVisibility(View.VISIBLE);
            // In edit mode the icon follows getIsSelect: selected rows show focus_delete and the
            // others show un_delete.
            boolean bool = item.getIsSelect();
            if (bool) {
                checkbox_iv.setImageResource(R.mipmap.focus_delete);
            } else {
                checkbox_iv.setImageResource(R.mipmap.un_delete);

            }
        }
        videotitle.setText(item.getTitle());
        // A progress of 0 shows the not-watched label. Otherwise the percentage is printed; for
        // example, 45 becomes the watched label followed by "45%".
        if (item.getProgress() == 0)
            tvprogress.setText("未观看");
        else
            tvprogress.setText("已观看：" + item.getProgress() + "%");
        tvsize.setText(item.getFilm_size());
    }
}
