// Part of the stand-ins for the file picker library and the camera screens (not served): lists the
// images or videos on this machine - the media store's, then those in the app's own Pictures or
// Movies folder - newest first.
package com.vincent.filepicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.BaseFile;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StorageFiles {
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};

    public static List<ImageFile> images(Context context) {
        List<ImageFile> list = new ArrayList<>();
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, list);
        for (File file : ownFiles(context, Environment.DIRECTORY_PICTURES, IMAGE_TYPES)) {
            ImageFile image = new ImageFile();
            fill(image, file);
            list.add(image);
        }
        return list;
    }

    public static List<VideoFile> videos(Context context) {
        List<VideoFile> list = new ArrayList<>();
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, list);
        for (File file : ownFiles(context, Environment.DIRECTORY_MOVIES, VIDEO_TYPES)) {
            VideoFile video = new VideoFile();
            fill(video, file);
            list.add(video);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseFile> void query(Context context, Uri uri, boolean video, List<T> out) {
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, columns, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                BaseFile file;
                if (video) {
                    VideoFile videoFile = new VideoFile();
                    videoFile.setDuration(cursor.getLong(4));
                    file = videoFile;
                } else {
                    file = new ImageFile();
                }
                file.setPath(path);
                file.setName(cursor.getString(1));
                file.setSize(cursor.getLong(2));
                file.setDate(cursor.getLong(3) * 1000);
                out.add((T) file);
            }
        } finally {
            cursor.close();
        }
    }

    private static List<File> ownFiles(Context context, String type, String[] suffixes) {
        List<File> list = new ArrayList<>();
        File dir = context.getExternalFilesDir(type);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            for (String suffix : suffixes) {
                if (file.isFile() && name.endsWith(suffix)) {
                    list.add(file);
                    break;
                }
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }

    private static void fill(BaseFile base, File file) {
        base.setPath(file.getAbsolutePath());
        base.setName(file.getName());
        base.setSize(file.length());
        base.setDate(file.lastModified());
    }
}
