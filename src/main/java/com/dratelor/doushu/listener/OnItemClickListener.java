/*
 * Generic callback receiving a View and one item of type T.
 */
package com.dratelor.doushu.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClickListener(View view, T one);
}
