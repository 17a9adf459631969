// Part of the replacement of the app's server: the answer codes, those of the app's AppStateCode.
package stubserver;

import com.star.baselibrary.net.enumerate.AppStateCode;

/** The envelope codes NetObserver and the screens act on. */
final class Codes {
    static final int OK = AppStateCode.APP_SUCCESS_CODE.getCode();
    static final int NO_DATA = AppStateCode.APP_NO_DATA_CODE.getCode();
    static final int ERROR = AppStateCode.APP_NORMAL_ERROR_CODE.getCode();
    static final int NEED_LOGIN = AppStateCode.APP_USER_NEED_LOGIN_CODE.getCode();
    static final int NOT_MONEY = AppStateCode.APP_USER_NOT_MONEY_CODE.getCode();
    static final int NEED_REAL_NAME = AppStateCode.APP_USER_NEED_REAL_NAME_AUTH_CODE.getCode();

    private Codes() {
    }
}
