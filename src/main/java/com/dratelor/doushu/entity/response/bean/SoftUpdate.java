/*
 * Plain Serializable holder of nine string fields, such as channel, download_url, update_type and
 * file_size, with one getter and one setter per field and no logic of its own.
 */
package com.dratelor.doushu.entity.response.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape. Adding or
 * changing fields changes that id and can make older serialized forms fail to read back.
 */
public class SoftUpdate implements Serializable {

    private String id;
    private String channel;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String file_size;
    private String update_info;
    private String download_url;
    private String update_type;
    private String code;
    private String appv;
    private String file_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppv() {
        return appv;
    }

    public void setAppv(String appv) {
        this.appv = appv;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
