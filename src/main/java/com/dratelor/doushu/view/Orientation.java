package com.dratelor.doushu.view;

/**
 * Directions for a sweep or fade; the last two jump straight to full opacity or full transparency.
 */
public enum Orientation {
    LEFT_TO_RIGHT,  //从左向右滑
    RIGHT_TO_LEFT,  //从右向左滑
    INNER_TO_OUTER,  //从中间向四边散开
    LEFT_TO_RIGHT_FORME_NONE, //直接从当前透明度跳转到完全不透明
    RIGHT_TO_LEFT_FROM_NONE   //直接从当前透明度跳转到完全透明
}
