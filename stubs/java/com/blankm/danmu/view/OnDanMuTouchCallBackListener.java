// Stand-in for the blankm DanMu library's OnDanMuTouchCallBackListener (not served): told when a danmaku is tapped.
package com.blankm.danmu.view;

import com.blankm.danmu.model.DanMuModel;

public interface OnDanMuTouchCallBackListener {
    void callBack(DanMuModel danMuModel);
}
