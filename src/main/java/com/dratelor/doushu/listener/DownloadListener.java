/*
 * Four callbacks report a download's start, integer progress, finished local path and failure
 * message.
 */
package com.dratelor.doushu.listener;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(String localPath);

    void onFailure(String msg);
}
