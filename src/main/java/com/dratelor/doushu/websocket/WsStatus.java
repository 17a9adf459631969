/*
 * Connection states that WsManager keeps in mStatus.
 */
package com.dratelor.doushu.websocket;

/**
 * @function WebSocket连接状态
 */
public enum WsStatus {
    AUTH_SUCCESS,
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    CONNECTING,
}
