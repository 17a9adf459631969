package com.dratelor.doushu.utils;

import com.koushikdutta.async.http.WebSocket;

/**
 * The open chat WebSocket of the current live/voice room (set by WsManager when it connects,
 * null when there is none); senders check isOpen() before sending.
 */
public class WebSocketUtils {
    public static volatile WebSocket chatSocket;
}
