// Stand-in for OkServer's DownloadThreadPool (not served): the download executor; higher priority
// tasks leave the queue first.
package com.lzy.okserver.download;

import com.lzy.okserver.task.XExecutor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool {
    private static final int DEFAULT_POOL_SIZE = 3;

    private final XExecutor mExecutor = new XExecutor(DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE, 1, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    public XExecutor getExecutor() {
        return mExecutor;
    }

    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize <= 0) {
            corePoolSize = 1;
        }
        if (corePoolSize > mExecutor.getMaximumPoolSize()) {
            mExecutor.setMaximumPoolSize(corePoolSize);
            mExecutor.setCorePoolSize(corePoolSize);
        } else {
            mExecutor.setCorePoolSize(corePoolSize);
            mExecutor.setMaximumPoolSize(corePoolSize);
        }
    }
}
