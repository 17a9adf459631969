// Stand-in for the FaceUnity beauty module's Effect (not served): one sticker effect - its bundle
// file, icon, face count, type and whether the bundle is on this machine.
package com.faceunity.entity;

public class Effect {
    private String bundleName;
    private int resId;
    private String path;
    private String imgUrl;
    private int maxFace;
    private int effectType;
    private int description;
    private boolean isLocal;

    public Effect(String bundleName, int resId, String path, int maxFace, int effectType, int description) {
        this.bundleName = bundleName;
        this.resId = resId;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
    }

    public Effect(String bundleName, String path, String imgUrl, int maxFace, int effectType, int description, boolean isLocal) {
        this.bundleName = bundleName;
        this.path = path;
        this.imgUrl = imgUrl;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
        this.isLocal = isLocal;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMaxFace(int maxFace) {
        this.maxFace = maxFace;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    @Override
    public String toString() {
        return "Effect{bundleName='" + bundleName + "', path='" + path + "', imgUrl='" + imgUrl
                + "', maxFace=" + maxFace + ", effectType=" + effectType + ", isLocal=" + isLocal + "}";
    }
}
