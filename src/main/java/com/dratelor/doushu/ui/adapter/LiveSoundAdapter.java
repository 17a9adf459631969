/*
 * Lists sound-effect names for the live room and marks one as selected. Row 0 also shows the
 * no-sound icon, and the row whose adapter position equals the selected index has its title set to
 * the selected state.
 */
package com.dratelor.doushu.ui.adapter;

import com.dratelor.doushu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间音效adapter
 */
public class LiveSoundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selected = 0;

    /**
     * Rebinds every row so the old highlight is cleared and the new one shown; the default 0
     * selects the first row.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public LiveSoundAdapter(List<String> list) {
        super(R.layout.adapter_live_sound, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.iv_noSound, true);
        } else {
            helper.setVisible(R.id.iv_noSound, false);
        }
        helper.setText(R.id.tv_title, item);
        if (selected == helper.getAdapterPosition()) {
            helper.getView(R.id.tv_title).setSelected(true);
        } else {
            helper.getView(R.id.tv_title).setSelected(false);
        }
    }
}
