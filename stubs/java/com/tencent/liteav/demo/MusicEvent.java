// Stand-in for the Tencent UGC demo module's MusicEvent (not served): the chosen background music
// (id, name, local path), posted under "music_message" for the record screen.
package com.tencent.liteav.demo;

public class MusicEvent {
    private String mMusicId;
    private String mMusicName;
    private String mMusicPath;

    public MusicEvent(String musicId, String musicName, String musicPath) {
        mMusicId = musicId;
        mMusicName = musicName;
        mMusicPath = musicPath;
    }
}
