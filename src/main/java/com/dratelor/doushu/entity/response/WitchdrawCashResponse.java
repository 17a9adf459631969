package com.dratelor.doushu.entity.response;

/**
 * Payload of getBindAccount; no caller reads it.
 */
public class WitchdrawCashResponse {
}
