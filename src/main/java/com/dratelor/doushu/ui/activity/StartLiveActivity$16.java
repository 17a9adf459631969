/*
 * Applies a chosen sticker theme: it pushes the update through the chat service when one exists,
 * stores the theme and its content on the activity, and shows the theme in the sticker name field.
 */
package com.dratelor.doushu.ui.activity;

import com.dratelor.doushu.listener.MultipleCallback;

class StartLiveActivity$16 implements MultipleCallback<String, String, String> {
    final StartLiveActivity activity;
    /**
     * Only element 0 is read, and only when the callback fires, so the id sent is whatever that
     * slot holds at that moment.
     */
    final String[] stickerId;

    StartLiveActivity$16(StartLiveActivity activity, String[] stickerId) {
        this.activity = activity;
        this.stickerId = stickerId;
    }

    @Override
    public void onSingleCallback(String input, String theme, String themeContent) {
        if (activity.wsChatService != null) {
            activity.wsChatService.updateSticker(activity.roomId, stickerId[0], "0", theme, themeContent);
        }
        activity.theme = theme;
        activity.themeContent = themeContent;
        if (activity.editStickerName != null) {
            activity.editStickerName.setText(theme);
        }
    }
}
