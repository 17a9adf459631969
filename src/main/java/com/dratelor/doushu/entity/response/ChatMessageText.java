package com.dratelor.doushu.entity.response;

/**
 * A chat message to send into the room, passed through a MessageEvent ("chatMessage").
 */
public class ChatMessageText {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
