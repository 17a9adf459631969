/*
 * Attaches DriftBottleActivity's twelve view fields, five of them Lottie animation views plus the
 * CheckBox cb_bgm_switch, by id from the given root. Clicks on iv_back and iv_title_right both go
 * to target.onViewClicked, which receives the clicked view. unbind may be called once and clears
 * the fields and both click listeners.
 */
package com.dratelor.doushu.ui.activity.bottle;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;

public class DriftBottleActivity_ViewBinding implements Unbinder {
    private DriftBottleActivity target;

    /**
     * These views are kept only so unbind can detach their listeners; the activity has no fields
     * for them.
     */
    private View view7f0903c6;
    private View view7f0904e1;

    public DriftBottleActivity_ViewBinding(DriftBottleActivity target) {
        // Without an explicit root, the window's whole decor view is searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public DriftBottleActivity_ViewBinding(final DriftBottleActivity target, View source) {
        this.target = target;

        target.myBottle_img = Utils.findRequiredViewAsType(source, R.id.myBottle_img, "field 'myBottle_img'", ImageView.class);
        target.discardBottle_img = Utils.findRequiredViewAsType(source, R.id.discardBottle_img, "field 'discardBottle_img'", ImageView.class);
        target.pickUpBottle_img = Utils.findRequiredViewAsType(source, R.id.pickUpBottle_img, "field 'pickUpBottle_img'", ImageView.class);
        target.lv_boatandbottle = Utils.findRequiredViewAsType(source, R.id.lv_boatandbottle, "field 'lv_boatandbottle'", LottieAnimationView.class);
        target.lv_beacon = Utils.findRequiredViewAsType(source, R.id.lv_beacon, "field 'lv_beacon'", LottieAnimationView.class);
        target.lv_bottleup = Utils.findRequiredViewAsType(source, R.id.lv_bottleup, "field 'lv_bottleup'", LottieAnimationView.class);
        target.lv_bottlebottom = Utils.findRequiredViewAsType(source, R.id.lv_bottlebottom, "field 'lv_bottlebottom'", LottieAnimationView.class);
        target.bottleAnimation = Utils.findRequiredViewAsType(source, R.id.bottleAnimation, "field 'bottleAnimation'", LottieAnimationView.class);
        target.myBottle_tv = Utils.findRequiredViewAsType(source, R.id.myBottle_tv, "field 'myBottle_tv'", TextView.class);
        target.send_tv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'send_tv'", TextView.class);
        target.pick_tv = Utils.findRequiredViewAsType(source, R.id.pick_tv, "field 'pick_tv'", TextView.class);
        target.cb_bgm_switch = Utils.findRequiredViewAsType(source, R.id.cb_bgm_switch, "field 'cb_bgm_switch'", CheckBox.class);
        // findRequiredView throws if the id is absent, so the layout must contain both clickable
        // views.
        view7f0903c6 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until a re-enable task posted by the
        // previous click has run, so a quick double tap calls onViewClicked only once.
        view7f0903c6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0904e1 = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
        view7f0904e1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DriftBottleActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myBottle_img = null;
        target.discardBottle_img = null;
        target.pickUpBottle_img = null;
        target.lv_boatandbottle = null;
        target.lv_beacon = null;
        target.lv_bottleup = null;
        target.lv_bottlebottom = null;
        target.bottleAnimation = null;
        target.myBottle_tv = null;
        target.send_tv = null;
        target.pick_tv = null;
        target.cb_bgm_switch = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        view7f0903c6.setOnClickListener(null);
        view7f0903c6 = null;
        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
    }
}
