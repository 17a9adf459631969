/*
 * Formats a count as short Chinese text, scaling by ten thousand (万) or a hundred million (亿) and
 * trimming a trailing ".0".
 */
package com.dratelor.doushu.utils;

public class NumUtils {


    private static NumUtils numUtils;

    public NumUtils() {

    }

    /**
     * Creates the shared instance lazily on the first call. The constructor stays public, so other
     * instances can also exist.
     */
    public static NumUtils getInstance() {
        if (numUtils == null) {
            numUtils = new NumUtils();
        }
        return numUtils;
    }


    /**
     * Example: 25000 gives 2.5 and "2.5万", 30000 gives 3.0 and "3万", and 9999 gives "9999.0",
     * trimmed to "9999".
     */
    public String getNum(double num) {
        if (num < 10000) {
            return num("" + num);
        } else if (num < 100000000) {
            double tenThousands = num / 10000;
            return num("" + tenThousands) + "万";
        } else {
            double hundredMillions = num / 100000000;
            return num("" + hundredMillions) + "亿";
        }


    }


    // Drops a trailing ".0" from the number text
    public String num(String num) {
        int length = num.length();
        String lastChar = num.substring(length - 1, length);
        if (lastChar.equals("0")) {
            return num.substring(0, num.length() - 2);
        } else {
            return num;
        }
    }

}
