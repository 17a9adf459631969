/*
 * Shows live-room red packets as a RecyclerView list. Each packet's type string picks one of three
 * item layouts, and a packet is opened through an API call when its button is tapped, or during
 * bind for command packets with a nonzero update value. With more than two packets the adapter
 * reports Integer.MAX_VALUE items and maps every position back by modulo, so the list scrolls
 * without end. A successful open shows the reward or an error text, marks the RedPacketInfo
 * opened, flips the front and back panels with paired animators and posts an OpenRedPacketEvent.
 * Holders forward item taps and press-to-speak events to the listeners the caller sets.
 */
package com.dratelor.doushu.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.OpenRedPacketBean;
import com.dratelor.doushu.entity.response.RedPacketInfo;
import com.dratelor.doushu.entity.response.socket.RefreshRedPacketMsg;
import com.dratelor.doushu.event.OpenRedPacketEvent;
import com.dratelor.doushu.ui.activity.RedRecordActivity;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.widget.ClickImageView;
import com.dratelor.doushu.widget.RecordVideoImageView;
import com.dratelor.doushu.widget.circularPro.RoundProgressBar;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.star.baselibrary.widget.SquareTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包Adapter
 */
public class RedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type ids returned by getItemViewType. "normal" maps to COMMON and "command" to
     * LANGUAGE, which uses the voice layout. Any other string, including null, maps to SHARE.
     */
    private static final int COMMON_RED_PACKET = 1;
    private static final int SHARE_RED_PACKET = 2;
    private static final int LANGUAGE_RED_PACKET = 3;
    private FragmentActivity mContext;
    /**
     * The caller's list, kept by reference rather than copied. Its current size decides both the
     * item count and the position wrapping, so changes made to it must be reported to the adapter
     * through the usual notify calls.
     */
    private List<RefreshRedPacketMsg> mRedPackets;
    private LayoutInflater mLayoutInflater;
    private RedPacketAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Sent as scene_id with every open request.
     */
    private String mRoomId;
    private RedPacketAdapter.CommandListener mCommandListener;

    /**
     * The inflater comes from the activity, so the item layouts inflate with the activity's theme.
     */
    public RedPacketAdapter(FragmentActivity context, List<RefreshRedPacketMsg> redPackets, String roomId) {
        mContext = context;
        mRedPackets = redPackets;
        mRoomId = roomId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The final else handles LANGUAGE_RED_PACKET and any other value, so every viewType gets a
        // holder.
        if (viewType == COMMON_RED_PACKET) {
            View view = mLayoutInflater.inflate(R.layout.item_common_red_packet, parent, false);
            return new CommonViewHolder(view);
        } else if (viewType == SHARE_RED_PACKET) {
            View view = mLayoutInflater.inflate(R.layout.item_share_red_packet, parent, false);
            return new ShareViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_record_red_packet, parent, false);
            return new RecordVoiceViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Returning Integer.MAX_VALUE makes the list endless, and positions are wrapped back by
        // modulo. For example, 3 packets report Integer.MAX_VALUE items, 2 packets report 2 and an
        // empty list reports 0. Lists of one or two items are therefore never repeated.
        return mRedPackets.size() > 2 ? Integer.MAX_VALUE : mRedPackets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 packets, position 12 maps to index 12 % 5 = 2. onBindViewHolder and
        // isBoundTo must map positions the same way, or a holder's layout and its data would come
        // from different packets.
        int newPosition = mRedPackets.size() > 2 ? position % mRedPackets.size() : position;
        String type = mRedPackets.get(newPosition).getData().getRedPacket_info().getType();
        if (TextUtils.equals(type, "normal")) {
            return COMMON_RED_PACKET;
        } else if (TextUtils.equals(type, "command")) {
            return LANGUAGE_RED_PACKET;
        } else {
            return SHARE_RED_PACKET;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // pos is the wrapped index into mRedPackets, not the adapter position. This is the value
        // later passed to onStartCommand.
        int pos = mRedPackets.size() > 2 ? i % mRedPackets.size() : i;
        RefreshRedPacketMsg redPacketMsg = mRedPackets.get(pos);
        RefreshRedPacketMsg.RefreshRedPacket redPacketData = redPacketMsg.getData();
        RefreshRedPacketMsg.RefreshRedPacket.UserInfo userData = redPacketData.getUser_info();
        RedPacketInfo redPacket = redPacketData.getRedPacket_info();
        // The holder's class was fixed by getItemViewType for this position, so this branch
        // follows the packet's type.
        if (viewHolder instanceof CommonViewHolder) {
           CommonViewHolder commonViewHolder = (CommonViewHolder) viewHolder;
            ClickImageView imageView = commonViewHolder.mIvOpenRedPacket;
            ConstraintLayout cRedPacket = commonViewHolder.mCRedPacket;
            ConstraintLayout cRedPacketReverse = commonViewHolder.mCRedPacketReverse;
            commonViewHolder.mTvRedTips.setText(redPacket.getDesc());
            // Both alphas are set on every bind because holders are reused and may still show the
            // other face from an earlier packet. An opened packet shows the back panel, and its
            // button gets no listener, so a tap sends no request.
            if (redPacket.isOpen()) {
                cRedPacket.setAlpha(0f);
                cRedPacketReverse.setAlpha(1f);
                imageView.setOnClickListener(null);
            } else {
                cRedPacket.setAlpha(1f);
                cRedPacketReverse.setAlpha(0f);
                // The open button only gets a listener while the packet is unopened.
                imageView.setOnClickListener(v -> startOpenCommonRedPacket(redPacket, commonViewHolder));
            }
            // The detail link is set for every common packet, opened or not, and opens
            // RedRecordActivity with the packet's red_id.
            commonViewHolder.mTvGetRedPacketDetail.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, RedRecordActivity.class);
                intent.putExtra("red_id", redPacket.getRed_id());
                mContext.startActivity(intent);
            });
            // Each face has its own avatar and name views, so both are filled and the sender stays
            // visible after the flip.
            GlideUtil.getInstance().loadRound(mContext, userData.getAvatar() , commonViewHolder.mIvHeaderFrom);
            GlideUtil.getInstance().loadRound(mContext, userData.getAvatar() , commonViewHolder.mIvHeaderFrom2);
            commonViewHolder.mTvRedPacketFrom.setText(userData.getNickname() + "的红包");
            commonViewHolder.mTvRedPacketFrom2.setText(userData.getNickname() + "的红包");
        } else if (viewHolder instanceof RedPacketAdapter.ShareViewHolder){
            RedPacketAdapter.ShareViewHolder shareViewHolder = (RedPacketAdapter.ShareViewHolder) viewHolder;
            int shareAmount = redPacket.getShare_amount();
            int shareResultAmount = redPacket.getShare_result_amount();
            // Once the share count reaches the target, a share packet behaves like a common
            // packet, with an open button and a flip on success. Example: a target of 10 and a
            // count of 10 shows the button, while a count of 9 shows the progress ring.
            if (shareResultAmount >= shareAmount) {
                shareViewHolder.mTvShareTips.setText(redPacket.getDesc());
                ConstraintLayout cRedPacket = shareViewHolder.mCRedPacket;
                ConstraintLayout cRedPacketReverse = shareViewHolder.mCRedPacketReverse;
                cRedPacket.setAlpha(redPacket.isOpen() ? 0f : 1f);
                cRedPacketReverse.setAlpha(redPacket.isOpen() ? 1f : 0f);
                shareViewHolder.mIvOpenRedPacket.setVisibility(View.VISIBLE);
                shareViewHolder.mGProgressInfo.setVisibility(View.GONE);
                // The open listener is null for an opened packet, so a reused holder cannot reopen
                // it.
                shareViewHolder.mIvOpenRedPacket.setOnClickListener(redPacket.isOpen() ? null : v -> startOpenCommonRedPacket(redPacket, shareViewHolder));
                shareViewHolder.mTvGetRedPacketDetail.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, RedRecordActivity.class);
                    intent.putExtra("red_id", redPacket.getRed_id());
                    mContext.startActivity(intent);
                });
            } else {
                // Below the target the front panel is always shown and the open button hidden, so
                // the packet cannot be opened from this state. No detail listener is set in this
                // branch.
                shareViewHolder.mTvShareTips.setText(redPacket.getDesc());
                shareViewHolder.mCRedPacket.setAlpha(1f);
                shareViewHolder.mCRedPacketReverse.setAlpha(0f);
                shareViewHolder.mIvOpenRedPacket.setVisibility(View.GONE);
                shareViewHolder.mGProgressInfo.setVisibility(View.VISIBLE);
                // The ring's max is the share target and its progress is the current count. For
                // example, 3 shares of 10 sets max 10 and progress 3.
                shareViewHolder.mPbShare.setRoundWidth(SizeUtils.dp2px(5));
                shareViewHolder.mPbShare.setMax(shareAmount);
                shareViewHolder.mPbShare.setProgress(shareResultAmount);
                shareViewHolder.mPbShare.setTextIsDisplayable(false);
                shareViewHolder.mPbShare.setStyle(RoundProgressBar.STROKE);
                shareViewHolder.mPbShare.setCircleColor("#00FED38B");
                shareViewHolder.mPbShare.setCircleProgressColor("#FED38B");
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) shareViewHolder.mTvProgressText.getLayoutParams();
                // The label's circle angle follows the share fraction, offset by 90 degrees. For
                // example, 3 of 10 gives 0.3 * 360 + 90 = 198. This branch runs only when the
                // count is below the target, so with a count of zero or more the target is
                // positive here and the division is not by zero.
                float ration = (float) shareResultAmount * 1.0f / (float) shareAmount * 360 + 90;
                layoutParams.circleAngle = ration;
                shareViewHolder.mTvProgressText.setLayoutParams(layoutParams);
                shareViewHolder.mTvProgressText.setText(shareResultAmount + "");
                shareViewHolder.mTvManPersonNum.setText(shareAmount + "");
            }
            GlideUtil.getInstance().loadRound(mContext, userData.getAvatar() , shareViewHolder.mIvHeaderFrom);
            GlideUtil.getInstance().loadRound(mContext, userData.getAvatar() , shareViewHolder.mIvHeaderFrom2);
            shareViewHolder.mTvRedPacketFrom.setText(userData.getNickname() + "的红包");
            shareViewHolder.mTvRedPacketFrom2.setText(userData.getNickname() + "的红包");

        } else {
            // Any holder that is neither common nor share is cast to the voice holder, matching
            // the else branch in onCreateViewHolder.
            RedPacketAdapter.RecordVoiceViewHolder recordVoiceViewHolder = (RedPacketAdapter.RecordVoiceViewHolder) viewHolder;
            recordVoiceViewHolder.mTvRedTips.setText(redPacket.getDesc());
            GlideUtil.getInstance().loadRound(mContext, userData.getAvatar() , recordVoiceViewHolder.mIvHeaderFrom);
            GlideUtil.getInstance().loadRound(mContext, userData.getAvatar() , recordVoiceViewHolder.mIvHeaderFrom2);
            recordVoiceViewHolder.mTvRedPacketFrom.setText(userData.getNickname() + "的红包");
            recordVoiceViewHolder.mTvRedPacketFrom2.setText(userData.getNickname() + "的红包");
            recordVoiceViewHolder.mTvRedPacketCommand.setText(redPacket.getCommand());
            recordVoiceViewHolder.mCRedPacket.setAlpha(redPacket.isOpen() ? 0f : 1f);
            recordVoiceViewHolder.mCRedPacketReverse.setAlpha(redPacket.isOpen() ? 1f : 0f);
            // The cast requires the recording image's background to be an AnimationDrawable. With
            // any other background, binding the item throws ClassCastException.
            AnimationDrawable anim = (AnimationDrawable) recordVoiceViewHolder.mIvRecordVoice.getBackground();
            // A nonzero update opens the packet during bind, with no tap, as long as the packet
            // is not yet marked opened.
            if (redPacket.getUpdate() != 0) {
                // For voice packets the detail link is set only in this branch or after a
                // successful open. A holder bound with update 0 keeps whatever listener it had
                // before.
                recordVoiceViewHolder.mTvGetRedPacketDetail.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, RedRecordActivity.class);
                    intent.putExtra("red_id", redPacket.getRed_id());
                    mContext.startActivity(intent);
                });
                if (!redPacket.isOpen()) {
                    startOpenCommonRedPacket(redPacket, recordVoiceViewHolder);
                }
            }
            // The listener is replaced on every bind, so its callbacks always refer to this
            // packet, this wrapped pos and this holder's animation.
            recordVoiceViewHolder.mIvPressSpeak.setOnRecordVoiceListener(new RecordVideoImageView.OnRecordVoiceListener() {
                @Override
                public void onPressDown() {
                    // 按住
                    recordVoiceViewHolder.mIvRecordVoice.setVisibility(View.VISIBLE);
                    // The recording indicator is made visible and animated before the caller is
                    // notified, so the feedback appears even if the caller does nothing.
                    anim.start();
                    if (mCommandListener != null) {
                        mCommandListener.onStartCommand(recordVoiceViewHolder, redPacket, pos);
                    }
                }

                @Override
                public void onTimeShort() {
                    // 录音时间过短
                    if (anim != null && anim.isRunning()) {
                        anim.stop();
                    }
                    recordVoiceViewHolder.mIvRecordVoice.setVisibility(View.GONE);
                }

                @Override
                public void onPressUp() {
                    // 抬起或者移出范围
                    if (anim != null && anim.isRunning()) {
                        anim.stop();
                    }
                    recordVoiceViewHolder.mIvRecordVoice.setVisibility(View.GONE);
                    // onStopCommand carries no arguments. The listener must remember the holder
                    // and packet it received in onStartCommand.
                    if (mCommandListener != null) {
                        mCommandListener.onStopCommand();
                    }
                }
            });
        }
    }

    /**
     * 检查麦克风是否可用  true  有权限
     */
    private boolean validateMicAvailability() {
        // Probes the microphone by building a 44100 Hz mono recorder, checking that it starts in
        // the stopped state and that startRecording reaches the recording state. The finally block
        // releases the native recorder even if startRecording throws.
        Boolean available = true;
        AudioRecord recorder =
                new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_DEFAULT, 44100);
        try {
            // A recorder that is not stopped right after construction counts as unavailable, but
            // the start attempt below still runs.
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                available = false;
            }
            recorder.startRecording();
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop();
                available = false;
            }
            recorder.stop();
        } finally {
            recorder.release();
        }
        return available;
    }

    /**
     * 开启普通红包
     */
    public void startOpenCommonRedPacket(RedPacketInfo redPacket, RecyclerView.ViewHolder holder) {
        // The request body is scene "live", the packet's red_id and the room id passed to the
        // constructor.
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "live");
        map.put("red_id", redPacket.getRed_id());
        map.put("scene_id", mRoomId);
        AppApiService.getInstance().openRedPacket(map, new NetObserver<OpenRedPacketBean>(mContext, false) {
            @Override
            public void onSuccess(OpenRedPacketBean openRedPacketBean) {
                // When data is null, nothing in the view or in the packet changes, so the packet
                // stays unopened and can be tapped again.
                OpenRedPacketBean.OpenRedPacket data = openRedPacketBean.getData();
                if (data != null) {
                    // The reply may arrive after the holder has scrolled away and been rebound to
                    // another packet. In that case only the model is marked opened and the event
                    // is posted, so the next bind shows the opened face and the other packet's
                    // views are left alone.
                    if (!isBoundTo(holder, redPacket)) {
                        redPacket.setOpen(true);
                        EventBus.getDefault().post(new OpenRedPacketEvent(redPacket));
                        return;
                    }
                    // A positive bean count shows the amount in the success block. Zero or less
                    // hides it and shows the server's content text as an error.
                    int dou = data.getBean();
                    if (holder instanceof CommonViewHolder) {
                        CommonViewHolder commonHolder = (CommonViewHolder) holder;
                        if (dou > 0) {
                            commonHolder.mTvRedPacketSuccess.setText(dou + "");
                            commonHolder.mCRedSuccess.setVisibility(View.VISIBLE);
                            commonHolder.mTvRedPacketError.setVisibility(View.GONE);
                        } else {
                            commonHolder.mCRedSuccess.setVisibility(View.GONE);
                            commonHolder.mTvRedPacketError.setVisibility(View.VISIBLE);
                            commonHolder.mTvRedPacketError.setText(data.getContent());
                        }
                        // The packet is marked opened before the flip starts. Any later rebind
                        // then shows the back face through the alpha settings rather than the
                        // front.
                        redPacket.setOpen(true);
                        reverseAnim(commonHolder.mIvOpenRedPacket, commonHolder.mCRedPacket,commonHolder.mCRedPacketReverse);
                    } else if (holder instanceof ShareViewHolder){
                        ShareViewHolder shareHolder = (ShareViewHolder) holder;
                        if (dou > 0) {
                            shareHolder.mTvRedPacketSuccess.setText(dou + "");
                            shareHolder.mCRedSuccess.setVisibility(View.VISIBLE);
                            shareHolder.mTvRedPacketError.setVisibility(View.GONE);
                        } else {
                            shareHolder.mCRedSuccess.setVisibility(View.GONE);
                            shareHolder.mTvRedPacketError.setVisibility(View.VISIBLE);
                            shareHolder.mTvRedPacketError.setText(data.getContent());
                        }
                        redPacket.setOpen(true);
                        reverseAnim(shareHolder.mIvOpenRedPacket, shareHolder.mCRedPacket,shareHolder.mCRedPacketReverse);
                    } else {
                        // The voice holder has the same success and error views as the other two,
                        // so the reward display is identical. It differs only in the detail link
                        // and in having no open button.
                        RecordVoiceViewHolder recordHolder = (RecordVoiceViewHolder) holder;
                        if (dou > 0) {
                            recordHolder.mTvRedPacketSuccess.setText(dou + "");
                            recordHolder.mCRedSuccess.setVisibility(View.VISIBLE);
                            recordHolder.mTvRedPacketError.setVisibility(View.GONE);
                        } else {
                            recordHolder.mCRedSuccess.setVisibility(View.GONE);
                            recordHolder.mTvRedPacketError.setVisibility(View.VISIBLE);
                            recordHolder.mTvRedPacketError.setText(data.getContent());
                        }
                        RecordVoiceViewHolder recordVoiceViewHolder = (RecordVoiceViewHolder) holder;
                        // This sets the detail link for voice packets opened by bind, covering
                        // holders whose link was not set during bind.
                        recordVoiceViewHolder.mTvGetRedPacketDetail.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, RedRecordActivity.class);
                            intent.putExtra("red_id", redPacket.getRed_id());
                            mContext.startActivity(intent);
                        });
                        redPacket.setOpen(true);
                        // null is passed because the voice layout has no open button. reverseAnim
                        // checks for null before each setClickable call.
                        reverseAnim(null, recordHolder.mCRedPacket,recordHolder.mCRedPacketReverse);
                    }
                    // The event is posted only after a reply with data, once per successful open
                    // whose holder still shows the packet.
                    EventBus.getDefault().post(new OpenRedPacketEvent(redPacket));
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    private boolean isBoundTo(RecyclerView.ViewHolder holder, RedPacketInfo redPacket) {
        // getAdapterPosition is NO_POSITION when the holder is no longer bound or its position is
        // pending. In that case the holder counts as not bound to the packet.
        int p = holder.getAdapterPosition();
        if (p == RecyclerView.NO_POSITION || mRedPackets.isEmpty()) {
            return false;
        }
        int index = mRedPackets.size() > 2 ? p % mRedPackets.size() : p;
        // The same modulo mapping as in the bind. The packet is compared by identity, so a list
        // entry replaced by an equal but new object counts as a different packet. The index check
        // covers a list that has shrunk since the request was sent.
        return index < mRedPackets.size() && mRedPackets.get(index).getData().getRedPacket_info() == redPacket;
    }

    private void reverseAnim(ClickImageView clickImageView, ConstraintLayout cRedPacket, ConstraintLayout cRedPacketReverse) {
        // 加载动画
        AnimatorSet outAnim = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.red_packet_anim_out);
        // Both sets are inflated anew on each call. The out set targets the front panel and the in
        // set the back panel, and both start together so the two faces flip at once.
        AnimatorSet inAnim = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.red_packet_anim_in);
        // Every start and end callback of both sets makes the open button unclickable. It
        // therefore stays disabled after the flip, and an opened packet cannot be tapped again.
        outAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null != clickImageView)
                    clickImageView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != clickImageView)
                    clickImageView.setClickable(false);
            }
        });
        inAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null != clickImageView)
                    clickImageView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != clickImageView)
                    clickImageView.setClickable(false);
            }
        });
        // Each target is set before start, so each set animates its own panel.
        outAnim.setTarget(cRedPacket);
        outAnim.start();
        inAnim.setTarget(cRedPacketReverse);
        inAnim.start();
    }

    /**
     * The holders read this field when a tap happens, so it can be set before or after holders are
     * created.
     */
    public void setOnItemClickListener(RedPacketAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only writes a warning log. Nothing is stopped or released when an item leaves the
        // window.
        LogUtils.wTag("界面销毁", "onViewDetachedFromWindow");
    }

    /**
     * An inner (non-static) class so that its click handler can read the adapter's
     * mOnItemClickListener.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.f_root_view)
        FrameLayout mFRootView;
        @BindView(R.id.c_red_packet)
        ConstraintLayout mCRedPacket;
        @BindView(R.id.c_red_packet_reverse)
        ConstraintLayout mCRedPacketReverse;
        @BindView(R.id.c_red_success)
        ConstraintLayout mCRedSuccess;
        @BindView(R.id.iv_open_red_packet)
        ClickImageView mIvOpenRedPacket;
        @BindView(R.id.iv_header_from)
        CircleImageView mIvHeaderFrom;
        @BindView(R.id.iv_header_from_2)
        CircleImageView mIvHeaderFrom2;
        @BindView(R.id.tv_red_packet_from)
        AppCompatTextView mTvRedPacketFrom;
        @BindView(R.id.tv_red_packet_from_2)
        AppCompatTextView mTvRedPacketFrom2;
        @BindView(R.id.tv_red_tips)
        TextView mTvRedTips;
        @BindView(R.id.tv_red_packet_success)
        AppCompatTextView mTvRedPacketSuccess;
        @BindView(R.id.tv_red_packet_error)
        AppCompatTextView mTvRedPacketError;
        @BindView(R.id.tv_get_red_packet_detail)
        TextView mTvGetRedPacketDetail;
        @BindView(R.id.tv_red_packet_unit)
        TextView mTvRedPacketUnit;

        public CommonViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields. It must run before any of them are
            // used.
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the raw position, which can exceed the list size
                    // when the list wraps and is NO_POSITION during updates. Receivers must wrap
                    // it themselves.
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.f_root_view)
        FrameLayout mFRootView;
        @BindView(R.id.c_red_packet)
        ConstraintLayout mCRedPacket;
        @BindView(R.id.c_red_packet_reverse)
        ConstraintLayout mCRedPacketReverse;
        @BindView(R.id.c_red_success)
        ConstraintLayout mCRedSuccess;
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
        @BindView(R.id.iv_header_from)
        CircleImageView mIvHeaderFrom;
        @BindView(R.id.iv_header_from_2)
        CircleImageView mIvHeaderFrom2;
        @BindView(R.id.tv_red_packet_from)
        AppCompatTextView mTvRedPacketFrom;
        @BindView(R.id.tv_red_packet_from_2)
        AppCompatTextView mTvRedPacketFrom2;
        @BindView(R.id.tv_red_packet_success)
        AppCompatTextView mTvRedPacketSuccess;
        @BindView(R.id.tv_red_packet_error)
        AppCompatTextView mTvRedPacketError;
        @BindView(R.id.tv_get_red_packet_detail)
        TextView mTvGetRedPacketDetail;
        @BindView(R.id.tv_red_packet_unit)
        TextView mTvRedPacketUnit;
        @BindView(R.id.g_progress_info)
        Group mGProgressInfo;

        public ShareViewHolder(View view) {
            super(view);
            // Fills the @BindView fields before the click listener can fire or the adapter binds
            // data.
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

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
        @BindView(R.id.iv_header_from_2)
        CircleImageView mIvHeaderFrom2;
        @BindView(R.id.tv_red_packet_from)
        AppCompatTextView mTvRedPacketFrom;
        @BindView(R.id.tv_red_packet_from_2)
        AppCompatTextView mTvRedPacketFrom2;
        @BindView(R.id.tv_red_packet_error)
        AppCompatTextView mTvRedPacketError;
        @BindView(R.id.tv_red_packet_command)
        AppCompatTextView mTvRedPacketCommand;
        @BindView(R.id.tv_red_packet_success)
        AppCompatTextView mTvRedPacketSuccess;
        @BindView(R.id.c_red_success)
        ConstraintLayout mCRedSuccess;
        @BindView(R.id.tv_red_tips)
        TextView mTvRedTips;
        @BindView(R.id.tv_get_red_packet_detail)
        TextView mTvGetRedPacketDetail;
        @BindView(R.id.tv_red_packet_unit)
        TextView mTvRedPacketUnit;

        public RecordVoiceViewHolder(View view) {
            super(view);
            // Fills the fields first, because mTvRedPacketUnit is used on the next lines of the
            // constructor.
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
            // The unit text is read once per holder from the "init" preferences under
            // app_recharge_unit, so a later change to the stored value shows up only in newly
            // created holders.
            mTvRedPacketUnit.setText(SPUtils.getInstance("init").getString("app_recharge_unit"));
        }
    }

    /**
     * Used by the voice holders' press-to-speak callbacks. A null listener turns those callbacks
     * into animation-only feedback.
     */
    public void setCommandListener(RedPacketAdapter.CommandListener listener){
        mCommandListener = listener;
    }

    /**
     * onStartCommand receives the holder, the packet and the wrapped list index, and onStopCommand
     * signals release.
     */
    public interface CommandListener{
        void onStartCommand(RecordVoiceViewHolder holder, RedPacketInfo redPacketInfo,int i);
        void onStopCommand();
    }
}
