// Stand-in for the Tencent UGC demo module's DensityUtil (not served): dp/px conversion.
package com.tencent.liteav.demo.common.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
