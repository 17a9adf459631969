package com.dratelor.doushu;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.dratelor.doushu.service.RecordService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The phone under Robolectric, shared by the start command (AppHost) and the tests: what the device
 * gives the app that the host alone doesn't - media that plays, the services the system binds, the
 * permissions its user allows, the apps it has, its files, its media store and its address book.
 */
public final class Device {
    /** How long a media source plays that the phone can't read, in milliseconds. */
    private static final int LENGTH = 15000;
    /** The audio files the phone plays and lists as songs, by name. */
    private static final String AUDIO = ".*\\.(mp3|m4a|wav)";

    private Device() {
    }

    /**
     * The phone as its user has set it up: every media source plays (a WAV file as long as its header
     * says, any other fifteen seconds), the screen recorder service that the live screens bind
     * answers as Android would start it, the user
     * taps "allow" on each permission the manifest declares, WeChat and QQ are installed (the share
     * stand-in checks for them; the WeChat SDK, which checks WeChat's signature, still finds none) and
     * the media store keeps what is put and saved.
     */
    public static void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length(name(source)), 0));
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            info.signatures = new Signature[]{new Signature("00")};
            shadowOf(AppHost.app().getPackageManager()).installPackage(info);
        }
        if (!(ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) instanceof Store)) {
            Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        }
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(new ComponentName(AppHost.app(), RecordService.class),
                Robolectric.buildService(RecordService.class).create().get().onBind(new Intent()));
        try {
            String[] permissions = AppHost.app().getPackageManager().getPackageInfo(AppHost.app().getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(AppHost.app()).grantPermissions(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies a picture, video or song of this machine onto the phone: into the app's own Pictures or Movies
     * folder, where the file picker and the camera stand-ins (com.vincent.filepicker.StorageFiles) find it;
     * a song into its Music folder and the media store, titled by its name, of unknown artist.
     */
    public static void put(File file) {
        boolean audio = file.getName().toLowerCase().matches(AUDIO);
        String folder = audio ? Environment.DIRECTORY_MUSIC : file.getName().toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm|mov)")
                ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = AppHost.app().getExternalFilesDir(folder);
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        try {
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (audio) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.TITLE, file.getName().substring(0, file.getName().lastIndexOf('.')));
            values.put(MediaStore.Audio.Media.ARTIST, MediaStore.UNKNOWN_STRING);
            values.put(MediaStore.Audio.Media.DATA, copy.getAbsolutePath());
            values.put(MediaStore.Audio.Media.DURATION, length(copy.getAbsolutePath()));
            AppHost.app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * How long a media source (a path or address) plays, in milliseconds: a WAV file on the phone as
     * long as its header says (its data chunk's size by its byte rate), any other fifteen seconds.
     */
    static int length(String source) {
        String path = source.startsWith("file://") ? Uri.parse(source).getPath() : source;
        try (InputStream in = new FileInputStream(path)) {
            ByteBuffer wav = ByteBuffer.wrap(in.readNBytes(65536)).order(ByteOrder.LITTLE_ENDIAN); // the header's chunks
            if (wav.limit() < 12 || !"RIFF".equals(chunk(wav, 0)) || !"WAVE".equals(chunk(wav, 8))) {
                return LENGTH;
            }
            long byteRate = 0;
            for (int at = 12; at + 8 <= wav.limit() && wav.getInt(at + 4) >= 0; at += 8 + ((wav.getInt(at + 4) + 1) & ~1)) {
                if ("fmt ".equals(chunk(wav, at)) && at + 20 <= wav.limit()) {
                    byteRate = wav.getInt(at + 16) & 0xffffffffL;
                } else if ("data".equals(chunk(wav, at)) && byteRate > 0) {
                    return (int) (wav.getInt(at + 4) * 1000L / byteRate);
                }
            }
        } catch (IOException | RuntimeException e) {
            // not a file of the phone's (an address, a resource, a folder)
        }
        return LENGTH;
    }

    private static String chunk(ByteBuffer wav, int at) {
        return new String(wav.array(), at, 4, StandardCharsets.US_ASCII);
    }

    /** The path or address a media source names (Robolectric's DataSource keeps it, unexposed). */
    private static String name(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return String.valueOf(field.get(source));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a contact with this phone number to the phone's address book. */
    public static void contact(String name, String phone) {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        if (ShadowContentResolver.getProvider(uri) == null) {
            ProviderInfo info = new ProviderInfo();
            info.authority = ContactsContract.AUTHORITY;
            Robolectric.buildContentProvider(Store.class).create(info);
        }
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        AppHost.app().getContentResolver().insert(uri, values);
    }

    /**
     * A provider of the phone (its address book, its media store): the entries added to each table,
     * numbered, each with the columns asked for (all it has when none are named).
     */
    public static class Store extends ContentProvider {
        private final Map<Uri, List<ContentValues>> tables = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<ContentValues> entries = tables.getOrDefault(uri, new ArrayList<>());
            if (projection == null) {
                Set<String> columns = new LinkedHashSet<>();
                for (ContentValues entry : entries) {
                    columns.addAll(entry.keySet());
                }
                projection = columns.toArray(new String[0]);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues entry : entries) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = entry.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> entries = tables.computeIfAbsent(uri, table -> new ArrayList<>());
            values = new ContentValues(values);
            values.put(BaseColumns._ID, entries.size() + 1);
            entries.add(values);
            return ContentUris.withAppendedId(uri, entries.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The phone's media reader: every audio file lasts as long as the player plays it (Robolectric's reader knows none). */
    @Implements(MediaMetadataRetriever.class)
    public static class MediaReader extends ShadowMediaMetadataRetriever {
        private String mSource = "";

        @Implementation
        @Override
        protected void setDataSource(String path) {
            mSource = path;
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected void setDataSource(String uri, Map<String, String> headers) {
            mSource = uri;
            super.setDataSource(uri, headers);
        }

        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            String value = super.extractMetadata(keyCode);
            boolean audio = keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION && mSource.toLowerCase().matches(AUDIO);
            return value == null && audio ? String.valueOf(length(mSource)) : value;
        }
    }
}
