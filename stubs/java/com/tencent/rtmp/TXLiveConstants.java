// Stand-in for the Tencent live SDK's TXLiveConstants (served only with native code that does not
// load here): the event codes, bundle keys and settings the app uses.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_TIME = "EVT_TIME";

    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;

    public static final int PLAY_EVT_CONNECT_SUCC = 2001;
    public static final int PLAY_EVT_RTMP_STREAM_BEGIN = 2002;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;

    public static final String NET_STATUS_CPU_USAGE = "CPU_USAGE";
    public static final String NET_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final String NET_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final String NET_STATUS_NET_SPEED = "NET_SPEED";
    public static final String NET_STATUS_VIDEO_FPS = "VIDEO_FPS";
    public static final String NET_STATUS_AUDIO_BITRATE = "AUDIO_BITRATE";
    public static final String NET_STATUS_VIDEO_BITRATE = "VIDEO_BITRATE";

    public static final int VIDEO_RESOLUTION_TYPE_360_640 = 0;
    public static final int VIDEO_RESOLUTION_TYPE_540_960 = 1;
    public static final int VIDEO_RESOLUTION_TYPE_720_1280 = 2;

    public static final int ENCODE_VIDEO_SOFTWARE = 0;
    public static final int ENCODE_VIDEO_HARDWARE = 1;

    public static final int PAUSE_FLAG_PAUSE_VIDEO = 1;
    public static final int PAUSE_FLAG_PAUSE_AUDIO = 2;

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    public static final int RENDER_ROTATION_PORTRAIT = 0;
    public static final int RENDER_ROTATION_LANDSCAPE = 270;
}
