package com.dratelor.doushu.widget.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Control bar of the SuperVideoPlayer: play/pause, played time, seek bar, length, a danmaku
 * button and the button that switches between the small (SHRINK) and full screen (EXPAND) page.
 */
public class MediaController extends LinearLayout {

    public enum PageType {
        EXPAND, SHRINK
    }

    public interface MediaControlImpl {
        void onPlayTurn();

        void onPageTurn();

        void onProgressTurn(int progressMs);

        void onDanMu();
    }

    private final TextView mPlayButton;
    private final TextView mTimeView;
    private final SeekBar mSeekBar;
    private final TextView mTotalView;
    private final TextView mPageButton;
    private MediaControlImpl mControl;
    private PageType mPageType = PageType.SHRINK;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#80000000"));
        int pad = dp(8);
        setPadding(pad, 0, pad, 0);

        mPlayButton = createButton("\u275A\u275A");
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControl != null) {
                    mControl.onPlayTurn();
                }
            }
        });
        addView(mPlayButton);

        mTimeView = createText();
        addView(mTimeView);
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mTimeView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mControl != null) {
                    mControl.onProgressTurn(seekBar.getProgress());
                }
            }
        });
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTotalView = createText();
        addView(mTotalView);

        TextView danmu = createButton("弹");
        danmu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControl != null) {
                    mControl.onDanMu();
                }
            }
        });
        addView(danmu);

        mPageButton = createButton("\u2922");
        mPageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControl != null) {
                    mControl.onPageTurn();
                }
            }
        });
        addView(mPageButton);
        setProgress(0, 0);
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp(36));
        button.setMinHeight(dp(40));
        return button;
    }

    private TextView createText() {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setPadding(dp(4), 0, dp(4), 0);
        return text;
    }

    public void setMediaControl(MediaControlImpl control) {
        mControl = control;
    }

    public void setPlayState(boolean playing) {
        mPlayButton.setText(playing ? "\u275A\u275A" : "\u25B6");
    }

    public void setPageType(PageType pageType) {
        mPageType = pageType;
        mPageButton.setText(pageType == PageType.EXPAND ? "\u2921" : "\u2922");
    }

    public PageType getPageType() {
        return mPageType;
    }

    /**
     * Played time and length in ms.
     */
    public void setProgress(int positionMs, int durationMs) {
        mSeekBar.setMax(Math.max(0, durationMs));
        mSeekBar.setProgress(Math.max(0, positionMs));
        mTimeView.setText(formatTime(positionMs));
        mTotalView.setText(formatTime(durationMs));
    }

    static String formatTime(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
