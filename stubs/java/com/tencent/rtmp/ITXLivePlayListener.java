// Stand-in for the Tencent live SDK's ITXLivePlayListener (served only with native code that does not load here).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
