/*
 * Generic callback passing three values of independent types V, T and E.
 */
package com.dratelor.doushu.listener;

public interface MultipleCallback<V, T, E> {
    void onSingleCallback(V v, T t, E e);
}
