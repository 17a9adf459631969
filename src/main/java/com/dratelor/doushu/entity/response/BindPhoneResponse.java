package com.dratelor.doushu.entity.response;

/**
 * Answer of sendSmsCode: seconds until a new code may be asked for.
 */
public class BindPhoneResponse {
    private int limit;

    public int getLimit() {
        return limit;
    }
}
