/*
 * Drives the gift displays of a live room from one shared singleton. Ordinary gifts appear as at
 * most two on-screen rows, one per sender uid; repeat sends of the same gift raise a counter, and
 * a one-second poll removes a row once its sender has sent nothing for over four seconds. When a
 * row is removed, a waiting sender takes the free slot. Luxury gifts play one at a time, gated by
 * giftAnimationPlayEnd. Each player drops the head of mLuxuryGiftShowQueue when it ends, reopens
 * the gate and passes the new head to the listener, which is expected to start the next one.
 * onGiftClear resets all of this bookkeeping at once.
 */
package com.dratelor.doushu.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.db.GiftResources;
import com.dratelor.db.GiftResourcesManager;
import com.dratelor.doushu.R;
import com.dratelor.doushu.config.Constants;
import com.dratelor.doushu.entity.response.bean.SendGiftBean;
import com.dratelor.doushu.entity.response.socket.EnterMsg;
import com.dratelor.doushu.gift.SilkyAnimation;
import com.dratelor.doushu.listener.GiftSwitchPlayAnimListener;
import com.dratelor.doushu.widget.AvatarView;
import com.dratelor.doushu.widget.MySurfaceView;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftUtil {
    /**
     * Sender uid to the row view currently attached for that sender; showOrdinaryGiftInit only
     * creates a row while fewer than two are present.
     */
    private Map<Integer, View> mGiftShowNow = new HashMap<>();
    /**
     * One bean per sender uid holding the latest gift, its running count and the last send time;
     * senders without a row wait here until timingDelGiftAnimation frees a slot.
     */
    private Map<Integer, SendGiftBean> mGiftShowQueue = new HashMap<>();
    private List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * Head (index 0) is the luxury gift currently playing; every luxury player removes index 0
     * when it finishes and hands the new head to the listener.
     */
    protected List<SendGiftBean> mLuxuryGiftShowQueue = new ArrayList<>();
    /**
     * True while no luxury animation runs; each luxury player except startAnim returns at once
     * when it is false, and sets it false before starting.
     */
    protected boolean giftAnimationPlayEnd = true;
    /**
     * Uid shown in slot 1 or slot 2; 0 marks the slot as empty, and timingDelGiftAnimation resets
     * a slot to 0 when its row is removed.
     */
    protected int mShowGiftFirstUid = 0;
    protected int mShowGiftSecondUid = 0;
    /**
     * Frame drawable of the angel animation, kept in a field so the delayed stop can reach it; set
     * back to null after stopping.
     */
    private AnimationDrawable angelAnimationDrawable;


    /**
     * Returns the live list itself rather than a copy, so callers enqueue luxury gifts by adding
     * to it directly.
     */
    public List<SendGiftBean> getmLuxuryGiftShowQueue() {
        return mLuxuryGiftShowQueue;
    }

    private GiftUtil() {

    }

    /**
     * Holder idiom: the JVM creates the single instance when getInstance first touches this nested
     * class, and class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final GiftUtil instance = new GiftUtil();
    }

    public static GiftUtil getInstance() {
        return GiftUtil.SingletonHolder.instance;
    }

    /**
     * Merges one incoming ordinary gift into the per-sender state and decides what to show.
     * Example: user 7 sends gift 3 twice. The first call stores the bean (isNew) and, if a slot is
     * free, slides in a new row. The second call finds the same gift id, raises the queued count
     * by one and pulses the row's counter with the new value.
     */
    public void showOrdinaryGiftInit(Activity activity, Handler mHandler, LinearLayout llShowGiftAnimator, SendGiftBean gitInfo) {
        View findItem = mGiftShowNow.get(gitInfo.getUser_id());
        // Stamping the send time restarts the four-second idle window used by
        // timingDelGiftAnimation.
        gitInfo.setSendTime(System.currentTimeMillis());
        boolean isNew = false, initView = false, changeGiftByItemView = false;
        SendGiftBean sendGiftBean = mGiftShowQueue.get(gitInfo.getUser_id());
        if (sendGiftBean == null) {
            //存入等待队列
            mGiftShowQueue.put(gitInfo.getUser_id(), gitInfo);
            isNew = true;
        }
        int giftId = mGiftShowQueue.get(gitInfo.getUser_id()).getGiftid();
        if (gitInfo.getGiftid() != giftId) {
            changeGiftByItemView = true;
        }
        //当前小于2个就直接添加
        if (mGiftShowNow.size() < 2 && findItem == null) {
            findItem = initShowEvenSentSendGift(activity, gitInfo);

            initView = true;
        }
        if (findItem != null) initView = true;
        // A sender who switches gift while their row is shown has the row rewritten in place and
        // the queue entry replaced by the new bean. This restarts both the count and the idle
        // time, and no count pulse follows. A waiting sender without a row who switches gift
        // leaves the queued entry as it was.
        if (changeGiftByItemView && findItem != null) {
            //立即更新数据
            AvatarView mGiftIcon = findItem.findViewById(R.id.av_gift_icon);
            TextView mGiftNum = findItem.findViewById(R.id.tv_show_gift_num);
            LottieAnimationView mLottie_gift = findItem.findViewById(R.id.mLottie_gift);
            mGiftIcon.setAvatarUrl(gitInfo.getGifticon());
            mGiftNum.setText("x1");
            mLottie_gift.playAnimation();
            TextView tv_gift_gname = findItem.findViewById(R.id.tv_gift_gname);
            tv_gift_gname.setText("送了" + gitInfo.getGiftname());
            //更新待播队列
            mGiftShowQueue.put(gitInfo.getUser_id(), gitInfo);
        }
        // Same gift again from a known sender: only the queued count grows, and the pulse below
        // shows it.
        if (!isNew && !changeGiftByItemView) {
            mGiftShowQueue.get(gitInfo.getUser_id()).setGiftcount(mGiftShowQueue.get(gitInfo.getUser_id()).getGiftcount() + 1);
        }
        // A new sender with a row gets the full slide-in. An existing row with the same gift only
        // pulses its counter. A new sender without a row shows nothing until a slot frees.
        if (initView && isNew) {
            showEvenSentGiftAnimation(activity, llShowGiftAnimator, mHandler, findItem, gitInfo, 1);
        } else if (initView && !changeGiftByItemView) {
            showGiftNumAnimation(findItem.findViewById(R.id.tv_show_gift_num), findItem.findViewById(R.id.mLottie_gift), gitInfo.getUser_id());
        }
    }

    /**
     * Inflates a row and claims slot 1 if it is empty, otherwise slot 2, then registers the row
     * under the sender's uid. Adding it to the container is left to showEvenSentGiftAnimation.
     */
    protected View initShowEvenSentSendGift(Activity activity, SendGiftBean gitInfo) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_show_gift_animator, null);
        if (mShowGiftFirstUid == 0) {
            mShowGiftFirstUid = gitInfo.getUser_id();
        } else {
            mShowGiftSecondUid = gitInfo.getUser_id();
        }
        mGiftShowNow.put(gitInfo.getUser_id(), view);
        return view;
    }

    /**
     * Fills a row with the sender's avatar, name and gift, attaches it and slides it in from -340
     * px over 300 ms. When the slide ends it pulses the count, slides the gift icon in over 500 ms
     * and starts a one-second poll of timingDelGiftAnimation for this row's slot. The mPosition
     * argument is not read; the slot is worked out from mShowGiftFirstUid.
     */
    protected void showEvenSentGiftAnimation(Activity activity, LinearLayout llShowGiftAnimator, Handler mHandler, View view, SendGiftBean gitInfo, int mPosition) {
        final AvatarView mGiftIcon = view.findViewById(R.id.av_gift_icon);
        final TextView mGiftNum = view.findViewById(R.id.tv_show_gift_num);
        final LottieAnimationView mLottie_gift = view.findViewById(R.id.mLottie_gift);
        AvatarView av_gift_uhead = view.findViewById(R.id.av_gift_uhead);
        av_gift_uhead.setAvatarUrl(gitInfo.getAvatar());
        TextView tv_gift_uname = view.findViewById(R.id.tv_gift_uname);
        tv_gift_uname.setText(gitInfo.getNicename());
        TextView tv_gift_gname = view.findViewById(R.id.tv_gift_gname);
        tv_gift_gname.setText("送了" + gitInfo.getGiftname());
        mGiftIcon.setAvatarUrl(gitInfo.getGifticon());
        // A null container skips attaching, yet the slide-in and the rest still run on the
        // detached view.
        if (llShowGiftAnimator != null)
            llShowGiftAnimator.addView(view);
        ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(view, "translationX", -340, 0f);
        animatorTransX.setDuration(300);
        animatorTransX.start();
        animatorTransX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showGiftNumAnimation(mGiftNum, mLottie_gift, gitInfo.getUser_id());
                ObjectAnimator animatorTransXLogoX = ObjectAnimator.ofFloat(mGiftIcon, "translationX", -340f, 0f);
                animatorTransXLogoX.setDuration(500);
                animatorTransXLogoX.start();
                // The slot is taken from whichever slot uid matches this sender: slot 1 if it
                // matches the first, otherwise slot 2.
                int index = 2;
                if (mShowGiftFirstUid == gitInfo.getUser_id()) {
                    index = 1;
                }
                if (mHandler != null) {
                    int finalIndex = index;
                    // The runnable re-posts itself every 1000 ms while timingDelGiftAnimation
                    // returns true, and stops once that method removes the row and returns false.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (timingDelGiftAnimation(activity, mHandler, llShowGiftAnimator, finalIndex)) {
                                if (mHandler != null)
                                    mHandler.postDelayed(this, 1000);
                            } else {
                                mHandler.removeCallbacks(this);
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Shows the queued count as text, for example a count of 5 becomes "x5". It scales the text
     * 1.5 → 0.2 → 1.0 over 200 ms, replays the Lottie effect and refreshes the send time, so each
     * pulse pushes removal four seconds further out. It does nothing when the sender is no longer
     * queued.
     */
    protected void showGiftNumAnimation(TextView tv_show_gift_num, LottieAnimationView mLottie_gift, int user_id) {
        SendGiftBean sendGiftBean = mGiftShowQueue.get(user_id);
        if (sendGiftBean != null) {
            tv_show_gift_num.setText("x" + sendGiftBean.getGiftcount());
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.5F, 0.2F, 1.0F);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.5F, 0.2F, 1.0F);
            ObjectAnimator
                    .ofPropertyValuesHolder(tv_show_gift_num, pvhX, pvhY)
                    .setDuration(200)
                    .start();
            mLottie_gift.playAnimation();
            sendGiftBean.setSendTime(System.currentTimeMillis());
        }
    }

    /**
     * Returns true to keep polling and false once the row in the given slot has been removed.
     * Example: the last pulse was at 10,000 ms and the poll runs at 14,001 ms; 4,001 > 4,000, so
     * the row, its queue entry and its slot uid are all dropped. A slot with no queued bean, or a
     * null container, also returns true.
     */
    protected boolean timingDelGiftAnimation(Activity activity, Handler mHandler, LinearLayout llShowGiftAnimator, int mPosition) {
        int noSendUid;
        // Position 1 reads the first slot uid, and any other value reads the second.
        if (mPosition == 1) {
            noSendUid = mShowGiftFirstUid;
        } else {
            noSendUid = mShowGiftSecondUid;
        }
        SendGiftBean sendGiftBean = mGiftShowQueue.get(noSendUid);
        if (sendGiftBean != null && (System.currentTimeMillis() - sendGiftBean.getSendTime()) > 4000 && llShowGiftAnimator != null) {
            llShowGiftAnimator.removeView(mGiftShowNow.get(noSendUid));
            mGiftShowQueue.remove(noSendUid);
            mGiftShowNow.remove(noSendUid);
            if (mPosition == 1) {
                mShowGiftFirstUid = 0;
            } else {
                mShowGiftSecondUid = 0;
            }
            // Promotes one waiting sender who holds no slot into the freed slot. HashMap iteration
            // order is unspecified, so the promoted sender is not necessarily the earliest
            // arrival. The new row starts its own poll through showEvenSentGiftAnimation.
            if (mGiftShowQueue.size() != 0) {
                for (Map.Entry<Integer, SendGiftBean> item : mGiftShowQueue.entrySet()) {
                    SendGiftBean mSendGiftBean = item.getValue();
                    if (mShowGiftFirstUid != mSendGiftBean.getUser_id() && mShowGiftSecondUid != mSendGiftBean.getUser_id()) {
                        View newView = initShowEvenSentSendGift(activity, mSendGiftBean);
                        showEvenSentGiftAnimation(activity, llShowGiftAnimator, mHandler, newView, mSendGiftBean, 1);
                        break;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 显示新的城堡礼物
     *
     * @param giftInfo
     */
    public void showNewCastalAnimation(Activity activity, Handler mHandler, RelativeLayout viewLiveContent, String mAnchorAvatar, SendGiftBean giftInfo, GiftSwitchPlayAnimListener listener) {
        // Screen width drives every size here. Example: width 1080 gives a frame image of 1080 ×
        // 1920 (the 540:960 ratio) and avatar bottom margins of 1080 * 16 / 27 = 640. Integer
        // arithmetic truncates, so width 1000 gives a margin of 592.
        int mScreenWidth = ScreenUtils.getScreenWidth(activity);
        // Only one luxury animation at a time; the gate reopens in the fade-out end callback
        // below.
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        final View view = activity.getLayoutInflater().inflate(R.layout.gift_new_castle_animation, viewLiveContent, false);
        final ImageView ivShowM = view.findViewById(R.id.iv_show_m);
        final AvatarView ivUserIcon = view.findViewById(R.id.iv_user);
        final AvatarView ivAnchorIcon = view.findViewById(R.id.iv_anchor);
        ViewGroup.LayoutParams layoutParams = ivShowM.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = mScreenWidth * 960 / 540;
        ivShowM.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams lUser = (RelativeLayout.LayoutParams) ivUserIcon.getLayoutParams();
        lUser.bottomMargin = mScreenWidth * 16 / 27;
        lUser.leftMargin = 0;
        ivUserIcon.setLayoutParams(lUser);
        RelativeLayout.LayoutParams lAnchor = (RelativeLayout.LayoutParams) ivAnchorIcon.getLayoutParams();
        lAnchor.bottomMargin = mScreenWidth * 16 / 27;
        lAnchor.rightMargin = 0;
        ivAnchorIcon.setLayoutParams(lAnchor);
        // The avatar size used for the shake pivot is read from the anchor's layout params, and
        // the same size is applied to both avatars.
        final int ivWidth = lAnchor.width;
        final int ivHeight = lAnchor.height;
        ivUserIcon.setAvatarUrl(giftInfo.getAvatar());
        ivAnchorIcon.setAvatarUrl(mAnchorAvatar);
        viewLiveContent.addView(view);
        // After 4400 ms both avatars fly in. The user avatar moves right to half the screen and
        // settles at a quarter; the anchor mirrors this to the left; both rise by width * 16 / 27
        // and hold there. With width 1080 the user path is x 0 → 540 → 270 and y 0 → -640. Only
        // the user avatar also dips to half alpha. Each avatar starts its endless shake when its
        // own 500 ms move ends.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(
                        "translationX", 0, mScreenWidth / 2, mScreenWidth / 4);
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(
                        "translationX", 0, -mScreenWidth / 2, -mScreenWidth / 4);
                //主播向上移动
                PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(
                        "translationY", 0, -mScreenWidth * 16 / 27, -mScreenWidth * 16 / 27);

                PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat(
                        "alpha", 1.0f, 0.5f, 1.0f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivUserIcon, holder, holder2, holder3);
                objectAnimator.setDuration(500);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shakeAnimation(activity, ivUserIcon, ivWidth, ivHeight + 100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                objectAnimator.start();
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(ivAnchorIcon, holder1, holder2);
                objectAnimator2.setDuration(500);
                objectAnimator2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shakeAnimation(activity, ivAnchorIcon, ivWidth, ivHeight + 100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                objectAnimator2.start();
                ivUserIcon.setVisibility(View.VISIBLE);
                ivAnchorIcon.setVisibility(View.VISIBLE);
            }
        }, 4400);

        // Plays the castle frames on ivShowM; the runnable runs when the frame sequence completes
        // and fades the overlay out over 500 ms.
        AnimationDrawableUtils.animateRawManuallyFromXML(R.drawable.gift_castle_animation, ivShowM, null, new Runnable() {
            @Override
            public void run() {
                // With a null handler the fade-out and everything after it are skipped, so the
                // overlay stays and the gate remains closed.
                if (mHandler == null)
                    return;

                Animation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Order matters: the finished gift is popped and the gate reopened before
                        // the listener is told about the new head, because the next player call
                        // would return immediately while the gate is still closed.
                        if (viewLiveContent == null) return;
                        viewLiveContent.removeView(view);
                        if (mLuxuryGiftShowQueue.size() > 0) mLuxuryGiftShowQueue.remove(0);
                        giftAnimationPlayEnd = true;
                        if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null && listener != null) {
                            listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ivShowM.startAnimation(animation);
            }
        });
    }

    /**
     * Rocks a view back and forth forever: ra1 turns from 0.2 to -0.2 degrees and ra2 turns back,
     * 200 ms each, and each starts the other when it ends. It only stops when the view is removed
     * or its animation cleared. The pivot is in absolute pixels. Example: width 60, height 160 and
     * density 3 give a pivot of (90, 240).
     */
    private void shakeAnimation(Activity activity, View v, int width, int height) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float mDensity = metrics.density;
        Log.e("TAG", "mDensity=" + mDensity);
        final RotateAnimation ra1 = new RotateAnimation(0.2f,
                -0.2f,
                Animation.ABSOLUTE, width * mDensity / 2,
                Animation.ABSOLUTE, (height) * mDensity / 2);

        final RotateAnimation ra2 = new RotateAnimation(
                -0.2f,
                0.2f,
                Animation.ABSOLUTE, (width) * mDensity / 2,
                Animation.ABSOLUTE, height * mDensity / 2);
        ra1.setDuration(200);
        ra2.setDuration(200);

        ra1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra1.reset();
                v.startAnimation(ra2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ra2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra2.reset();
                v.startAnimation(ra1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(ra1);
    }

    /**
     * Plays a directory of frames named after the gift id once on the surface, scaled to fit its
     * width with 40 frames cached, while the overlay llFly zooms in. When playback finishes it
     * pops the queue head, reopens the gate, notifies the listener of the next head and hides
     * llFly.
     */
    public void loadBigGift(Activity activity, MySurfaceView mSurfaceView, LinearLayout llFly, SendGiftBean mSendGiftBean, GiftSwitchPlayAnimListener listener) {
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        // If the resource is missing, a pending download for it is pushed to the front and
        // restarted. The listener is then told; its fallback animation reopens
        // giftAnimationPlayEnd and advances the queue when it ends.
        if (!FileUtils.isDir(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid())) {
            ToastUtils.showShort("礼物资源下载中...");
            // The lookup key is the gift id as a string; with no record or no registered task,
            // nothing is restarted.
            GiftResources giftResources = GiftResourcesManager.getInstance().unique(activity, "" + mSendGiftBean.getGiftid());
            if (giftResources != null && OkDownload.getInstance().hasTask(giftResources.getFile())) {
                DownloadTask task = OkDownload.getInstance().getTask(giftResources.getFile());
                task.progress.priority = 100;
                task.restart();
            }
            if (listener != null) {
                // get(0) throws on an empty list, so the queue must already hold at least one gift
                // when a resource is missing.
                listener.onMissingResource(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
            }

            return;
        }

        File videoFile = new File(Constants.getInstance().getGiftFilePath(activity.getPackageName())
                + File.separator + mSendGiftBean.getGiftid());
        // The fps field is parsed as seconds per frame, with 0.2f passed as the fallback. Example:
        // "0.05" gives an interval of (int) (0.05 * 1000) = 50 ms, and the fallback gives 200 ms.
        // The cast truncates any fraction.
        float frameSeconds = StringUtils.getInsatance().toFloat(mSendGiftBean.getFps(), 0.2f);
        new SilkyAnimation.Builder(mSurfaceView)
                .setCacheCount(40)
                .setFrameInterval((int) (frameSeconds * 1000))
                .setRepeatMode(SilkyAnimation.MODE_ONCE)
                .setScaleType(SilkyAnimation.SCALE_TYPE_FIT_WIDTH)
                .setAnimationListener(new SilkyAnimation.AnimationStateListener() {
                    @Override
                    public void onStart() {
                        TLog.error("帧动画播放开始！");
                        // UI work is posted with HttpUtils.runOnUiThread so that it runs on the
                        // main thread whichever thread the frame player calls back on.
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llFly.setVisibility(View.VISIBLE);
                                PropertyAnimationUtils.onZoomInEnter(llFly);
                            }
                        });
                    }

                    @Override
                    public void onFinish(SilkyAnimation animation) {
                        TLog.error("帧动画播放结束！");
                        // The pop and the gate reopening happen right away on the callback's
                        // thread; only the listener call and the hiding of llFly are posted.
                        if (mLuxuryGiftShowQueue.size() > 0) mLuxuryGiftShowQueue.remove(0);
                        giftAnimationPlayEnd = true;
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLuxuryGiftShowQueue.size() > 0 && listener != null) {
                                    listener.onComplete(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
                                }
                                llFly.setVisibility(View.GONE);
                            }
                        });

                    }
                }).build().start(videoFile, 0);
    }

    /**
     * Same playback as loadBigGift without the overlay. Gift 208 also reports completion when its
     * resource is missing, and with a null next gift when nothing else is queued.
     */
    public void loadBigGiftByFog(Activity activity, MySurfaceView mSurfaceView, SendGiftBean mSendGiftBean, GiftSwitchPlayAnimListener listener) {
        // Same gate as the other luxury players. Unlike loadBigGift, a missing resource here
        // restarts no download and reopens the gate straight away.
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        if (!FileUtils.isDir(Constants.getInstance().getGiftFilePath(activity.getPackageName())
                + File.separator + mSendGiftBean.getGiftid())) {
            ToastUtils.showShort("礼物资源下载中...");
            // The missing gift is dropped from the queue head before reporting, so the report
            // below names the gift that comes after it.
            if (mLuxuryGiftShowQueue.size() > 0) mLuxuryGiftShowQueue.remove(0);
            giftAnimationPlayEnd = true;
            // For any other gift id the missing-resource path reports nothing.
            if (mSendGiftBean.getGiftid() == 208) {
                if (listener != null) {
                    listener.onComplete(208, mSendGiftBean.getUser_id() + "", mLuxuryGiftShowQueue.size() > 0 ? mLuxuryGiftShowQueue.get(0) : null);
                }
            }
            return;
        }

        File videoFile = new File(Constants.getInstance().getGiftFilePath(activity.getPackageName())
                + File.separator + mSendGiftBean.getGiftid());
        TLog.error("======" + System.currentTimeMillis());
        // Same conversion as loadBigGift: the parsed value is seconds per frame, 0.2f is passed as
        // the fallback, and the value is truncated to whole milliseconds.
        float frameSeconds = StringUtils.getInsatance().toFloat(mSendGiftBean.getFps(), 0.2f);
        new SilkyAnimation.Builder(mSurfaceView)
                .setCacheCount(40)
                .setFrameInterval((int) (frameSeconds * 1000))
                .setRepeatMode(SilkyAnimation.MODE_ONCE)
                .setScaleType(SilkyAnimation.SCALE_TYPE_FIT_WIDTH)
                .setAnimationListener(new SilkyAnimation.AnimationStateListener() {
                    @Override
                    public void onStart() {
                        TLog.error("帧动画播放开始！");

                    }

                    @Override
                    public void onFinish(SilkyAnimation animation) {
                        TLog.error("帧动画播放结束！");
                        if (mLuxuryGiftShowQueue.size() > 0) mLuxuryGiftShowQueue.remove(0);
                        giftAnimationPlayEnd = true;
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The next queued gift is reported with this sender's uid as a
                                // string. With an empty queue only gift 208 reports, passing null
                                // as the next gift.
                                if (mLuxuryGiftShowQueue.size() > 0) {
                                    if (listener != null)
                                        listener.onComplete(mSendGiftBean.getGiftid(), mSendGiftBean.getUser_id() + "", mLuxuryGiftShowQueue.get(0));
                                } else {
                                    if (mSendGiftBean.getGiftid() == 208) {
                                        if (listener != null) {
                                            listener.onComplete(208, mSendGiftBean.getUser_id() + "", null);
                                        }
                                    }
                                }
                            }
                        });

                    }
                }).build().start(videoFile, 0);
    }


    /**
     * 守护豪华转场礼物动画
     *
     * @param activity
     * @param mHandler
     * @param viewLiveContent
     */
    public void showAngelAnimation(Activity activity, Handler mHandler, RelativeLayout viewLiveContent, GiftSwitchPlayAnimListener listener) {
        // Flies the angel image in over 2000 ms, from a third of the screen width to the left and
        // a third of its height below, scaling from 0.7 to 1. It then plays the frame drawable for
        // its full length and afterwards removes the overlay, pops the queue head, reopens the
        // gate and notifies the listener of the next gift.
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        final View view = activity.getLayoutInflater().inflate(R.layout.gift_animation_content, viewLiveContent, false);
        final ImageView ivShowGift = view.findViewById(R.id.iv_show_gift);
        ivShowGift.setImageResource(R.drawable.gift_angel_animation);
        int mWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int mHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        viewLiveContent.addView(view);
        // Integer division: with a width of 1080 and a height of 1920 the start offsets are -360
        // and +640 px.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("translationX", -mWidth / 3, 0);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("translationY", mHeight / 3, 0);
        PropertyValuesHolder holderSX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f);
        PropertyValuesHolder holderSY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivShowGift, holderX, holderY, holderSX, holderSY);
        objectAnimator.setDuration(2000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The cast needs gift_angel_animation to be a frame (animation-list) drawable;
                // anything else throws here.
                angelAnimationDrawable = (AnimationDrawable) ivShowGift.getDrawable();
                ivShowGift.post(new Runnable() {
                    @Override
                    public void run() {
                        // 获取动画总时长
                        int duration = 0;
                        // The total time is the sum of the per-frame durations. Example: 12 frames
                        // of 100 ms give 1200 ms, after which the delayed runnable stops the
                        // animation and cleans up.
                        for (int i = 0; i < angelAnimationDrawable.getNumberOfFrames(); i++) {
                            duration += angelAnimationDrawable.getDuration(i); //毫秒为单位
                        }
                        angelAnimationDrawable.start();
                        // With a null handler the frames play, but the overlay is never removed
                        // and the gate stays closed.
                        if (mHandler == null) return;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (angelAnimationDrawable != null) {
                                    angelAnimationDrawable.stop();
                                    angelAnimationDrawable = null;
                                }
                                if (viewLiveContent == null) return;
                                viewLiveContent.removeView(view);
                                if (mLuxuryGiftShowQueue.size() > 0) mLuxuryGiftShowQueue.remove(0);
                                giftAnimationPlayEnd = true;
                                if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null && listener != null) {
                                    listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                                }
                            }
                        }, duration);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }


    /**
     * 萌妹组合动画
     *
     * @param activity
     * @param mHandler
     * @param viewLiveContent
     */
    public void showCuteGirlAnimation(Activity activity, Handler mHandler, RelativeLayout viewLiveContent, GiftSwitchPlayAnimListener listener) {
        // Runs four chained one-second stages, each started from the previous stage's end
        // callback. First, girl 2 slides in from the right while turning from -30 to -60 degrees.
        // Next, girl 1 appears, growing from nothing while sliding in from the left and turning
        // from 30 to 60. Then girl 2 fades and slides back, and finally girl 1 fades and slides
        // back. Cleanup is posted to the handler after the last stage, about four seconds in.
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        final View view = activity.getLayoutInflater().inflate(R.layout.gift_cute_girl, viewLiveContent, false);
        viewLiveContent.addView(view);
        final ImageView ivGirl2 = view.findViewById(R.id.iv_girl2);
        // measure(0, 0) measures with UNSPECIFIED specs, so measured widths exist before layout
        // for the slide distances. Example: a width of 200 moves girl 2 from 200 to 50, and girl 1
        // from -200 to -40.
        ivGirl2.measure(0, 0);
        RotateAnimation rotateAnimation2 = new RotateAnimation(-30, -60, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setDuration(1000);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(ivGirl2.getMeasuredWidth(), ivGirl2.getMeasuredWidth() / 4, 0, 0);
        translateAnimation2.setDuration(1000);
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.addAnimation(translateAnimation2);
        animationSet2.addAnimation(rotateAnimation2);
        // fillAfter keeps each stage's end pose until the next stage replaces the animation on
        // that view.
        animationSet2.setFillAfter(true);
        ivGirl2.setAnimation(animationSet2);
        animationSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final ImageView ivGirl1 = view.findViewById(R.id.iv_girl1);
                ivGirl1.setVisibility(View.VISIBLE);
                ivGirl1.measure(0, 0);
                RotateAnimation rotateAnimation = new RotateAnimation(30, 60, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                TranslateAnimation translateAnimation = new TranslateAnimation(-ivGirl1.getMeasuredWidth(), -ivGirl1.getMeasuredWidth() / 5, 0, 0);
                translateAnimation.setDuration(1000);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );
                scaleAnimation.setDuration(1000);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(rotateAnimation);
                animationSet.setFillAfter(true);
                ivGirl1.setAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation alpha = new AlphaAnimation(1f, 0f);
                        alpha.setFillAfter(true);
                        alpha.setDuration(1000);
                        RotateAnimation rotate = new RotateAnimation(-60, -30, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(1000);
                        TranslateAnimation translate = new TranslateAnimation(ivGirl2.getMeasuredWidth() / 4, ivGirl2.getMeasuredWidth(), 0, 0);
                        translate.setDuration(1000);
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(alpha);
                        animationSet.addAnimation(translate);
                        animationSet.addAnimation(rotate);
                        animationSet.setFillAfter(true);
                        ivGirl2.setAnimation(animationSet);
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Animation a = new AlphaAnimation(1f, 0f);
                                a.setFillAfter(true);
                                a.setDuration(1000);
                                TranslateAnimation translate = new TranslateAnimation(-ivGirl1.getMeasuredWidth() / 5, -ivGirl1.getMeasuredWidth(), 0, 0);
                                translate.setDuration(1000);
                                RotateAnimation rotate = new RotateAnimation(60, 30, Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                rotate.setDuration(1000);
                                AnimationSet animationSet = new AnimationSet(true);
                                animationSet.addAnimation(a);
                                animationSet.addAnimation(translate);
                                animationSet.addAnimation(rotate);
                                animationSet.setFillAfter(true);
                                ivGirl1.setAnimation(animationSet);
                                animationSet.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // With a null handler the overlay is never removed and the
                                        // gate stays closed.
                                        if (mHandler != null) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (viewLiveContent == null) return;
                                                    viewLiveContent.removeView(view);
                                                    if (mLuxuryGiftShowQueue.size() > 0)
                                                        mLuxuryGiftShowQueue.remove(0);
                                                    giftAnimationPlayEnd = true;
                                                    if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null && listener != null) {
                                                        listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                animationSet.start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        animationSet.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet2.start();
    }


    /**
     * 显示超跑动画
     *
     * @param activity
     * @param mHandler
     * @param viewLiveContent
     */
    public void showHonoraCarAnimation(Activity activity, Handler mHandler, LinearLayout viewLiveContent, int drawableRes, GiftSwitchPlayAnimListener listener) {
        // Plays the given frame-drawable resource in a new full-width image at the bottom of the
        // container. It then fades it out over 500 ms, removes it, pops the queue head, reopens
        // the gate and notifies the listener of the next gift.
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        final ImageView ivShowGift = new ImageView(activity);
        ivShowGift.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The container's own params object is edited in place, so the container itself becomes
        // match-parent wide, 250 dp high and bottom-gravity. The cast requires its parent to use
        // FrameLayout params, and the same object is then given to the image.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewLiveContent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DimensUtil.dp2px(activity, 250);
        layoutParams.gravity = Gravity.BOTTOM;
        ivShowGift.setLayoutParams(layoutParams);
        viewLiveContent.addView(ivShowGift);

        AnimationDrawableUtils.animateRawManuallyFromXML(drawableRes, ivShowGift, null, () -> {
            // A null handler skips the fade-out and cleanup, leaving the image attached and the
            // gate closed.
            if (mHandler == null) return;
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (viewLiveContent == null) return;
                    viewLiveContent.removeView(ivShowGift);
                    if (mLuxuryGiftShowQueue.size() > 0) mLuxuryGiftShowQueue.remove(0);
                    giftAnimationPlayEnd = true;
                    if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null && listener != null) {
                        listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ivShowGift.startAnimation(animation);
        });
    }

    /**
     * Resets only the bookkeeping: queues, slots and the gate. Views already added to containers
     * and callbacks already posted to handlers are not touched here.
     */
    public void onGiftClear() {
        mGiftShowNow.clear();
        mGiftShowQueue.clear();
        mJoinRoomAnimationQueue.clear();
        mLuxuryGiftShowQueue.clear();
        giftAnimationPlayEnd = true;
        mShowGiftFirstUid = 0;
        mShowGiftSecondUid = 0;
    }

    /**
     * Shared spinner used only by onRotateAnimation; startAnim declares a local variable with the
     * same name that hides this field.
     */
    private RotateAnimation rotate = null;

    /**
     * Chains four animations through their end callbacks. First, a Rotate3DAnimation in mode 2
     * runs on imageView, followed by one in mode 1. Then ivSun spins 360 degrees linearly over
     * 3000 ms, and finally the whole layout shrinks to nothing over 200 ms and is hidden. At the
     * very end it pops the queue head, reopens the gate and, on the main thread, notifies the
     * listener of the next gift. It never checks or closes giftAnimationPlayEnd itself.
     */
    public void startAnim(Context context, SendGiftBean mSendGiftBean, ConstraintLayout constraintLayout, FrameLayout imageView, ImageView ivSun, ImageView giftIconView, GiftSwitchPlayAnimListener listener) {
        // The pivot comes from imageView's current size, so the view must already be laid out;
        // before layout both values are 0.
        float centerX = imageView.getWidth() / 2.0f;
        float centerY = imageView.getHeight() / 2.0f;
        GlideUtil.getInstance().loadSquareCustomCorner(context, mSendGiftBean.getGifticon(), giftIconView, 1f);
        constraintLayout.setVisibility(View.VISIBLE);

        Rotate3DAnimation animation = new Rotate3DAnimation(centerX, centerY, 2, false, imageView);
        animation.setFillAfter(true);
        // The end listener is attached further down, after this start; it still fires because the
        // animation ends on a later frame.
        imageView.startAnimation(animation);

        Rotate3DAnimation dAnimation = new Rotate3DAnimation(centerX, centerY, 1, false, imageView);
        dAnimation.setFillAfter(true);


        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//使用旋转动画 ，fromDegrees和toDegrees属性代表旋转的角度
        LinearInterpolator lin = new LinearInterpolator();//设置插值器
        rotate.setInterpolator(lin);
        rotate.setDuration(3000);//设置动画持续周期

        // fillAfter keeps the sun at 360 degrees, which looks the same as its starting angle.
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        // A scale from full size to nothing about the centre. fillAfter is false so the layout
        // is normal size again once hidden.
        ScaleAnimation shrinkAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        lin = new LinearInterpolator();
        shrinkAnimation.setInterpolator(lin);
        shrinkAnimation.setDuration(200);
        shrinkAnimation.setFillAfter(false);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(dAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivSun.startAnimation(rotate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                constraintLayout.startAnimation(shrinkAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                constraintLayout.setVisibility(View.GONE);
                // The finished gift is dropped and the gate reopened before the posted listener
                // call, so the next gift can start when it is notified.
                if (mLuxuryGiftShowQueue.size() > 0)
                    mLuxuryGiftShowQueue.remove(0);
                giftAnimationPlayEnd = true;
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLuxuryGiftShowQueue.size() > 0 && listener != null)
                            listener.onComplete(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Starts or stops an endless linear spin of one full turn per 5000 ms about the view's centre.
     * The single RotateAnimation is created on first use and reconfigured on every call. Stopping
     * clears whatever animation the view currently has, not only this spin.
     */
    public void onRotateAnimation(View view, boolean isStart) {
        if (rotate == null) {
            rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//使用旋转动画 ，fromDegrees和toDegrees属性代表旋转的角度
        }
        LinearInterpolator lin = new LinearInterpolator();//设置插值器
        rotate.setInterpolator(lin);
        rotate.setDuration(5000);//设置动画持续周期
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        if (isStart) {
            view.startAnimation(rotate);
        } else {
            view.clearAnimation();
        }
    }
}
