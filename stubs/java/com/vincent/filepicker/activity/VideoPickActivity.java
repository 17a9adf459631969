// Stand-in for the file picker library's VideoPickActivity (not served): picks videos on this
// machine (see PickActivity); the result holds ArrayList<VideoFile> under "ResultPickVideo".
package com.vincent.filepicker.activity;

import com.vincent.filepicker.StorageFiles;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.List;

public class VideoPickActivity extends PickActivity<VideoFile> {
    @Override
    protected List<VideoFile> loadFiles() {
        return StorageFiles.videos(this);
    }

    @Override
    protected String resultExtra() {
        return "ResultPickVideo";
    }

    @Override
    protected String emptyText() {
        return "没有找到视频";
    }
}
