/*
 * Binds guard-list entries, showing each avatar as a round image with optional rank decorations
 * and a level badge. When the list is not in PK mode, positions 0, 1 and 2 get the first, second
 * and third ring with a crown. In PK mode the order is reversed, so the top rank sits at the end
 * of the list, and the list size decides which positions are decorated. The level string chooses
 * one of nine badge images, or hides the badge. The view fields are reassigned on every convert
 * call, so they always point to the row bound last.
 */
package com.dratelor.doushu.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.GuardListBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PK_GuardList extends BaseQuickAdapter<GuardListBean, BaseViewHolder> {
    ImageView ivAudienceHead;
    FrameLayout flHead;
    ImageView ivKing;
    ImageView ivAudienceFlag;
    private boolean pk_active = false;
    /**
     * The same list reference that is handed to the base adapter, so its size at bind time is the
     * current number of entries.
     */
    private List<GuardListBean> list;

    public PK_GuardList(int layoutResId, List<GuardListBean> data) {
        super(layoutResId, data);
        this.list=data;
    }

    /**
     * Only stores the flag. Rows already on screen keep their decorations until something rebinds
     * them.
     */
    public void setPK_state(boolean pk_active) {
        this.pk_active = pk_active;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardListBean item) {
        ivAudienceHead = helper.getView(R.id.iv_audienceHead);
        flHead = helper.getView(R.id.fl_head);
        ivKing = helper.getView(R.id.iv_king);
        ivAudienceFlag = helper.getView(R.id.iv_audienceFlag);
        if (!pk_active) {
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), ivAudienceHead);
            // Any position past the top three has its ring removed and its crown made INVISIBLE,
            // which clears the decorations a recycled row may still show.
            if (helper.getAdapterPosition() == 0) {
                flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_circle));
                ivKing.setVisibility(View.VISIBLE);
                ivKing.setImageResource(R.mipmap.ic_king_first);
            } else if (helper.getAdapterPosition() == 1) {
                flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                ivKing.setVisibility(View.VISIBLE);
                ivKing.setImageResource(R.mipmap.ic_king_second);
            } else if (helper.getAdapterPosition() == 2) {
                flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                ivKing.setVisibility(View.VISIBLE);
                ivKing.setImageResource(R.mipmap.ic_king_third);
            } else {
                flHead.setBackground(null);
                ivKing.setVisibility(View.INVISIBLE);
            }
        } else {
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), ivAudienceHead);
            // With three entries the ranks are reversed: position 2 gets the first ring, 1 the
            // second and 0 the third.
            if (list.size()==3){
                if (helper.getAdapterPosition() == 2) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_first);
                } else if (helper.getAdapterPosition() == 1) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_second);
                } else if (helper.getAdapterPosition() == 0) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_third);
                }
            }else if (list.size()==2){
                if (helper.getAdapterPosition() == 1) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_second);
                } else if (helper.getAdapterPosition() == 0) {
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_third);
                }
            }else if (list.size()==1){
                    flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                    ivKing.setVisibility(View.VISIBLE);
                    ivKing.setImageResource(R.mipmap.ic_king_third);
            }

        }

        // Integer.parseInt throws NumberFormatException if the level string is not a plain
        // integer, and this method does not catch it.
        int i = Integer.parseInt(item.getLevel());
        // The ranges are half-open and follow one another: 1–6, 7–10, 11–15, 16–20, 21–26, 27–33,
        // 34–40, 41–50 and 51–80 map to badges 1 to 9. For example, level 12 shows ic_level_3.
        // Levels below 1 or from 81 up hide the badge.
        if (1 <= i && i < 7) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_1);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (7 <= i && i < 11) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_2);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (11 <= i && i < 16) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_3);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (16 <= i && i < 21) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_4);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (21 <= i && i < 27) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_5);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (27 <= i && i < 34) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_6);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (34 <= i && i < 41) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_7);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (41 <= i && i < 51) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_8);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (51 <= i && i < 81) {
            ivAudienceFlag.setImageResource(R.mipmap.ic_level_9);
            ivAudienceFlag.setVisibility(View.VISIBLE);
        } else {
            ivAudienceFlag.setVisibility(View.GONE);
        }
    }
}
