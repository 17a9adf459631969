package com.dratelor.doushu.entity.response.socket;

/**
 * Message for the web layer ("h5Msg").
 */
public class WebMsg extends BaseSocket {
}
