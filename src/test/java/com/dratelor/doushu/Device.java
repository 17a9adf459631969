package com.dratelor.doushu;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import com.dratelor.doushu.service.RecordService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone under Robolectric, shared by the start command (AppHost) and the tests: what the device
 * gives the app that the host alone doesn't - media that plays, the services the system binds, the
 * permissions its user allows, its files and its address book.
 */
public final class Device {

    private Device() {
    }

    /**
     * The phone as its user has set it up: every media source plays (fifteen seconds), the screen
     * recorder service that the live screens bind answers as Android would start it, and the user
     * taps "allow" on each permission the manifest declares.
     */
    public static void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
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
     * Copies a picture or video of this machine onto the phone: into the app's own Pictures or Movies
     * folder, where the file picker and the camera stand-ins (com.vincent.filepicker.StorageFiles) find it.
     */
    public static void put(File file) {
        String folder = file.getName().toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm|mov)")
                ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = AppHost.app().getExternalFilesDir(folder);
        dir.mkdirs();
        try {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a contact with this phone number to the phone's address book. */
    public static void contact(String name, String phone) {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        if (ShadowContentResolver.getProvider(uri) == null) {
            ProviderInfo info = new ProviderInfo();
            info.authority = ContactsContract.AUTHORITY;
            Robolectric.buildContentProvider(AddressBook.class).create(info);
        }
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        AppHost.app().getContentResolver().insert(uri, values);
    }

    /** The contacts provider of the phone: the address book's entries, each with the columns asked for. */
    public static class AddressBook extends ContentProvider {
        private final List<ContentValues> entries = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
            entries.add(values);
            return uri;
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
}
