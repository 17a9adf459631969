package com.dratelor.doushu.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * "Hold to talk" button of the voice red packet: pressing starts (onPressDown), releasing or
 * sliding off the button ends (onPressUp); a press shorter than a second ends with onTimeShort.
 */
public class RecordVideoImageView extends ImageView {

    public interface OnRecordVoiceListener {
        void onPressDown();

        void onTimeShort();

        void onPressUp();
    }

    private static final long MIN_DURATION = 1000;

    private OnRecordVoiceListener mListener;
    private long mDownTime;
    private boolean mPressing;

    public RecordVideoImageView(Context context) {
        super(context);
    }

    public RecordVideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordVideoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRecordVoiceListener(OnRecordVoiceListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressing = true;
                mDownTime = SystemClock.uptimeMillis();
                setPressed(true);
                if (mListener != null) {
                    mListener.onPressDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressing && (event.getX() < 0 || event.getY() < 0
                        || event.getX() > getWidth() || event.getY() > getHeight())) {
                    finish();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressing) {
                    finish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finish() {
        mPressing = false;
        setPressed(false);
        if (mListener == null) {
            return;
        }
        if (SystemClock.uptimeMillis() - mDownTime < MIN_DURATION) {
            mListener.onTimeShort();
        } else {
            mListener.onPressUp();
        }
    }
}
