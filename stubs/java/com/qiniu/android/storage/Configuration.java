// Stand-in for the Qiniu Android SDK's Configuration (its uploads go to Qiniu's cloud, unreachable here): upload settings; only the timeouts take effect.
package com.qiniu.android.storage;

/**
 * Settings for an {@link UploadManager}. Timeouts are in seconds. Uploads always go in one form
 * request to the app's server, so chunkSize, putThreshold and useHttps are kept without effect.
 */
public final class Configuration {

    public final int chunkSize;
    public final int putThreshold;
    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useHttps;

    private Configuration(Builder builder) {
        chunkSize = builder.mChunkSize;
        putThreshold = builder.mPutThreshold;
        connectTimeout = builder.mConnectTimeout;
        responseTimeout = builder.mResponseTimeout;
        useHttps = builder.mUseHttps;
    }

    public static class Builder {

        private int mChunkSize = 2 * 1024 * 1024;
        private int mPutThreshold = 4 * 1024 * 1024;
        private int mConnectTimeout = 10;
        private int mResponseTimeout = 60;
        private boolean mUseHttps = true;

        public Builder chunkSize(int size) {
            mChunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            mPutThreshold = size;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            mConnectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            mResponseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            mUseHttps = useHttps;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
