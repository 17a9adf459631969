// Stand-in for RongCloud's MediaMessageContent (not served): a message body pointing at a media file.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public abstract class MediaMessageContent extends MessageContent {
    private Uri mMediaUrl;

    public Uri getMediaUrl() {
        return mMediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        mMediaUrl = mediaUrl;
    }
}
