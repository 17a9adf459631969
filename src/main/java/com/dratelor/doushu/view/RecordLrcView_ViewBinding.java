/*
 * Connects the layout's views to RecordLrcView's fields and sends clicks on the four button areas
 * to its onClick. ButterKnife.bind creates this binder from initView with the inflated view as
 * source; it keeps the clickable views so that unbind can detach their listeners and clear the
 * target's fields.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dratelor.doushu.R;

/**
 * Holds the target until unbind, which then sets it to null to mark the binding as cleared.
 */
public class RecordLrcView_ViewBinding implements Unbinder {
    private RecordLrcView target;

    /**
     * Kept only so unbind can remove the listeners attached here.
     */
    private View viewSongLrcError;
    private View viewSoundEffect;
    private View viewSongAgain;
    private View viewSongEnd;

    /**
     * Uses the view itself as the root to search for ids.
     */
    public RecordLrcView_ViewBinding(RecordLrcView target) {
        this(target, target);
    }

    public RecordLrcView_ViewBinding(final RecordLrcView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source, so a layout without one of
        // these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.r_song_lrc_error, "field 'mRSongLrcError' and method 'onClick'");
        target.mRSongLrcError = Utils.castView(view, R.id.r_song_lrc_error, "field 'mRSongLrcError'", RelativeLayout.class);
        viewSongLrcError = view;
        // DebouncingOnClickListener drops repeat clicks that arrive too quickly; each of the four
        // areas goes to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.r_sound_effect, "field 'mRSoundEffect' and method 'onClick'");
        target.mRSoundEffect = Utils.castView(view, R.id.r_sound_effect, "field 'mRSoundEffect'", RelativeLayout.class);
        viewSoundEffect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.r_song_again, "field 'mRSongAgain' and method 'onClick'");
        target.mRSongAgain = Utils.castView(view, R.id.r_song_again, "field 'mRSongAgain'", RelativeLayout.class);
        viewSongAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.r_song_end, "field 'mRSoundEnd' and method 'onClick'");
        target.mRSoundEnd = Utils.castView(view, R.id.r_song_end, "field 'mRSoundEnd'", RelativeLayout.class);
        viewSongEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are only looked up and cast to the field's type.
        target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
        target.mLtvLrcFirst = Utils.findRequiredViewAsType(source, R.id.tv_lrc_first, "field 'mLtvLrcFirst'", AppCompatTextView.class);
        target.mLtvLrcSecond = Utils.findRequiredViewAsType(source, R.id.tv_lrc_second, "field 'mLtvLrcSecond'", AppCompatTextView.class);
        target.mPbMusic = Utils.findRequiredViewAsType(source, R.id.pb_music, "field 'mPbMusic'", ProgressBar.class);
        target.mLottiePlaying = Utils.findRequiredViewAsType(source, R.id.lottie_playing, "field 'mLottiePlaying'", LottieAnimationView.class);
        target.mLlRootLrc = Utils.findRequiredViewAsType(source, R.id.ll_root_lrc, "field 'mLlRootLrc'", LinearLayout.class);
        target.mLLrcController = Utils.findRequiredViewAsType(source, R.id.l_lrc_controller, "field 'mLLrcController'", LinearLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mLLrc = Utils.findRequiredViewAsType(source, R.id.l_lrc, "field 'mLLrc'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecordLrcView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRSongLrcError = null;
        target.mRSoundEffect = null;
        target.mRSongAgain = null;
        target.mRSoundEnd = null;
        target.mTvPlayTime = null;
        target.mLtvLrcFirst = null;
        target.mLtvLrcSecond = null;
        target.mPbMusic = null;
        target.mLottiePlaying = null;
        target.mLlRootLrc = null;
        target.mLLrcController = null;
        target.mTvEmpty = null;
        target.mLLrc = null;

        // Removing the listeners stops later clicks from calling back into the unbound view.
        viewSongLrcError.setOnClickListener(null);
        viewSongLrcError = null;
        viewSoundEffect.setOnClickListener(null);
        viewSoundEffect = null;
        viewSongAgain.setOnClickListener(null);
        viewSongAgain = null;
        viewSongEnd.setOnClickListener(null);
        viewSongEnd = null;
    }
}
