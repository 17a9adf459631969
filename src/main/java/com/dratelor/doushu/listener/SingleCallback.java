/*
 * Generic callback passing two values of independent types T and V.
 */
package com.dratelor.doushu.listener;

public interface SingleCallback<T, V> {
    void onSingleCallback(T t, V v);
}
