// Stand-in for SwipeRecyclerView's SwipeMenuRecyclerView (com.yanzhenjie.recyclerview.swipe, not served): a RecyclerView whose items slide sideways to show their swipe menu (drawn under the item); a tap on a menu button is reported with the item's adapter position and the button's position.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mMenuCreator;
    private SwipeMenuItemClickListener mMenuItemClickListener;
    private final SparseArray<SwipeMenu[]> mMenus = new SparseArray<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;

    private View mOpenView;
    private View mSwipeView;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mConsumeGesture;
    private boolean mMenuTap;
    private boolean mSwiping;

    public SwipeMenuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                drawMenus(c);
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.animate().cancel();
                view.setTranslationX(0);
                if (view == mOpenView) {
                    mOpenView = null;
                }
                if (view == mSwipeView) {
                    mSwipeView = null;
                    mSwiping = false;
                }
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        mMenus.clear();
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /**
     * Slides the open item back.
     */
    public void smoothCloseMenu() {
        if (mOpenView != null) {
            settle(mOpenView, 0);
            mOpenView = null;
        }
    }

    private SwipeMenu menuOf(View child, int direction) {
        if (mMenuCreator == null) {
            return null;
        }
        int viewType = getChildViewHolder(child).getItemViewType();
        SwipeMenu[] menus = mMenus.get(viewType);
        if (menus == null) {
            menus = new SwipeMenu[]{new SwipeMenu(LEFT_DIRECTION), new SwipeMenu(RIGHT_DIRECTION)};
            mMenuCreator.onCreateMenu(menus[0], menus[1], viewType);
            mMenus.put(viewType, menus);
        }
        return direction == LEFT_DIRECTION ? menus[0] : menus[1];
    }

    private int itemWidth(SwipeMenuItem item) {
        return item.getWidth() > 0 ? item.getWidth() : dp(70);
    }

    private int menuWidth(View child, int direction) {
        SwipeMenu menu = menuOf(child, direction);
        int width = 0;
        if (menu != null) {
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += itemWidth(item);
            }
        }
        return width;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mSwipeView = null;
                mSwiping = false;
                mMenuTap = false;
                mConsumeGesture = false;
                if (mOpenView != null) {
                    mMenuTap = menuItemAt(mOpenView, e.getX(), e.getY()) >= 0;
                    if (!mMenuTap) {
                        View under = findChildViewUnder(e.getX(), e.getY());
                        if (under == mOpenView) {
                            // dragging the open item itself
                            mSwipeView = mOpenView;
                            mStartTranslation = mOpenView.getTranslationX();
                            return false;
                        }
                        // a touch elsewhere only closes the open menu
                        smoothCloseMenu();
                        mConsumeGesture = true;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(e)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Starts sliding the touched item once the finger has moved sideways far enough.
     */
    private boolean startSwipe(MotionEvent e) {
        if (mSwiping) {
            return true;
        }
        float dx = e.getX() - mDownX;
        float dy = e.getY() - mDownY;
        if (getScrollState() != SCROLL_STATE_DRAGGING && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            View child = mSwipeView != null ? mSwipeView : findChildViewUnder(mDownX, mDownY);
            if (child != null && (child == mOpenView
                    || menuWidth(child, dx < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION) > 0)) {
                mSwipeView = child;
                mSwiping = true;
                mStartTranslation = child.getTranslationX();
                mDownX = e.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mMenuTap) {
            if (action == MotionEvent.ACTION_UP) {
                mMenuTap = false;
                View open = mOpenView;
                int index = open == null ? -1 : menuItemAt(open, e.getX(), e.getY());
                if (index >= 0 && mMenuItemClickListener != null) {
                    int direction = open.getTranslationX() < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION;
                    mMenuItemClickListener.onItemClick(new SwipeMenuBridge(this, direction, index,
                            getChildAdapterPosition(open)));
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mMenuTap = false;
            }
            return true;
        }
        if (mConsumeGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mConsumeGesture = false;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && mOpenView == null) {
            mDownX = e.getX();
            mDownY = e.getY();
            mSwipeView = null;
        }
        if (action == MotionEvent.ACTION_MOVE && !mSwiping) {
            startSwipe(e);
        }
        if (mSwiping && mSwipeView != null) {
            View child = mSwipeView;
            int leftWidth = menuWidth(child, LEFT_DIRECTION);
            int rightWidth = menuWidth(child, RIGHT_DIRECTION);
            if (action == MotionEvent.ACTION_MOVE) {
                float translation = mStartTranslation + e.getX() - mDownX;
                child.setTranslationX(Math.max(-rightWidth, Math.min(leftWidth, translation)));
                invalidate();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                float translation = child.getTranslationX();
                float target = 0;
                if (translation < 0 && -translation > rightWidth / 2f) {
                    target = -rightWidth;
                } else if (translation > 0 && translation > leftWidth / 2f) {
                    target = leftWidth;
                }
                if (mOpenView != null && mOpenView != child) {
                    settle(mOpenView, 0);
                }
                mOpenView = target == 0 ? null : child;
                settle(child, target);
                mSwipeView = null;
                mSwiping = false;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    private void settle(View child, float target) {
        child.animate().cancel();
        child.animate().translationX(target).setDuration(200).setUpdateListener(animation -> invalidate()).start();
    }

    /**
     * Index of the menu button of the child at (x, y), -1 when none is there.
     */
    private int menuItemAt(View child, float x, float y) {
        float translation = child.getTranslationX();
        if (translation == 0 || y < child.getTop() || y > child.getBottom()) {
            return -1;
        }
        int direction = translation < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION;
        SwipeMenu menu = menuOf(child, direction);
        if (menu == null) {
            return -1;
        }
        List<SwipeMenuItem> items = menu.getMenuItems();
        float left = direction == RIGHT_DIRECTION ? child.getRight() - menuWidth(child, direction) : child.getLeft();
        for (int i = 0; i < items.size(); i++) {
            float right = left + itemWidth(items.get(i));
            if (x >= left && x < right) {
                boolean shown = direction == RIGHT_DIRECTION ? x >= child.getRight() + translation
                        : x < child.getLeft() + translation;
                return shown ? i : -1;
            }
            left = right;
        }
        return -1;
    }

    private void drawMenus(Canvas canvas) {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            float translation = child.getTranslationX();
            if (translation == 0) {
                continue;
            }
            int direction = translation < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION;
            SwipeMenu menu = menuOf(child, direction);
            if (menu == null) {
                continue;
            }
            canvas.save();
            if (direction == RIGHT_DIRECTION) {
                canvas.clipRect(child.getRight() + translation, child.getTop(), child.getRight(), child.getBottom());
            } else {
                canvas.clipRect(child.getLeft(), child.getTop(), child.getLeft() + translation, child.getBottom());
            }
            float left = direction == RIGHT_DIRECTION ? child.getRight() - menuWidth(child, direction) : child.getLeft();
            for (SwipeMenuItem item : menu.getMenuItems()) {
                float right = left + itemWidth(item);
                int height = child.getHeight();
                if (item.getHeight() > 0 && item.getHeight() < height) {
                    height = item.getHeight();
                }
                float top = child.getTop() + (child.getHeight() - height) / 2f;
                mPaint.setColor(item.getBackgroundColor());
                canvas.drawRect(left, top, right, top + height, mPaint);
                if (item.getText() != null) {
                    mPaint.setColor(item.getTextColor());
                    mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, item.getTextSize(),
                            getResources().getDisplayMetrics()));
                    Paint.FontMetrics fm = mPaint.getFontMetrics();
                    canvas.drawText(item.getText(), (left + right) / 2f, top + height / 2f - (fm.ascent + fm.descent) / 2f, mPaint);
                }
                left = right;
            }
            canvas.restore();
        }
    }
}
