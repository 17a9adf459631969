package com.dratelor.db;

/**
 * A downloaded gift animation file (table of GiftResourcesDao); status 2 means the download
 * finished.
 */
public class GiftResources {
    private Long id;
    private String gift_id;
    private String file;
    private String size;
    private int status;

    public GiftResources(Long id, String gift_id, String file, String size, int status) {
        this.id = id;
        this.gift_id = gift_id;
        this.file = file;
        this.size = size;
        this.status = status;
    }

    public GiftResources() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
