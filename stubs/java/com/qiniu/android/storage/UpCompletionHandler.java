// Stand-in for the Qiniu Android SDK's UpCompletionHandler (its uploads go to Qiniu's cloud, unreachable here): called on the main thread when an upload ends.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /** key: the key uploaded under; response: the server's JSON answer, null when there is none. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
