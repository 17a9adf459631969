/*
 * Shows a draggable list of users waiting for a mic seat, one row per MicSiteInfo. Only the row at
 * selectedPosition opens a confirm button and a horizontal list of seat numbers taken from mics.
 * Picking a seat in that inner list stores its parsed number in currentSite, which the host reads
 * through getCurrentSite. Callers change the expanded row with setSelectedPosition and must supply
 * the seat numbers with setNewMicData before rows are bound.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MicSiteInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖拽的布局，要求使用BaseItemDraggableAdapter。
 */
public class ArrangeMicAdapter extends BaseItemDraggableAdapter<MicSiteInfo, BaseViewHolder> {

    /**
     * Adapter position of the expanded row; -1 means no row is expanded.
     */
    private int selectedPosition = -1;
    /**
     * The last seat picked in any row, parsed from its string; it stays -1 until a seat is picked.
     */
    private int currentSite = -1;
    /**
     * Shared seat list; each row's inner adapter is built from this list when the row is bound.
     */
    private List<String> mics = new ArrayList<>();

    public ArrangeMicAdapter(List<MicSiteInfo> data) {
        super(R.layout.item_arrange_mic, data);
    }

    public int getCurrentSite() {
        return currentSite;
    }

    /**
     * Redraws every row, so the expanded state moves to position ind; for example, ind 2 opens row
     * 2 and closes all others.
     */
    public void setSelectedPosition(int ind) {
        selectedPosition = ind;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list contents in place but does not notify, so the change only shows on rows
     * bound after this call.
     */
    public void setNewMicData(List<String> mics) {
        this.mics.clear();
        this.mics.addAll(mics);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicSiteInfo item) {
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), helper.getView(R.id.iv_header));

        helper.setText(R.id.tv_user_nick, item.getNickname())
                .setText(R.id.text_id, SPUtils.getInstance("init").getString("app_prefix_name") + "ID:" + item.getUser_id());
        helper.setImageResource(R.id.iv_user_level, LiveUtils.getLevelRes(item.getLevel() + ""));
        helper.setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()));

        // The inner seat list is rebuilt with a new adapter every time the row is bound.
        RecyclerView rlvUpMic = helper.getView(R.id.rlv_upMic);
        rlvUpMic.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        MicSiteAdapter siteAdapter = new MicSiteAdapter(mics);
        rlvUpMic.setAdapter(siteAdapter);

        siteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                siteAdapter.setSelectedPosition(0);
                siteAdapter.setSelectedPosition(position);
                // Marks the confirm button selected once a seat is picked; each bind resets it to
                // unselected.
                helper.getView(R.id.text_sure).setSelected(true);
                // Converts the picked seat string to a number, with -1 passed as the fallback.
                currentSite = StringUtils.getInsatance().toInt(siteAdapter.getItem(position), -1);
            }
        });

        // For the expanded row, setGone(..., true) shows the confirm button and the seat list and
        // hides the up-mic button; the other rows show only the up-mic button.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setGone(R.id.text_upMic, false);
            helper.setGone(R.id.text_sure, true);
            helper.setGone(R.id.rlv_upMic, true);
            helper.getView(R.id.text_sure).setSelected(false);
        } else {
            helper.setGone(R.id.text_upMic, true);
            helper.setGone(R.id.text_sure, false);
            helper.setGone(R.id.rlv_upMic, false);
            helper.getView(R.id.text_sure).setSelected(false);
        }
        // Up-mic and confirm taps go to the host's child-click listener with the row position.
        helper.addOnClickListener(R.id.text_upMic).addOnClickListener(R.id.text_sure);
    }
}
