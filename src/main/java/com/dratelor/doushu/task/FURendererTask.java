package com.dratelor.doushu.task;

import com.faceunity.FURenderer;
import com.star.baselibrary.launcher.Task;

/**
 * Loads the beauty/effect renderer's resources ahead of the first live or recording screen.
 */
public class FURendererTask extends Task {

    @Override
    public void run() {
        FURenderer.initFURenderer(mContext);
    }
}
