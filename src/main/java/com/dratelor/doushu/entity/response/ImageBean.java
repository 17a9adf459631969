package com.dratelor.doushu.entity.response;

/**
 * A local picture in the picture chooser: its path and whether it is checked.
 */
public class ImageBean {
    private String imageUri;
    private boolean isChecked;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
