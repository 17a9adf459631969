package com.dratelor.doushu.widget.slidemenu;

/**
 * Told when a SlideMenuLayout's menu opens or closes.
 */
public interface OnSlideChangedListener {
    void onSlideChanged(SlideMenuLayout slideMenu, boolean isLeftSlideOpen, boolean isRightSlideOpen);
}
