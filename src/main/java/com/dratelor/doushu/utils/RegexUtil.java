package com.dratelor.doushu.utils;

import android.text.TextUtils;

/**
 * Format checks of user input.
 */
public class RegexUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static RegexUtil instance;

    public static synchronized RegexUtil getRegexUtilManager() {
        if (instance == null) {
            instance = new RegexUtil();
        }
        return instance;
    }

    /**
     * A mainland ID-card number: 15 digits, or 17 digits plus a check character that matches.
     */
    public boolean checkIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        String id = idCard.toUpperCase();
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK[sum % 11] == id.charAt(17);
    }
}
