// Jobs 22-27, shared steps: a picture on the phone, a web page's JavaScript objects, the
// server's store, a lost connection for uploads, and a restart of the app that keeps its files.
package com.dratelor.doushu.jobs;


import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.dratelor.db.DbDownUtil;
import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.Device;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.videoupload.uploadmodule.HttpUploadManager;
import com.dratelor.videoupload.uploadmodule.VideoUploadController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import stubserver.AppServer;

public final class MiscJobs {

    private MiscJobs() {
    }

    /**
     * Runs the step while the phone has no connection for video uploads: the upload (which reads the
     * server address when it starts) goes to an address where nothing answers.
     */
    public static void withoutConnectionForUploads(Runnable step) {
        String server = System.getProperty("doushu.server");
        System.setProperty("doushu.server", "http://127.0.0.1:1/");
        try {
            step.run();
        } finally {
            System.setProperty("doushu.server", server);
        }
    }

    /** Whether the server's store relates a to b under this kind ("manager", "follow", ...). */
    static boolean related(String kind, String a, String b) {
        try {
            Field f = AppServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(AppHost.startServer());
            java.lang.reflect.Method has = store.getClass().getDeclaredMethod("has", String.class, String.class, String.class);
            has.setAccessible(true);
            synchronized (store) {
                return (Boolean) has.invoke(store, kind, a, b);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's description of a video. */
    static String describe(String videoId) {
        for (com.google.gson.JsonObject v : SignIn.table("videos")) {
            if (videoId.equals(v.get("id").getAsString())) {
                return v.get("describe").getAsString();
            }
        }
        throw new AssertionError("no video " + videoId + " on the server");
    }

    /** A picture of this machine put on the phone, where the picker and the camera stand-in find it. */
    static void picture(String name) throws IOException {
        File file = new File(Files.createTempDirectory("pictures").toFile(), name);
        Bitmap bitmap = Bitmap.createBitmap(330, 220, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Device.put(file);
    }

    /** Taps the view showing this text inside the container with this id, as a finger would. */
    static void tapIn(AppHost host, String containerId, String text) {
        View container = host.find(containerId);
        View view = container == null ? null : findText(container, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + containerId + " on screen:\n" + host.describe());
        }
        while (!view.isClickable() && view.getParent() instanceof View && view != container) {
            view = (View) view.getParent();
        }
        host.tap(view);
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Closes every screen and starts the app again from its launcher, as after the process was
     * ended: the files (preferences, ds.db) stay, the singletons that held them in memory are new.
     */
    static void restart(AppHost host) throws Exception {
        closeAll(host);
        clear(DbUploadUtil.class, "db");
        clear(DbDownUtil.class, "db");
        clear(VideoUploadController.class, "instance");
        clear(HttpUploadManager.class, "INSTANCE");
        host.launch();
        host.waitFor("the main screen again", () -> host.current() instanceof MainActivity, 20000);
    }

    /** Closes every screen the host runs (their windows go). */
    static void closeAll(AppHost host) {
        for (Activity activity = host.current(); activity != null; activity = host.current()) {
            activity.finish();
            host.settle(50);
        }
        AppManager.getInstance().finishAllActivity();
    }

    /** Whether a dialog or pop-up is open over the current screen. */
    static boolean dialogOver(AppHost host) {
        List<View> windows = host.windows();
        return host.current() == null || windows.get(windows.size() - 1) != host.current().getWindow().getDecorView();
    }

    private static void clear(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
