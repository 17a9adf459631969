// Stand-in for the file picker library's ImagePickActivity (not served): picks images on this
// machine (see PickActivity); the result holds ArrayList<ImageFile> under "ResultPickImage".
package com.vincent.filepicker.activity;

import com.vincent.filepicker.StorageFiles;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.List;

public class ImagePickActivity extends PickActivity<ImageFile> {
    @Override
    protected List<ImageFile> loadFiles() {
        return StorageFiles.images(this);
    }

    @Override
    protected String resultExtra() {
        return "ResultPickImage";
    }

    @Override
    protected String emptyText() {
        return "没有找到图片";
    }
}
