package com.dratelor.doushu.widget.floating;

import java.util.List;

/**
 * Told the selected tag positions of a FlowTagLayout after each change.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
