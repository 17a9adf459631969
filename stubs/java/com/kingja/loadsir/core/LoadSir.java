// Stand-in for LoadSir 1.3.x's LoadSir (not served): builds the set of state pages and registers targets (an Activity's content or a View) with them.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private final Builder builder;

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    /** Puts a LoadLayout where the target was (same parent, index and layout params) with the target as its success page. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View oldContent;
        if (target instanceof Activity) {
            ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
            oldContent = contentParent.getChildAt(0);
        } else if (target instanceof View) {
            oldContent = (View) target;
        } else {
            throw new IllegalArgumentException("No target for " + target);
        }
        Context context = oldContent.getContext();
        ViewGroup contentParent = (ViewGroup) oldContent.getParent();
        ViewGroup.LayoutParams oldLayoutParams = oldContent.getLayoutParams();
        int childIndex = 0;
        if (contentParent != null) {
            childIndex = contentParent.indexOfChild(oldContent);
            contentParent.removeViewAt(childIndex);
        }
        LoadLayout loadLayout = new LoadLayout(context, onReloadListener);
        loadLayout.setupSuccessLayout(new SuccessCallback(oldContent, context, onReloadListener));
        if (contentParent != null) {
            if (oldLayoutParams != null) {
                contentParent.addView(loadLayout, childIndex, oldLayoutParams);
            } else {
                contentParent.addView(loadLayout, childIndex);
            }
        } else if (oldLayoutParams != null) {
            loadLayout.setLayoutParams(oldLayoutParams);
        }
        return new LoadService(loadLayout, builder);
    }

    public static class Builder {

        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        List<Callback> getCallbacks() {
            return callbacks;
        }

        Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
