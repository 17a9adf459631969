package com.dratelor.doushu.entity;

/**
 * Background music position and length in milliseconds, passed from the player callback to the views.
 */
public class MusicPlayProgress {
    private long progress;
    private long duration;

    public MusicPlayProgress(long progress, long duration) {
        this.progress = progress;
        this.duration = duration;
    }

    public long getProgress() {
        return progress;
    }

    public long getDuration() {
        return duration;
    }
}
