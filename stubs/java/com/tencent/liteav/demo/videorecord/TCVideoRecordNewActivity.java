// Stand-in for the Tencent UGC demo module's TCVideoRecordNewActivity (not served): the same plain
// record screen as TCVideoRecordActivity (see there).
package com.tencent.liteav.demo.videorecord;

public class TCVideoRecordNewActivity extends TCVideoRecordActivity {
}
