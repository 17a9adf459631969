/*
 * Single callback delivering one string flag to the implementer.
 */
package com.dratelor.doushu.listener;

public interface DialogListener {
    void onComplete(String falg);
}
