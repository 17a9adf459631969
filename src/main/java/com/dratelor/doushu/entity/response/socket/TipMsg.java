package com.dratelor.doushu.entity.response.socket;

/**
 * A tip ("tipMsg"): code 1005 asks for a recharge, msg is shown.
 */
public class TipMsg extends BaseSocket {
}
