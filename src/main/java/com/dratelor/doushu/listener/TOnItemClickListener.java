/*
 * Same shape as OnItemClickListener: a View plus one item of type T.
 */
package com.dratelor.doushu.listener;

import android.view.View;

public interface TOnItemClickListener<T> {
    void onItemClickListener(View view, T one);
}
