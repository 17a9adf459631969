package com.dratelor.doushu.listener;

/**
 * 滚动方向
 */
public enum ScrollDirection {
    /**
     * 向上滚动
     */
    SCROLL_UP,
    /**
     * 向下滚动
     */
    SCROLL_DOWN,
}
