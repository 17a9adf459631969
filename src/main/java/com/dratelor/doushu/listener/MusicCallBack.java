/*
 * Single callback handing the implementer one file path-and-name string.
 */
package com.dratelor.doushu.listener;

public interface MusicCallBack {
    void callback(String filePathName);
}
