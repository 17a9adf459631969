package com.dratelor.doushu.entity.response;

/**
 * A photo of the user's album (getUserAlbumList / getUserAlbumSave).
 */
public class UserAlbumBean {
    private String image;
    private String thumb;

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }
}
