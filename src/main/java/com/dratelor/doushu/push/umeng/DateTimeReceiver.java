/*
 * A BroadcastReceiver whose onReceive does nothing with any intent it receives.
 */
package com.dratelor.doushu.push.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DateTimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
