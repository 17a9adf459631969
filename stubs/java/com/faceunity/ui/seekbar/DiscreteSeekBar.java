// Stand-in for the FaceUnity beauty module's DiscreteSeekBar (not served): a seek bar over a
// min..max range (app:dsb_min / app:dsb_max / app:dsb_value from the layout, else 0..100) that
// reports value changes and touches to its OnProgressChangeListener.
package com.faceunity.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class DiscreteSeekBar extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final SeekBar mSeekBar;
    private int mMin;
    private int mMax = 100;
    private OnProgressChangeListener mListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int value = 0;
        if (attrs != null) {
            mMin = attrs.getAttributeIntValue(RES_AUTO, "dsb_min", 0);
            mMax = attrs.getAttributeIntValue(RES_AUTO, "dsb_max", 100);
            value = attrs.getAttributeIntValue(RES_AUTO, "dsb_value", mMin);
        }
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(mMax - mMin);
        mSeekBar.setProgress(value - mMin);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    mListener.onProgressChanged(DiscreteSeekBar.this, progress + mMin, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    public int getMin() {
        return mMin;
    }

    public int getProgress() {
        return mSeekBar.getProgress() + mMin;
    }

    public void setProgress(int value) {
        mSeekBar.setProgress(Math.max(mMin, Math.min(mMax, value)) - mMin);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mSeekBar.setEnabled(enabled);
    }
}
