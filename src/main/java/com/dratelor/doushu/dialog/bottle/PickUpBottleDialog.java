/*
 * Shows a picked-up bottle in a dialog. It has sender details, text, voice or video content, and
 * other layouts for an empty bottle, a gift and a starfish bottle, all public for callers to fill
 * and show or hide. Only three clicks are wired here: throw-back, voice play and reply. The
 * chained setters store their listeners, and onCreateView attaches them.
 */
package com.dratelor.doushu.dialog.bottle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.application.MyApplication;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class PickUpBottleDialog extends BaseAlertDialog<PickUpBottleDialog> {


    @BindView(R.id.vip_iv)
    public ImageView vip_iv;
    @BindView(R.id.head_img)
    public ImageView head_img;
    @BindView(R.id.redPoint)
    public View redPoint;
    @BindView(R.id.iv_level)
    public ImageView iv_level;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.back_starfish_tv)
    public TextView back_starfish_tv;

    @BindView(R.id.cityName)
    public TextView cityName;

    @BindView(R.id.text_bottle_content)
    public TextView text_bottle_content;
    @BindView(R.id.video_image)
    public ImageView video_image;
    @BindView(R.id.reply)
    public TextView reply;
    /**
     * This class gives no listener to report, back_tv, close_mysterious_gift or furl_gift. A
     * caller has to set one on the public field after onCreateView.
     */
    @BindView(R.id.report)
    public TextView report;
    /**
     * Not public, unlike the other views, so callers outside this package can set its click only
     * through setThrowBack.
     */
    @BindView(R.id.throwBack)
    TextView throwBack;

    @BindView(R.id.voiceLayout)
    public LinearLayout voiceLayout;
    @BindView(R.id.videoLayout)
    public RelativeLayout videoLayout;
    @BindView(R.id.emptyBottleLayout)
    public RelativeLayout emptyBottleLayout;
    @BindView(R.id.mysterious_gift_layout)
    public RelativeLayout mysterious_gift_layout;
    @BindView(R.id.bottleLayout)
    public LinearLayout bottleLayout;
    @BindView(R.id.playVoiceLayout)
    public LinearLayout playVoiceLayout;
    @BindView(R.id.duration)
    public TextView duration;
    @BindView(R.id.back_tv)
    public TextView back_tv;
    @BindView(R.id.starfishBottleLayout)
    public RelativeLayout starfishBottleLayout;
    @BindView(R.id.iv_bottle_voice)
    public ImageView iv_bottle_voice;
    @BindView(R.id.close_mysterious_gift)
    public TextView close_mysterious_gift;

    @BindView(R.id.furl_gift)
    public TextView furl_gift;

    /**
     * Stored until onCreateView, which attaches each one. Later changes do not reach the built
     * view.
     */
    private View.OnClickListener throwBackListener;
    private View.OnClickListener playVoiceLayoutListener;
    private View.OnClickListener replyLayoutListener;


    public PickUpBottleDialog(Context context) {

        super(context);
    }

    @Override
    public View onCreateView() {
        // The layout is inflated with the application context and bound before the listener lines
        // below, which need the bound views.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_pickupbottle, null);
        ButterKnife.bind(this, inflate);
        setCanceledOnTouchOutside(false);
        throwBack.setOnClickListener(throwBackListener);
        playVoiceLayout.setOnClickListener(playVoiceLayoutListener);
        // The reply listener goes on the reply TextView itself.
        reply.setOnClickListener(replyLayoutListener);
        return inflate;
    }


    /**
     * Null is ignored and keeps an earlier listener. A listener set after onCreateView is not
     * attached.
     */
    public PickUpBottleDialog setThrowBack(View.OnClickListener throwBackListener) {
        if (throwBackListener != null) {
            this.throwBackListener = throwBackListener;
        }
        return this;
    }

    public PickUpBottleDialog setPlayVoiceLayout(View.OnClickListener playVoiceLayoutListener) {
        if (playVoiceLayoutListener != null) {
            this.playVoiceLayoutListener = playVoiceLayoutListener;
        }
        return this;
    }


    public PickUpBottleDialog setReplyLayout(View.OnClickListener replyLayoutListener) {
        if (replyLayoutListener != null) {
            this.replyLayoutListener = replyLayoutListener;
        }
        return this;
    }



}
