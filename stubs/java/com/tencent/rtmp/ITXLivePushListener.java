// Stand-in for the Tencent live SDK's ITXLivePushListener (served only with native code that does not load here).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
