package com.dratelor.doushu.utils;

/**
 * Numbers written in Chinese.
 */
public class NumberUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 1 -> 一, 10 -> 十, 12 -> 十二, 105 -> 一百零五 (up to 9999).
     */
    public static String numberArab2CN(Integer number) {
        int n = number == null ? 0 : number;
        if (n == 0) {
            return DIGITS[0];
        }
        if (n < 0 || n > 9999) {
            return String.valueOf(n);
        }
        String text = String.valueOf(n);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            int unit = text.length() - 1 - i;
            if (digit == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            if (!(digit == 1 && unit == 1 && sb.length() == 0)) {
                sb.append(DIGITS[digit]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
