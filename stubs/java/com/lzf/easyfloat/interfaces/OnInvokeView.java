// Stand-in for EasyFloat's OnInvokeView (com.lzf.easyfloat, not served): sets up the floating window's view once it is inflated.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
