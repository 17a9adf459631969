/*
 * TranslationLayout that inflates dragwebview_layout into itself and exposes the WebView inside it
 * through getmWebView.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;

public class DragWebView extends TranslationLayout {
    @BindView(R.id.webView)
    WebView mWebView;

    public DragWebView(Context context) {
        this(context, null);
    }

    public DragWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DragWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // With attachToRoot true the views become children of this layout, and the returned view
        // is this layout, which ButterKnife then searches for the webView id.
        View view = LayoutInflater.from(context).inflate(R.layout.dragwebview_layout, this, true);

        ButterKnife.bind(this, view);


    }

    /**
     * Each constructor binds the field through initView, so it is set once construction ends.
     */
    public WebView getmWebView() {
        return mWebView;
    }
}
