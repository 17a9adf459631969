/*
 * Dismisses the PK match dialog if it is showing and then clears the field; if dismiss throws, the
 * exception is printed and the field stays set.
 */
package com.dratelor.doushu.ui.activity;

class StartLiveActivity$28 implements Runnable {
    final StartLiveActivity activity;

    StartLiveActivity$28(StartLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pkMatchAlertDialog != null && activity.pkMatchAlertDialog.isShowing()) {
            try {
                activity.pkMatchAlertDialog.dismiss();
                activity.pkMatchAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
