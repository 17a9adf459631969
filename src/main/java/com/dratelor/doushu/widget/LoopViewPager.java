package com.dratelor.doushu.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner pager: the adapter's pages are shown with a copy of the last page before the
 * first and of the first after the last, and the pager jumps back silently when one of those is
 * reached. Page listeners see the adapter's own positions. autoLoop(true) turns the page every
 * few seconds while no finger is down.
 */
public class LoopViewPager extends ViewPager {

    private static final long LOOP_INTERVAL = 3000;

    private LoopPagerAdapter mLoopAdapter;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoLoop;
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoopAdapter != null && mLoopAdapter.getRealCount() > 1) {
                // A turn that ended on a copy page is settled first, in case no idle state came.
                jumpFromCopy();
                setCurrentItem(getCurrentItem() + 1, true);
            }
            mHandler.postDelayed(this, LOOP_INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            private int mLastRealPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mLoopAdapter == null) {
                    return;
                }
                int real = mLoopAdapter.toRealPosition(position);
                for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mLoopAdapter == null) {
                    return;
                }
                int real = mLoopAdapter.toRealPosition(position);
                if (real != mLastRealPosition) {
                    mLastRealPosition = real;
                    for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                        l.onPageSelected(real);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mLoopAdapter != null && state == SCROLL_STATE_IDLE) {
                    jumpFromCopy();
                }
                for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void jumpFromCopy() {
        int count = mLoopAdapter.getCount();
        int current = getCurrentItem();
        if (count > 1 && mLoopAdapter.getRealCount() > 1) {
            if (current == 0) {
                setCurrentItem(count - 2, false);
            } else if (current == count - 1) {
                setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mLoopAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);
        super.setAdapter(mLoopAdapter);
        if (mLoopAdapter != null) {
            setCurrentItem(mLoopAdapter.getRealCount() > 1 ? 1 : 0, false);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.clear();
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Turns the automatic page turning on or off.
     */
    public void autoLoop(boolean autoLoop) {
        mAutoLoop = autoLoop;
        mHandler.removeCallbacks(mLoopRunnable);
        if (autoLoop) {
            mHandler.postDelayed(mLoopRunnable, LOOP_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoLoop) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mLoopRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mLoopRunnable);
                mHandler.postDelayed(mLoopRunnable, LOOP_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoLoop) {
            mHandler.removeCallbacks(mLoopRunnable);
            mHandler.postDelayed(mLoopRunnable, LOOP_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Wraps the real adapter with one extra page at each end. After a change that leaves the pager
     * on a copy page (data grown from none or one page), it moves to the first real page.
     */
    private class LoopPagerAdapter extends PagerAdapter {
        private final PagerAdapter mRealAdapter;

        LoopPagerAdapter(PagerAdapter realAdapter) {
            mRealAdapter = realAdapter;
            realAdapter.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    if (getCount() > 1 && (getCurrentItem() == 0 || getCurrentItem() == getCount() - 1)) {
                        setCurrentItem(1, false);
                    }
                }
            });
        }

        int getRealCount() {
            return mRealAdapter.getCount();
        }

        int toRealPosition(int position) {
            int real = getRealCount();
            if (real <= 1) {
                return Math.max(0, position);
            }
            int p = (position - 1) % real;
            return p < 0 ? p + real : p;
        }

        @Override
        public int getCount() {
            int real = getRealCount();
            return real > 1 ? real + 2 : real;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return mRealAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mRealAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mRealAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mRealAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mRealAdapter.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return mRealAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mRealAdapter.restoreState(state, loader);
        }
    }
}
