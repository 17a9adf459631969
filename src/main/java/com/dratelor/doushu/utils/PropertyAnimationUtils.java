/*
 * Static helpers that animate caller-supplied Android views: scale and fade entrances, vertical
 * slides, alpha fades, an endless floating drift, a breathing scale pulse and a continuous
 * rotation. Most methods build an ObjectAnimator or AnimatorSet, set a duration and start it at
 * once, so they must run on the thread that owns the views. Two helpers inflate a banner layout
 * into a given RelativeLayout, slide it in from the right and remove it from that parent when an
 * exit animation ends. That exit can come from a marquee-complete listener posted through the
 * supplied Handler. Two static fields are shared across all calls: the current breathing
 * AnimatorSet and one RotateAnimation reused for every view.
 */
package com.dratelor.doushu.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.socket.BroadCast;
import com.dratelor.doushu.ui.activity.voicelive.BaseVoiceLiveActivity;
import com.dratelor.doushu.widget.AvatarView;
import com.blankj.utilcode.util.SizeUtils;
import com.canyinghao.caneffect.CanRippleLayout;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.star.baselibrary.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class PropertyAnimationUtils {
    /**
     * Holds the most recent breathing set so stopScaleBreathAnimation can reach it; there is one
     * per class, so starting a breath on a second view replaces the reference to the first.
     */
    private static AnimatorSet breathAnimatorSet;

    //切面动画
    public static void onZoomInEnter(ImageView iv) {
        // Grows from half size to full and fades from transparent to opaque over 200 ms;
        // visibility is set before start so a GONE or INVISIBLE view is shown for the fade.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(iv, PropertyValuesHolder.ofFloat("scaleX", .5f, 1f), PropertyValuesHolder.ofFloat("scaleY", .5f, 1f), PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        iv.setVisibility(View.VISIBLE);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }
    /**
     * Same effect as the ImageView overload; Java picks that overload for ImageView arguments at
     * compile time and this one for other views.
     */
    public static void onZoomInEnter(View iv) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(iv, PropertyValuesHolder.ofFloat("scaleX", .5f, 1f), PropertyValuesHolder.ofFloat("scaleY", .5f, 1f), PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        iv.setVisibility(View.VISIBLE);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    public static void onTranslationY(ImageView iv, Animator.AnimatorListener listener) {
        // dp2px converts 149 dp for the screen density, so at density 3 the view rises from 447 px
        // below its layout position to 0 while fading in over 1000 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(iv, PropertyValuesHolder.ofFloat("translationY", SizeUtils.dp2px(149), 0), PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        iv.setVisibility(View.VISIBLE);
        objectAnimator.setDuration(1000);
        // A null listener is skipped; otherwise the caller is told when the rise ends, e.g. to
        // chain a following step.
        if(listener!=null) objectAnimator.addListener(listener);
        objectAnimator.start();
    }

    //切面动画
    public static void onZoomOutEnter(ImageView iv) {
        // Three keyframes: scale goes 1 to 0.3 by the halfway keyframe and then to 0, while alpha
        // reaches 0 at that same keyframe and stays there; visibility is not changed, so the view
        // stays VISIBLE but unseen.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(iv, PropertyValuesHolder.ofFloat("scaleX", 1f, .3f, 0), PropertyValuesHolder.ofFloat("scaleY", 1f, .3f, 0)
                , PropertyValuesHolder.ofFloat("alpha", 1f, 0, 0)
        );
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    //alpha动画
    public static void onAlpha(View iv) {
        // Always starts from alpha 0 whatever the current value, so an opaque view drops to
        // transparent when this begins.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "alpha", 0f, 1f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }
    //alpha动画
    public static void onCustomAlpha(View iv,float type,float target) {
        // type is the start alpha and target the end alpha, e.g. (1, 0) fades out over 500 ms;
        // visibility is left as it is.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "alpha", type, target);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }



    /**
     * 启动飞入飞出动画
     */
    public static void playWithAfter(Context context, Handler handler, RelativeLayout root, Object bean, String flutterId, String type) {
        // Screen width in pixels; used as the entrance offset and the exit distance of the fixed
        // sequence below, so the banner starts just off the right edge.
        int width = DimensUtil.getInsatance().getwidthPixels(context);
        // Inflated against root for its layout params but not attached; it is added only after the
        // broadcast type has been checked.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_flutter, root, false);
        // On the voice-live screen the inflated params are replaced by full width, wrap content
        // and a 122 dp top margin.
        if (context instanceof BaseVoiceLiveActivity) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = SizeUtils.dp2px(122);
            view.setLayoutParams(param);
        }
        AvatarView avatarView = view.findViewById(R.id.av_user_headFlutter);
        MarqueeTextView flutter = view.findViewById(R.id.tv_flutter);
        int screenWidth = DimensUtil.getInsatance().getwidthPixels(context);
        flutter.setRndDuration(2000);
        // Scrolling starts before any text is set. When a pass completes, the banner waits 1000 ms
        // and then slides left by a full screen width; with a null handler that exit never runs
        // and only the fixed sequence below moves it.
        flutter.startScroll();
        flutter.setOnMarqueeCompleteListener(() -> {
            if (handler != null) {
                handler.postDelayed(() -> {
                    ObjectAnimator objectAnimatorExit = ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth);
                    objectAnimatorExit.setDuration(1000);
                    objectAnimatorExit.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Guards the removal so a null root does not throw inside the animator
                            // callback.
                            if (root != null) {
                                root.removeView(view);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    objectAnimatorExit.start();
                }, 1000);
            }
        });
        FrameLayout con = view.findViewById(R.id.fl1);
        FrameLayout con1 = view.findViewById(R.id.fl2);
        // Both frames get a 24 dp corner radius and 5 dp shadow range and offsets on every side;
        // the shadow colour #00000000 has zero alpha.
        CanShadowDrawable.Builder.on(con)
                .radius(SizeUtils.dp2px(24))
                .shadowColor(Color.parseColor("#00000000"))
                .shadowRange(SizeUtils.dp2px(5))
                .offsetTop(SizeUtils.dp2px(5))
                .offsetBottom(SizeUtils.dp2px(5))
                .offsetLeft(SizeUtils.dp2px(5))
                .offsetRight(SizeUtils.dp2px(5))
                .create();

        CanShadowDrawable.Builder.on(con1)
                .radius(SizeUtils.dp2px(24))
                .shadowColor(Color.parseColor("#00000000"))
                .shadowRange(SizeUtils.dp2px(5))
                .offsetTop(SizeUtils.dp2px(5))
                .offsetBottom(SizeUtils.dp2px(5))
                .offsetLeft(SizeUtils.dp2px(5))
                .offsetRight(SizeUtils.dp2px(5))
                .create();
        // Ripple feedback with 5 dp corners on the text and the avatar.
        CanRippleLayout.Builder.on(flutter)
                .rippleCorner(SizeUtils.dp2px(5)).create();
        CanRippleLayout.Builder.on(avatarView)
                .rippleCorner(SizeUtils.dp2px(5)).create();


        // The listener does nothing, but setting it marks the avatar clickable.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A game broadcast returns before the view is added or animated. A null type throws here.
        if (type.equals("gameBroadCast")) {
            // 游戏广播不在此显示
            return;
        } else if (type.equals("systemBroadCast")) {
            // bean must be a BroadCast here or the cast throws ClassCastException.
            BroadCast broadCast = (BroadCast) bean;
            BroadCast.DataBean.UserInfoBean info = broadCast.getData().getUser_info();
            String sendName = info.getTo_nickname();
            String receivename = info.getNice_name();
            // Text is "<nice name> 给 <to nickname> <message>"; each getter's value is used as
            // returned.
            SpannableStringBuilder spannable = new SpannableStringBuilder(receivename + " 给 " + sendName + " " + info.getBc_msg());
            // Whole text white first; the two later spans then colour the names yellow.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f8ff44")), 0, receivename.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The offset 3 skips " 给 " (space, character, space); with nice name "Ann" and to
            // nickname "Bo", yellow covers 0–3 and 6–8 of "Ann 给 Bo hi".
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f8ff44")), receivename.length() + 3, receivename.length() + 3 + sendName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            flutter.setText(spannable);
            // Avatar URL loaded into the view with rounded corners.
            GlideUtil.getInstance().loadRound(context,broadCast.getData().getUser_info().getAvatar(),avatarView);
        }
        // Any type other than the two checked still adds and animates the banner, with no text or
        // avatar set.
        root.addView(view);
        int widths = view.getLayoutParams().width / 2;
        // Slides in from the right edge to its layout position over 500 ms.
        ObjectAnimator objectAnimatorEnter = ObjectAnimator.ofFloat(view, "translationX", width,  0);
        objectAnimatorEnter.setDuration(500);

        // A 0-to-0 animator acts as a 3000 ms pause, so the whole sequence lasts 500 + 3000 + 500
        // = 4000 ms.
        ObjectAnimator objectAnimatorcenter = ObjectAnimator.ofFloat(view, "translationX",0,0);
        objectAnimatorcenter.setDuration(3000);

        ObjectAnimator objectAnimatorExit = ObjectAnimator.ofFloat(view, "translationX", 0, -width);
        objectAnimatorExit.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts each animator only after the one before it ends.
        animatorSet.playSequentially(objectAnimatorEnter, objectAnimatorcenter, objectAnimatorExit);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removes the banner after the left slide-out, unless the marquee exit already
                // removed it.
                root.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public static void showRateAnimation(TextView giftNumTv, int i) {
        // Shows a count such as "x5" and pops it from double size down to normal over 500 ms.
        giftNumTv.setText("x" + i);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(giftNumTv, PropertyValuesHolder.ofFloat("scaleX", 2f,  1f), PropertyValuesHolder.ofFloat("scaleY",  2f,1f));
        giftNumTv.setVisibility(View.VISIBLE);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    /**
     * Slides a title banner in from the right; titles longer than 12 characters scroll and leave
     * after the marquee completes, shorter ones leave 1000 ms after arriving.
     */
    public static void onLiveTitleAnimation(Context context, Handler handler, RelativeLayout liveRoot, String liveTitle) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_live_title, liveRoot, false);
        MarqueeTextView titleView = view.findViewById(R.id.mtv_liveTitle);
        int screenWidth = DimensUtil.getInsatance().getwidthPixels(context);
        // Caps the title width at 60 % of the screen, e.g. 648 px on a 1080 px screen.
        titleView.setMaxWidth((int) (screenWidth * 0.6f));
        titleView.setText("直播标题：" + liveTitle);
        titleView.setOnMarqueeCompleteListener(new MarqueeTextView.OnMarqueeCompleteListener() {
            @Override
            public void onMarqueeComplete() {
                // With a null handler the post-scroll exit is skipped and the title stays in
                // place.
                if (handler != null) {
                    handler.postDelayed(() -> {
                        ObjectAnimator objectAnimatorExit = ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth);
                        objectAnimatorExit.setDuration(1000);
                        objectAnimatorExit.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (liveRoot != null) {
                                    liveRoot.removeView(view);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        objectAnimatorExit.start();
                    }, 1000);
                }
            }
        });
        // With a null liveRoot the view is never attached, but the animators below still run on
        // it.
        if (liveRoot != null) {
            liveRoot.addView(view);
        }

        ObjectAnimator objectAnimatorEnter = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0);
        // The entrance takes 2500 ms; scrolling or the short-title exit starts only after it ends.
        objectAnimatorEnter.setDuration(2500);
        objectAnimatorEnter.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The length check uses liveTitle alone, not the prefix: a 12-character title
                // takes the delayed-exit branch, a 13-character one scrolls.
                if (liveTitle.length() > 12) {//长度大于12时滚动，否则延时1秒后退出
                    titleView.setRndDuration(2000);
                    titleView.startScroll();
                } else {
                    if (handler != null) {
                        handler.postDelayed(() -> {
                            ObjectAnimator objectAnimatorExit = ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth);
                            objectAnimatorExit.setDuration(1000);
                            objectAnimatorExit.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // Removal happens only after the 1000 ms slide has finished.
                                    if (liveRoot != null) {
                                        liveRoot.removeView(view);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                            objectAnimatorExit.start();
                        }, 1000);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimatorEnter.start();
    }


    /**
     * 左右、上下浮动动画
     */
    public static void floatAnim(View view, int delayMillis) {
        List<Animator> animatorList = new ArrayList<>();
        // Offsets are raw pixels, not dp: the view sways between -6 and 6 px horizontally.
        float zhuanOffset = -6;            //水平浮动的幅度
        int zhuanTime = 1500;                //水平浮动的时间

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "translationX", zhuanOffset, -zhuanOffset, zhuanOffset);
        objectAnimator1.setDuration(zhuanTime);
        // Infinite repeats with REVERSE replay the keyframes backwards each cycle; nothing here
        // keeps a reference to stop it.
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator1.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(objectAnimator1);

        // Vertical bob between -3 and 3 px with a 1000 ms cycle; against the 1500 ms horizontal
        // cycle the two realign every 3000 ms.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "translationY", -3, 3, -3);
        objectAnimator2.setDuration(1000);
        objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator2.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(objectAnimator2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        // The delay lets callers stagger several floating views.
        animatorSet.setStartDelay(delayMillis);
        animatorSet.start();
    }

    public static void startScaleBreathAnimation(ImageView target, int repeatCount) {
        AnimatorSet breathAnimatorSet = PropertyAnimationUtils.breathAnimatorSet;
        if (breathAnimatorSet == null) {
            PropertyAnimationUtils.breathAnimatorSet = new AnimatorSet();
        } else {
            // A running set is ended, which puts its animators on their end values, and then
            // cancelled before a fresh set replaces it.
            if (breathAnimatorSet.isStarted()) {
                PropertyAnimationUtils.breathAnimatorSet.end();
                PropertyAnimationUtils.breathAnimatorSet.cancel();
            }
            PropertyAnimationUtils.breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1, 0.75f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1, 0.75f);
        // repeatCount counts extra runs: 2 gives three 2000 ms shrinks, 6000 ms in all, and
        // ValueAnimator.INFINITE runs until stopped.
        scaleXAnimator.setRepeatCount(repeatCount);
        scaleYAnimator.setRepeatCount(repeatCount);
        PropertyAnimationUtils.breathAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        // Duration on the set overrides both child durations, so both axes stay in step.
        PropertyAnimationUtils.breathAnimatorSet.setDuration(2_000);
        PropertyAnimationUtils.breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        PropertyAnimationUtils.breathAnimatorSet.start();
    }

    public static void stopScaleBreathAnimation() {
        AnimatorSet breathAnimatorSet = PropertyAnimationUtils.breathAnimatorSet;
        // Does nothing when no breath has been started or the set has already finished; the field
        // keeps the set afterwards.
        if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
            PropertyAnimationUtils.breathAnimatorSet.end();
            PropertyAnimationUtils.breathAnimatorSet.cancel();
        }
    }


    /**
     * Created once and shared by every view passed in, so starting it on another view reuses the
     * same instance.
     */
    private static RotateAnimation rotate;
    public static void onRotateAnimation(View view,boolean isStart) {
        if(rotate==null) {
             // Pivot is the view's centre; 360° every 5000 ms, repeating endlessly.
             rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        LinearInterpolator lin = new LinearInterpolator();
        // Linear timing gives a constant turning speed; these settings are reapplied on each call.
        rotate.setInterpolator(lin);
        rotate.setDuration(5000);//设置动画持续时间 5000
        rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        // fillAfter keeps the last rotation frame applied after the animation stops.
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        // A false isStart clears whatever view animation is on the view, not only this rotation.
        if(isStart)view.startAnimation(rotate);
        else view.clearAnimation();
    }

    public static void onCustomTranslationY(View view,float startY,Animator.AnimatorListener listener){
        // Rises or drops from startY pixels to its layout position while fading in, over 500 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationY", startY, 0), PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        view.setVisibility(View.VISIBLE);
        objectAnimator.setDuration(500);
        if(listener!=null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
    }

}
