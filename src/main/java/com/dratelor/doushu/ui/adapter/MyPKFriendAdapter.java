/*
 * Lists candidate PK friends with avatar, name, gender icon, VIP badge, signature and level. The
 * invite click changes only the button's background on that holder. Nothing about the invite is
 * stored in the item or the adapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.interf.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * PK好友列表，点击邀请后通过 EventBus 发送 "pkfriend" 事件
 */

public class MyPKFriendAdapter extends BaseQuickAdapter <HotLiveListBean, BaseViewHolder> {
    /**
     * These view fields are overwritten on every convert call, so they refer to the views of the
     * row bound last. convert reads them right after assigning them.
     */
    private TextView username_tv;
    private TextView btn_invite;
    private ImageView iv_sex;
    private ImageView iv_level;
    private ImageView circleimg;
    private Context  mcontext;
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener=listener;
    }

    private List <HotLiveListBean> liveListBean;

    /**
     * The passed context is used for avatar loading. The list is kept in liveListBean but not
     * given to super, so the base adapter starts without these rows as its data.
     */
    public MyPKFriendAdapter(Context mcontext, List<HotLiveListBean> liveListBean) {
        super(R.layout.item_pkfriend);
        this.mcontext = mcontext;
        this.liveListBean = liveListBean;
    }

    @Override
    protected void convert(BaseViewHolder holder,HotLiveListBean item) {
        //适配内容操作
        username_tv=holder.getView(R.id.username_tv);
        btn_invite=holder.getView(R.id.btn_invite);
        iv_sex=holder.getView(R.id.iv_sex);
        iv_level=holder.getView(R.id.iv_level);
        circleimg=holder.getView(R.id.circleimg);
        username_tv.setText(item.getNickname());
        GlideUtil.getInstance().loadRound(mcontext, item.getAvatar(), circleimg);
        // Gender "1" selects the male icon and "2" the female icon. Any other value, including
        // null, selects the unknown icon.
        if (TextUtils.equals(item.getGender(),"1")){
            iv_sex.setImageResource(R.mipmap.male);
        }else if (TextUtils.equals(item.getGender(),"2")){
            iv_sex.setImageResource(R.mipmap.female);
        }else {
            iv_sex.setImageResource(R.mipmap.unkown);
        }
        // The VIP badge is visible for any vip_status except "0" and "2".
        holder.setGone(R.id.vip_status,!TextUtils.equals("0",item.getVip_status())&&!TextUtils.equals("2",item.getVip_status()))
                .setText(R.id.tv_sign,item.getSign());
        iv_level.setImageResource(LiveUtils.getLevelRes(item.getLevel()+""));

        holder.setOnClickListener(R.id.btn_invite, view -> {
            // The button turns grey right away, before anything reacts to the posted event.
            holder.setBackgroundRes(R.id.btn_invite, R.drawable.background_grey_shi_50);
            EventBus.getDefault().post(new MessageEvent("pkfriend",item.getUser_id()));

        });
    }
    /**
     * A single-method callback that receives a user id; setOnItemClickListener stores an instance
     * in mListener.
     */
    public interface OnItemClickListener{
        void onItemClick(String user_id);
    }
}
