/*
 * Callback delivering a string flag plus a typed value named id.
 */
package com.dratelor.doushu.listener;

public interface PKDialogListener<T> {
    void onCompleteTwo(String falg, T id);
}
