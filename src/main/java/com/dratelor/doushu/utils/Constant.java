package com.dratelor.doushu.utils;

/**
 * App-wide switches set by the settings screens.
 */
public class Constant {
    /**
     * Layout of the live lists: "GRIDLAYOUT" or "LINEARLAYOUT".
     */
    public static String SWITCHMODE = "GRIDLAYOUT";
}
