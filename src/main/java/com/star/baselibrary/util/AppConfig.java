/*
 * Process-wide settings holder: fixed default levels for beauty filters, plus mutable static
 * fields for page URLs, location, chat server, durations and an app id, which other code assigns
 * at runtime and reads directly.
 */
package com.star.baselibrary.util;

public class AppConfig {

    /**
     * Constants are fixed at compile time; the fields below are plain statics that any code may
     * overwrite.
     */
    public static final float INTENSITY_LEVEL = 0.5f; // 默认

    public static final float INTENSITY_FOREHEAD_LEVEL = 0.5f; // 默认
    public static final float INTENSITY_NOSE_LEVEL = 0.2f; // 默认
    public static final float BLUR_LEVEL = 0.6f; // 默认
    public static final float COLOR_LEVEL = 0.6f; // 默认
    public static final float RED_LEVEL = 0.3f; // 默认
    public static final float EYE_ENLARGE = 0.3f; // 默认
    public static final float CHEEK_THINNING = 0.6f; // 默认


    /**
     * Strings start as "" so readers get an empty value rather than null until they are assigned.
     */
    public static String MY_TASK = "";//我的任务
    public static String ABOUT_US = "";//关于我们的h5
    public static String MY_GRADE = "";//明星培训手册
    public static String TASK_SETTING = "";//任务设定
    public static String HELP = "";//帮助
    public static String WATER_MARKER = "";//水印
    public static String RED_DESC = "";//明星培训-红包设置
    public static String MILLET_DESC = "";//明星培训-小米设置
    public static String FLOW_DESC = "";//明星培训-流量设置
    public static String CHARM_DESC = "";//明星培训-魅力值设置
    public static String CREATIVE = "";//创意广场
    public static String REC_PROTOCOL = "";//录视频协议
    public static String province = "";//当前地址
    /**
     * Unlike province, city starts with non-empty placeholder text.
     */
    public static String city = "好像在火星";//当前地址
    /**
     * lng and lat are 0.0 until assigned.
     */
    public static double lng;//当前经度
    public static double lat;//当前纬度
    public  static String chat_server ="";
    public  static String chat_server_port ="";

    /**
     * 0 until assigned.
     */
    public static int CHARGE_REC_DURATION;//充值录时长
    public static String PUB_RULE = "";//发布须知

    /**
     * PK_EXPLAIN and PK_RECORD have no initializer, so they stay null until set, unlike the other
     * strings here.
     */
    public static String PK_EXPLAIN;//pk连麦说明
    public static String PK_RECORD;//pk记录
    public static String WXAPPID = "YOUR_WX_APP_ID";//微信AppId
}
