package com.dratelor.doushu.entity.response;

/**
 * Upload signature for a video (getQcludSign).
 */
public class QcludSign {
    private String sign;

    public String getSign() {
        return sign;
    }
}
