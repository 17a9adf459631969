package com.dratelor.doushu.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's dialog fragments: requests added with addCompositeDisposable are cancelled
 * when the fragment is destroyed; show and dismiss also work while the host screen is paused
 * (isResume false), when its state may already be saved.
 */
public class BaseDialogFragment extends DialogFragment {
    private CompositeDisposable mDisposables;

    /**
     * 描述：添加一个请求
     */
    public void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 取消所有请求
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }

    /**
     * isResume: whether the host screen is in the foreground; if not, the transaction may lose
     * state.
     */
    public void show(FragmentManager manager, String tag, boolean isResume) {
        if (isResume && !manager.isStateSaved()) {
            show(manager, tag);
        } else {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void dismiss(boolean isResume) {
        if (isResume) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCompositeDisposable();
    }
}
