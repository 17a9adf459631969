/*
 * A checked Exception subclass whose four constructors only forward to the matching Exception
 * constructors, so callers must catch or declare it.
 */
package com.dratelor.doushu.listener;

/**
 * 自定义数据接口异常
 */
public class HttpException extends Exception {

    private static final long serialVersionUID = 4010634120321127684L;

    public HttpException() {
        super();
    }

    public HttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
