// Stand-in for the QQ connect SDK's Constants (not served): the request code and errors the app meets.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int ERROR_IO = -2;
    public static final int ERROR_UNKNOWN = -6;
}
