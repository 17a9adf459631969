/*
 * Shows a list of red-packet messages as cards that flip from a closed face to an opened face when
 * the open button is tapped. onCreateViewHolder inflates the common item layout for every view
 * type. onBindViewHolder reads each message's RedPacketInfo to choose which face is visible and
 * whether the open button reacts. A tap marks the model as open before starting reverseAnim, so a
 * later rebind of that row shows the opened face directly. Row taps go to the optional
 * OnItemClickListener, which each view holder reads at click time.
 */
package com.dratelor.doushu.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.RedPacketInfo;
import com.dratelor.doushu.entity.response.socket.RefreshRedPacketMsg;
import com.dratelor.doushu.widget.ClickImageView;
import com.dratelor.doushu.widget.RecordVideoImageView;
import com.dratelor.doushu.widget.circularPro.RoundProgressBar;
import com.blankj.utilcode.util.LogUtils;
import com.star.baselibrary.widget.SquareTextView;
import com.tencent.taisdk.TAIOralEvaluation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

@Deprecated
public class RedPacketAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, kept without copying. getItemCount and binding read it directly, so
     * changes to it show only after the usual RecyclerView notify call.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPackets;
    private TAIOralEvaluation mOralEvaluation;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * View type codes counting up from 1: common is 1, share is 2 and language is 3.
     */
    private static final int COMMON_RED_PACKET = 1;
    private static final int SHARE_RED_PACKET = COMMON_RED_PACKET + 1;
    private static final int LANGUAGE_RED_PACKET = SHARE_RED_PACKET + 1;
    private int mScreenWidth;
    private Context mContext;

    public RedPacketAdapter2(Context context, ArrayList<RefreshRedPacketMsg> redPackets) {
        this.mContext = context;
        this.mRedPackets = redPackets;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        // Screen width in pixels, read once when the adapter is built.
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the common layout and a CommonViewHolder, and onBindViewHolder
        // relies on this when it casts.
        View view;
        view = mLayoutInflater.inflate(R.layout.item_common_red_packet, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mRedPackets.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // wrap the position when the list holds more than three packets
        final int realPosition = mRedPackets.size() > 3 ? position % mRedPackets.size() : position;
        // realPosition wraps by list size when there are more than three packets; for example,
        // with 5 packets position 7 would map to 2. With three or fewer, the position is used
        // unchanged. The entry's data and its RedPacket_info are dereferenced without checks, so
        // both must be present.
        RefreshRedPacketMsg.RefreshRedPacket redPacket = mRedPackets.get(realPosition).getData();
        redPacket.getUser_info();
        RedPacketInfo redPacketInfo = redPacket.getRedPacket_info();
        CommonViewHolder commonViewHolder = (CommonViewHolder) viewHolder;
        ClickImageView ivOpenRedPacket = commonViewHolder.mIvOpenRedPacket;
        ConstraintLayout cRedPacket = commonViewHolder.mCRedPacket;
        ConstraintLayout cRedPacketReverse = commonViewHolder.mCRedPacketReverse;
        // Logs the packet description on every bind under the onBindViewHolder tag.
        LogUtils.wTag("onBindViewHolder", redPacketInfo.getDesc());
        // Opened packets show only the reverse face, using alpha. The click listener is removed
        // because holders are recycled and would otherwise keep a listener set while binding an
        // earlier closed packet.
        if (redPacketInfo.isOpen()) {
            cRedPacket.setAlpha(0);
            cRedPacketReverse.setAlpha(1f);
            ivOpenRedPacket.setOnClickListener(null);
        } else {
            // Closed packets show the front face with an active open button.
            cRedPacket.setAlpha(1f);
            cRedPacketReverse.setAlpha(0);
            ivOpenRedPacket.setOnClickListener(v -> {
                // The model is marked open first, so if this row is rebound during or after the
                // flip it takes the opened branch above instead of showing the closed face again.
                redPacketInfo.setOpen(true);
                reverseAnim(ivOpenRedPacket, cRedPacket, cRedPacketReverse);
            });
        }
    }

    /**
     * Flips a card by running two animator sets loaded from resources: the out animation on the
     * front face and the in animation on the back. Fresh sets are loaded on every call, so flips
     * on different rows share no animator state.
     */
    private void reverseAnim(final ClickImageView clickImageView, ConstraintLayout cRedPacket, ConstraintLayout cRedPacketReverse) {
        AnimatorSet outAnim = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.red_packet_anim_out);
        AnimatorSet inAnim = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.red_packet_anim_in);
        // Both listeners make the open button unclickable at start and at end, so it stays
        // unclickable through and after the flip.
        outAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                clickImageView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clickImageView.setClickable(false);
            }
        });
        inAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                clickImageView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clickImageView.setClickable(false);
            }
        });
        // Each set gets its target just before it starts, and the two are started back to back so
        // both faces turn together.
        outAnim.setTarget(cRedPacket);
        outAnim.start();
        inAnim.setTarget(cRedPacketReverse);
        inAnim.start();
    }

    /**
     * Holder for the common card layout. ButterKnife.bind fills its fields through the matching
     * _ViewBinding class.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.f_root_view)
        FrameLayout mFRootView;
        @BindView(R.id.c_red_packet)
        ConstraintLayout mCRedPacket;
        @BindView(R.id.c_red_packet_reverse)
        ConstraintLayout mCRedPacketReverse;
        @BindView(R.id.iv_header_from)
        ClickImageView mIvHeaderFrom;
        @BindView(R.id.tv_red_packet_from)
        AppCompatTextView mTvRedPacketFrom;
        @BindView(R.id.iv_open_red_packet)
        ClickImageView mIvOpenRedPacket;
        @BindView(R.id.tv_red_tips)
        TextView mTvRedTips;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read at click time, so setting it after holders exist still
            // works. getAdapterPosition can return RecyclerView.NO_POSITION while the row is being
            // removed or is not yet laid out.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for the share card, with a progress ring, share tips and a Group for the progress
     * info. It is bound and click-wired the same way as CommonViewHolder.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.f_root_view)
        FrameLayout mFRootView;
        @BindView(R.id.c_red_packet)
        ConstraintLayout mCRedPacket;
        @BindView(R.id.c_red_packet_reverse)
        ConstraintLayout mCRedPacketReverse;
        @BindView(R.id.iv_open_red_packet)
        ClickImageView mIvOpenRedPacket;
        @BindView(R.id.tv_progress_text)
        SquareTextView mTvProgressText;
        @BindView(R.id.pb_share)
        RoundProgressBar mPbShare;
        @BindView(R.id.iv_ring)
        ImageView mIvRing;
        @BindView(R.id.tv_man_person_num)
        TextView mTvManPersonNum;
        @BindView(R.id.tv_share_tips)
        TextView mTvShareTips;
        @BindView(R.id.g_progress_info)
        Group mGProgressInfo;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for the voice card, with press-to-speak and record views. It is bound and click-wired
     * like the other holders.
     */
    public class RecordVoiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.f_root_view)
        FrameLayout mFRootView;
        @BindView(R.id.c_red_packet)
        ConstraintLayout mCRedPacket;
        @BindView(R.id.c_red_packet_reverse)
        ConstraintLayout mCRedPacketReverse;
        @BindView(R.id.iv_press_speak)
        RecordVideoImageView mIvPressSpeak;
        @BindView(R.id.iv_record_voice)
        AppCompatImageView mIvRecordVoice;
        @BindView(R.id.iv_header_from)
        CircleImageView mIvHeaderFrom;

        public RecordVoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * May be called at any time, or with null to stop forwarding row taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped item view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
