// Stand-in for the Sobot SDK's ZhiChiApi (not served): the chat channel's connection.
package com.sobot.chat.api;

public interface ZhiChiApi {
    void reconnectChannel();
}
