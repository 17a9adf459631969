package com.dratelor.doushu.entity.response;

/**
 * Payload of getrToken; no caller reads it.
 */
public class SealRtokenResponse {
}
