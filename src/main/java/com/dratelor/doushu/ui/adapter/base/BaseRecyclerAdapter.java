/*
 * Base for plain RecyclerView adapters that collects RxJava subscriptions in a lazily created
 * CompositeDisposable. Owners call onDestroyDisposable to dispose them all together.
 */
package com.dratelor.doushu.ui.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * The field is nulled after disposing because a disposed composite would immediately dispose
     * later additions.
     */
    protected void cancelCompositeDisposable(){
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public void onDestroyDisposable(){
        cancelCompositeDisposable();
    }
}
