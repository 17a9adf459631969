package com.dratelor.doushu.entity.response;

/**
 * Payload of refreshToken; no caller reads it.
 */
public class RefreshTokenBean {
}
