// Rules of job 20 (settings): the update check against the server's last package (the UpdateDialog only
// for a newer one), and clearing the cache.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static AppHost settings(String phone) {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "upd12345");
        SignIn.menu(host, "ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        return host;
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForANewerPackage() {
        AppHost host = settings(SignIn.newAccount("upd12345"));
        host.tap("rv_check_new");
        SignIn.waitForToast(host, "当前已经是最新版了");
        assertNull(host.find("soft_version"));

        JsonObject last = SignIn.object("app").getAsJsonObject("last_package");
        JsonObject published = last.deepCopy();
        try {
            // the server publishes 6.2.0 (version code 620; this build is 611)
            last.addProperty("code", "620");
            last.addProperty("appv", "6.2.0");
            last.addProperty("update_info", "修复已知问题");
            host.tap("rv_check_new");
            host.waitFor("the update dialog", () -> host.find("soft_version") != null, 5000);
            assertEquals("最新版本：6.2.0", ((TextView) host.find("soft_version")).getText().toString());
            assertNotNull(host.find("修复已知问题"));
        } finally {
            SignIn.object("app").add("last_package", published);
        }
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCache() throws IOException {
        File dir = Glide.getPhotoCacheDir(AppHost.app());
        File cached = new File(dir, "cached-image");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        AppHost host = settings(SignIn.newAccount("upd12345"));
        // the 3 MB written, plus the images the app has cached itself
        String size = ((TextView) host.find("tv_clear_cache")).getText().toString();
        assertTrue(size, size.startsWith("3.") && size.endsWith("MB"));
        host.tap("rv_clear_cache");
        SignIn.waitForToast(host, "清理完成");
        assertEquals("0.0MB", ((TextView) host.find("tv_clear_cache")).getText().toString());
        assertFalse(cached.exists());
        assertTrue(host.current() instanceof MySetActivity);
    }
}
