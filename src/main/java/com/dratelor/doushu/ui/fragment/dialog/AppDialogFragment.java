/*
 * Base class for dialog fragments that fixes the setup order for subclasses. onCreate asks the
 * subclass for its animation and caches the activity and context. onCreateView builds the root
 * from getContentView, binds ButterKnife and calls onBindView. onStart applies the window
 * attributes to the dialog captured in onCreateView, and onDestroy releases the bindings.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AppDialogFragment extends DialogFragment {

    protected AppCompatActivity mActivity;

    protected Context mContext;

    /**
     * Captured at the end of onCreateView and handed to setWindowAttributes on each onStart.
     */
    private Dialog mDialog;

    //子类不用再去声明TAG
    protected final String TAG = getClass().getName();

    private View rootView;

    private Unbinder mUnbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置动画
        initDialogAnim();
        // The cast requires the host activity to be an AppCompatActivity; any other activity
        // throws a ClassCastException here.
        mActivity = (AppCompatActivity) getActivity();
        mContext = getContext();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    //设置Dialog的动画
    protected abstract void initDialogAnim();

    //设置Dialog的窗口属性
    protected abstract void setWindowAttributes(Dialog dialog);


    // 布局内容 可以是LayoutId 或者View
    protected abstract Object getContentView();

    // 绑定View
    protected abstract void onBindView(@NonNull View view, @Nullable Bundle savedInstanceState);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContentView can be called up to three times, so it must return the same kind of value
        // each time. An Integer is treated as a layout id, a View is used as it is, and anything
        // else throws.
        if (getContentView() instanceof Integer) {
            // attachToRoot is false because the fragment framework adds the returned view itself.
            rootView = inflater.inflate((int) getContentView(), container, false);
        } else if (getContentView() instanceof View) {
            rootView = (View) getContentView();
        } else {
            throw new RuntimeException("布局内容只能是 LayoutId 或 View");
        }

        if (rootView == null) {
            throw new RuntimeException("布局内容 LayoutId 或 View 等于Null");
        }

        mUnbinder = ButterKnife.bind(this, rootView);
        // Runs after binding, so subclasses can use their @BindView fields inside onBindView.
        onBindView(rootView, savedInstanceState);
        //获取dialogFragment中的dialog对象
        mDialog = getDialog();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied again on every start, after the content view has been
        // created.
        setWindowAttributes(mDialog);
    }

    //从根布局中查找View
    protected <T extends View> T findViewById(int id) {
        // There is no root to search before onCreateView has run, or if getContentView failed.
        if (rootView == null) {
            throw new NullPointerException("根布局等于NULL");
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because onCreateView may never have run, for example when the fragment is
        // destroyed before its view is created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
