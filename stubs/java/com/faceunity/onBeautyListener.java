// Stand-in for the FaceUnity beauty module's onBeautyListener (not served): an effect was picked
// in the effect lists (type "hoteffect" or "recentlyeffect", with its icon).
package com.faceunity;

public interface onBeautyListener {
    void onBeautyListener(String type, String imageUrl);
}
