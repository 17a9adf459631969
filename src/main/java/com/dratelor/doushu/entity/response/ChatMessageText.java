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

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
