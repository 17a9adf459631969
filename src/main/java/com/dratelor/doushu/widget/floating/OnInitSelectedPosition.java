package com.dratelor.doushu.widget.floating;

/**
 * Implemented by a FlowTagLayout adapter whose tags start out selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
