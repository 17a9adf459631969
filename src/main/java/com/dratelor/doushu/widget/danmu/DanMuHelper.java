package com.dratelor.doushu.widget.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankm.danmu.DanMuView;
import com.blankm.danmu.model.DanMuModel;
import com.blankm.danmu.view.OnDanMuTouchCallBackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratelor.doushu.utils.LiveUtils;
import com.dratelor.doushu.widget.VerticalImageSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the paid danmaku of a room on the room's DanMuView(s): the sender's round avatar, then
 * the level badge, the name (gold for a noble or vip) and the text on a dark rounded band,
 * flying right to left. A broadcast (site-wide) danmaku goes first and in gold. A tap on it is
 * handed to the listener.
 */
public class DanMuHelper {

    private final Context mContext;
    private final List<WeakReference<DanMuView>> mDanMuViews = new ArrayList<>();

    public DanMuHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public void add(DanMuView danMuView) {
        if (danMuView != null) {
            mDanMuViews.add(new WeakReference<>(danMuView));
        }
    }

    public void release() {
        for (WeakReference<DanMuView> ref : mDanMuViews) {
            DanMuView view = ref.get();
            if (view != null) {
                view.release();
            }
        }
        mDanMuViews.clear();
    }

    public void addDanMu(final DanmakuEntity entity, final boolean broadcast, final OnDanMuTouchCallBackListener listener) {
        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(entity.getAvatar())) {
            show(createModel(entity, broadcast, listener, null));
            return;
        }
        final int size = dp(30);
        Glide.with(mContext).asBitmap().load(entity.getAvatar())
                .apply(new RequestOptions().circleCrop().override(size, size))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        show(createModel(entity, broadcast, listener, resource));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        show(createModel(entity, broadcast, listener, null));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void show(DanMuModel model) {
        for (WeakReference<DanMuView> ref : mDanMuViews) {
            DanMuView view = ref.get();
            if (view != null) {
                view.add(model);
            }
        }
    }

    private DanMuModel createModel(DanmakuEntity entity, boolean broadcast, OnDanMuTouchCallBackListener listener,
                                   Bitmap avatar) {
        DanMuModel model = new DanMuModel();
        model.setDisplayType(DanMuModel.RIGHT_TO_LEFT);
        model.setPriority(broadcast ? DanMuModel.PRIORITY_HIGH : DanMuModel.PRIORITY_NORMAL);
        model.marginLeft = dp(30);
        if (avatar != null) {
            model.avatar = avatar;
            model.avatarWidth = dp(30);
            model.avatarHeight = dp(30);
        }
        model.text = buildText(entity, broadcast);
        model.textSize = sp(14);
        model.textColor = Color.WHITE;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(broadcast ? "#99B8860B" : "#66000000"));
        background.setCornerRadius(dp(15));
        model.textBackground = background;
        if (listener != null) {
            model.enableTouch(true);
            model.setOnTouchCallBackListener(listener);
        }
        return model;
    }

    private CharSequence buildText(DanmakuEntity entity, boolean broadcast) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(entity.getLevel())) {
            int levelRes = LiveUtils.getLevelRes(entity.getLevel());
            Drawable level = levelRes == 0 ? null : mContext.getResources().getDrawable(levelRes);
            if (level != null) {
                int h = dp(14);
                int w = level.getIntrinsicHeight() > 0 ? level.getIntrinsicWidth() * h / level.getIntrinsicHeight() : h;
                level.setBounds(0, 0, w, h);
                sb.append(" ");
                sb.setSpan(new VerticalImageSpan(level), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(" ");
            }
        }
        if (!TextUtils.isEmpty(entity.getName())) {
            int start = sb.length();
            sb.append(entity.getName()).append("：");
            boolean gold = broadcast || entity.getRole() > 0 || "1".equals(entity.getVip());
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(gold ? "#FFD700" : "#FFB3F4FF")), start, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (entity.getText() != null) {
            sb.append(entity.getText());
        }
        return sb;
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private float sp(float sp) {
        return sp * mContext.getResources().getDisplayMetrics().scaledDensity;
    }
}
