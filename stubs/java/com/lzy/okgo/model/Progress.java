// Stand-in for OkGo's Progress (not served): the state of one download task.
package com.lzy.okgo.model;

import com.lzy.okgo.request.GetRequest;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public long speed;
    public int status = NONE;
    public int priority;
    public long date;
    public GetRequest<?> request;
    public Throwable exception;
}
