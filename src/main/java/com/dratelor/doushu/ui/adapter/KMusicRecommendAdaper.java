package com.dratelor.doushu.ui.adapter;

/**
 * Rows of songs to sing (recommended, by category or found by a search): the same row as the
 * sung-songs list. The row set with setPosition plays; its sing button goes to the
 * SingSongListener.
 */
public class KMusicRecommendAdaper extends HaveSongMusicAdapter {

    public KMusicRecommendAdaper() {
        super();
    }
}
