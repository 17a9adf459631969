package com.star.baselibrary.net.enumerate;

/**
 * State codes the server puts in BaseResponse.code. 0 is success; BaseObserver hands every
 * other code to onLogicError as one of these.
 */
public enum AppStateCode {
    APP_SUCCESS_CODE(0, "成功"),
    APP_NORMAL_ERROR_CODE(1, "常见异常"),
    APP_NO_DATA_CODE(600, "暂无数据"),
    APP_DIALOG_ERROR_CODE(1001, "dialog提示"),
    APP_USER_OFF_LINE_CODE(1002, "账号被下线"),
    APP_USER_NEED_LOGIN_CODE(1003, "需要登录"),
    APP_USER_NEED_BIND_PHONE_CODE(1004, "需要绑定手机号"),
    APP_USER_NOT_MONEY_CODE(1005, "余额不足"),
    APP_USER_NEED_REAL_NAME_AUTH_CODE(1006, "需要实名认证"),
    APP_USER_MESSAGE_LIMIT_CODE(1007, "消息限制"),
    APP_USER_FEE_DEDUCTION_ERROR_CODE(1008, "扣费失败");

    private final int code;
    private final String desc;

    AppStateCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The entry for a server code; a code not listed here counts as a normal error.
     */
    public static AppStateCode getAppStateCode(int code) {
        for (AppStateCode stateCode : values()) {
            if (stateCode.code == code) {
                return stateCode;
            }
        }
        return APP_NORMAL_ERROR_CODE;
    }
}
