package com.dratelor.doushu.entity.response.socket;

/**
 * Result of a paid room charge ("livePay"); code 0 is success.
 */
public class LivePay extends BaseSocket {
}
