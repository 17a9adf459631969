/*
 * Base for BaseQuickAdapter subclasses that keeps RxJava subscriptions in one lazily created
 * CompositeDisposable. The owner calls onDestroyDisposable when the list goes away, and every
 * subscription added so far is disposed together.
 */
package com.dratelor.doushu.ui.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseAppQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Null until the first add, and set back to null after cancelling, so an add after cancel
     * starts a fresh container.
     */
    private CompositeDisposable mDisposables;

    public BaseAppQuickAdapter(List<T> data) {
        super(data);
    }

    public BaseAppQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseAppQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable(){
        if (mDisposables != null) {
            // A disposed CompositeDisposable disposes anything added to it later, so the field is
            // nulled to let future adds work again.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public void onDestroyDisposable(){
        cancelCompositeDisposable();
    }
}
