package com.dratelor.doushu.entity.response.bean;

/**
 * File pick request from the web page bridge.
 */
public class UploadFileBean {
    private String type;
    private String ticket_type;
    private String _callbackId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String get_callbackId() {
        return _callbackId;
    }

    public void set_callbackId(String _callbackId) {
        this._callbackId = _callbackId;
    }
}
