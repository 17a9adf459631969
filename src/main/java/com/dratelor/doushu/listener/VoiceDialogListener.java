/*
 * Same shape as PKDialogListener: a string flag and a typed id value.
 */
package com.dratelor.doushu.listener;

public interface VoiceDialogListener<T> {
    void onCompleteTwo(String falg, T id);
}
