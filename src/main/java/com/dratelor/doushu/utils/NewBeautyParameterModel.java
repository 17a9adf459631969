/*
 * Holds the current face-beauty levels as static fields shared across the process, each starting
 * from a fixed default. It maps a control's view id to the level that control drives.
 * getValueByLive reads the level for a view id. setValueByLive writes the level into its field and
 * also stores it in the default SPUtils store under a key of its own. Both methods match the same
 * eight view ids.
 */
package com.dratelor.doushu.utils;

import com.dratelor.doushu.R;
import com.blankj.utilcode.util.SPUtils;
import com.faceunity.entity.Filter;
import com.faceunity.utils.FilterEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static members are declared, so the class is used without an instance.
 */
public abstract class NewBeautyParameterModel {

    final public static String TAG = NewBeautyParameterModel.class.getSimpleName();

    private static float sColorLevel = 0.5f;

    private static float sHeavyBlurLevel = 0.7f;

    private static float sCheekThinning = 0.4f;

    private static float sEyeEnlarging = 0.4f;

    private static float sRedLevel = 0.5f;

    private static float sIntensityChin = 0.3f;

    private static float sIntensityForehead = 0.3f;

    private static float sIntensityNose = 0.5f;

    /**
     * Public, mutable filter state: a key prefix, a per-key level map that starts empty, and the
     * selected filter, which starts as nature_beauty.
     */
    final public static String sStrFilterLevel = "FilterLevel_";

    public static Map<String, Float> sFilterLevel = new HashMap<>();

    public static Filter sFilterName = FilterEnum.nature_beauty.filter();


    public static float getValueByLive(int viewId) {
        if (viewId == R.id.beauty_box_buffing) {
            return sHeavyBlurLevel;
        } else if (viewId == R.id.beauty_box_white) {
            return sColorLevel;
        } else if (viewId == R.id.beauty_ruddy_seek_bar_new) {
            return sRedLevel;
        } else if (viewId == R.id.beauty_box_thin_face) {
            return sCheekThinning;
        } else if (viewId == R.id.beauty_box_chin_seek_bar) {
            return sIntensityChin;
        } else if (viewId == R.id.beauty_box_forehead_seek_bar) {
            return sIntensityForehead;
        } else if (viewId == R.id.beauty_box_nose_seek_bar) {
            return sIntensityNose;
        } else if (viewId == R.id.beauty_box_big_eye) {
            return sEyeEnlarging;
        } else {
            // An unknown id yields 0, which callers cannot tell apart from a level that was set to
            // 0.
            return 0; //none
        }
    }

    /**
     * Example: setValueByLive(R.id.beauty_box_white, 0.8f) sets the whitening level, so the next
     * getValueByLive for that id returns 0.8, and stores 0.8 under "beauty_white". An unknown id
     * changes nothing and stores nothing.
     */
    public static void setValueByLive(int viewId, float value) {
        if (viewId == R.id.beauty_box_buffing) {
            NewBeautyParameterModel.sHeavyBlurLevel = value;
            SPUtils.getInstance().put("beauty_blur", value);
        } else if (viewId == R.id.beauty_box_white) {
            NewBeautyParameterModel.sColorLevel = value;
            SPUtils.getInstance().put("beauty_white", value);
        } else if (viewId == R.id.beauty_box_big_eye) {
            NewBeautyParameterModel.sEyeEnlarging = value;
            SPUtils.getInstance().put("beauty_big_eye", value);
        } else if (viewId == R.id.beauty_box_thin_face) {
            NewBeautyParameterModel.sCheekThinning = value;
            SPUtils.getInstance().put("beauty_thin_face", value);
        } else if (viewId == R.id.beauty_ruddy_seek_bar_new) {
            NewBeautyParameterModel.sRedLevel = value;
            SPUtils.getInstance().put("beauty_ruddy", value);
        } else if (viewId == R.id.beauty_box_chin_seek_bar) {
            NewBeautyParameterModel.sIntensityChin = value;
            SPUtils.getInstance().put("beauty_chin", value);
        } else if (viewId == R.id.beauty_box_forehead_seek_bar) {
            NewBeautyParameterModel.sIntensityForehead = value;
            SPUtils.getInstance().put("beauty_forehead", value);
        } else if (viewId == R.id.beauty_box_nose_seek_bar) {
            NewBeautyParameterModel.sIntensityNose = value;
            SPUtils.getInstance().put("beauty_nose", value);
        }
    }


}
