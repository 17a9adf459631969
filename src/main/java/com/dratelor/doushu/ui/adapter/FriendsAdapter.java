/*
 * Shows a sectioned friend list from one mixed list, where String entries are section titles and
 * FriendBean entries are friends. getItemViewType maps each entry's class to a type, and
 * onCreateDefViewHolder inflates the matching layout and holder class. convert then branches on
 * the holder class to bind. setSelection toggles a friend's selected flag, which convert shows as
 * an arrow.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.FriendBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 好友列表适配器
 */
public class FriendsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * The same list object handed to the base adapter, so positions here line up with the rows it
     * binds.
     */
    private List<Object> data;
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;

    /**
     * No layout id is passed, so rows are inflated in onCreateDefViewHolder instead.
     */
    public FriendsAdapter(List<Object> data) {
        super(data);
        this.data = data;
    }

    /**
     * Returns the new selected state after toggling the flag and refreshing that row. A title
     * position changes nothing and returns false.
     */
    public boolean setSelection(int position) {
        Object o = data.get(position);
        if (o instanceof FriendBean) {
            FriendBean friend = (FriendBean) o;
            friend.setSelected(!friend.isSelected());
            notifyItemChanged(position);
            return friend.isSelected();
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object object) {
        if (helper instanceof ViewHolderTitle) {// title
            helper.setText(R.id.text_friendTitle, (String) object);
        } else if (helper instanceof ViewHolderContent) {
            // Content holders are created only for FriendBean entries, so this cast matches the
            // type chosen in getItemViewType.
            FriendBean o = (FriendBean) object;
            ImageView avatar = helper.getView(R.id.avatar);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), o.getAvatar(), avatar);
            // The second line is the account label from the "init" preferences, a full-width colon
            // and the user id. Badges use the reverse test of the search adapter. VIP shows unless
            // the status is "0" or "2", and verify and creation show unless the value is "0", so a
            // null value shows them. For example, vip_status "1" shows the badge and "2" hides it.
            helper.setText(R.id.username, o.getNickname())
                    .setText(R.id.tv_content, SPUtils.getInstance("init").getString("app_account_name") + "：" + o.getUser_id())
                    .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(o.getGender()))
                    .setImageResource(R.id.iv_level, LiveUtils.getLevelRes("" + o.getLevel()))
                    .setGone(R.id.vip_iv, !(TextUtils.equals("0", o.getVip_status()) || TextUtils.equals("2", o.getVip_status())))
                    .setGone(R.id.verify_iv, !TextUtils.equals("0", o.getVerified()))
                    .setGone(R.id.creation_iv, !TextUtils.equals("0", o.getIs_creation()));
            // setVisible keeps the arrow's space when it is hidden, so the row layout does not
            // shift as selection toggles.
            helper.setVisible(R.id.iv_arrow, o.isSelected());
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TITLE) {// title
            View titleView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_friend_title, parent, false);
            return new ViewHolderTitle(titleView);
        } else if (viewType == ITEM_CONTENT) {// content
            View contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_friend_content, parent, false);
            return new ViewHolderContent(contentView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries of any other class fall back to the base adapter's type.
        if (data.get(position) instanceof String)
            return ITEM_TITLE;
        else if (data.get(position) instanceof FriendBean)
            return ITEM_CONTENT;
        return super.getItemViewType(position);
    }

    class ViewHolderTitle extends BaseViewHolder {
        public ViewHolderTitle(View view) {
            super(view);
        }
    }

    class ViewHolderContent extends BaseViewHolder {
        public ViewHolderContent(View view) {
            super(view);
        }
    }
}
