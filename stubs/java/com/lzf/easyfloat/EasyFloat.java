// Stand-in for EasyFloat's EasyFloat (com.lzf.easyfloat, not served): an in-app floating window: a layout laid over the content of an activity at a given place, found again by its tag to show, hide or dismiss.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {

    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatWindow> sFloats = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private static String key(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    /**
     * Shows the floating window of the tag over the given activity (moving it there if it was elsewhere).
     */
    public static void showAppFloat(Context context, String tag) {
        FloatWindow window = sFloats.get(key(tag));
        if (window == null) {
            return;
        }
        if (context instanceof Activity) {
            window.attach((Activity) context);
        }
        window.mView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the floating window of the tag; showAppFloat brings it back.
     */
    public static void hideAppFloat(Context context, String tag) {
        FloatWindow window = sFloats.get(key(tag));
        if (window != null) {
            window.mView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the floating window of the tag.
     */
    public static void dismissAppFloat(Context context, String tag) {
        FloatWindow window = sFloats.remove(key(tag));
        if (window != null) {
            window.detach();
        }
    }

    public static class Builder {

        private final Context mContext;
        private String mTag;
        private int mX;
        private int mY;
        private int mLayoutId;
        private OnInvokeView mInvokeView;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /**
         * When the window shows; in-app it always lies over the activity it is shown on, the
         * caller shows and hides it as its activity resumes and pauses.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        /**
         * Top-left corner in px, in the activity's content.
         */
        public Builder setLocation(int x, int y) {
            mX = x;
            mY = y;
            return this;
        }

        /**
         * Show / hide animation; null for none (the stand-in shows and hides without one).
         */
        public Builder setAppFloatAnimator(Object animator) {
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            mLayoutId = layoutId;
            mInvokeView = invokeView;
            return this;
        }

        /**
         * Inflates the layout and lays it over the activity; a window with the same tag is replaced.
         */
        public void show() {
            if (!(mContext instanceof Activity) || mLayoutId == 0) {
                return;
            }
            dismissAppFloat(mContext, mTag);
            Activity activity = (Activity) mContext;
            View view = LayoutInflater.from(activity).inflate(mLayoutId, new FrameLayout(activity), false);
            FloatWindow window = new FloatWindow(view, mX, mY);
            sFloats.put(key(mTag), window);
            window.attach(activity);
            if (mInvokeView != null) {
                mInvokeView.invoke(view);
            }
        }
    }

    private static class FloatWindow {

        final View mView;
        final int mX;
        final int mY;

        FloatWindow(View view, int x, int y) {
            mView = view;
            mX = x;
            mY = y;
        }

        void attach(Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || mView.getParent() == content) {
                return;
            }
            detach();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            content.addView(mView, params);
            mView.setTranslationX(mX);
            mView.setTranslationY(mY);
        }

        void detach() {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
        }
    }
}
