// Stand-in for the Qiniu Android SDK's UploadOptions (its uploads go to Qiniu's cloud, unreachable here): the callers pass none (null), so it holds nothing.
package com.qiniu.android.storage;

public final class UploadOptions {
}
