// Stand-in for LoadSir 1.3.x's Callback (not served): one state page (loading, empty, error...) built from a layout; a tap on it asks for a reload.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class Callback implements Serializable {

    private transient View rootView;
    private transient Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    public Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The state page, inflated once; a tap on it reloads unless onReloadEvent handles it. */
    public View getRootView() {
        if (rootView != null) {
            return rootView;
        }
        rootView = View.inflate(context, onCreateView(), null);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        return rootView;
    }

    /** Whether the success (content) view stays visible under this state page. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** True when the page handled the tap itself (no reload). */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** A fresh copy of this prototype for one registered target. */
    public Callback copy() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            Callback copy = (Callback) in.readObject();
            in.close();
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("cannot copy " + getClass().getName(), e);
        }
    }

    /** The state page's layout. */
    protected abstract int onCreateView();

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
