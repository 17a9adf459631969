// Jobs 4-8, shared: the device the video, publish, music and search tests run on, a fresh
// signed-in user for the rule tests that open one screen, and what they read back from the server.
package com.dratelor.doushu.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.Device;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.response.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;

/** Set-up and look-ups the tests of jobs 4 to 8 share. */
public final class VideoJobs {

    private VideoJobs() {
    }

    /**
     * The phone these jobs need, also for the screens they open without the launcher (open): set up
     * by its user (Device), and the network is Wi-Fi.
     */
    public static void device() {
        Device.setUp();
        ConnectivityManager cm = AppHost.app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** From the main screen: the middle tab ("+", no label), which records a new video. */
    public static void tapPublishTab(AppHost host) {
        host.tap("tab_tv#3");
        host.settle(300);
    }

    /** The home feed's page now on screen (the first laid-out page of the full-screen list). */
    public static View feedPage(AppHost host) {
        return ((ViewGroup) host.find("recyclerView_full")).getChildAt(0);
    }

    /** Taps the view with this id name inside the given view (or its nearest clickable parent). */
    public static void tapIn(AppHost host, View root, String id) {
        View view = root.findViewById(AppHost.app().getResources().getIdentifier(id, "id", AppHost.app().getPackageName()));
        if (view == null) {
            throw new AssertionError("no view \"" + id + "\" in " + root + "; screen:\n" + host.describe());
        }
        host.tap(view);
        host.settle(100);
    }

    /** The text of the view with this id name inside the given view, or null. */
    public static String textIn(View root, String id) {
        View view = root.findViewById(AppHost.app().getResources().getIdentifier(id, "id", AppHost.app().getPackageName()));
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /**
     * For the rule tests that open one screen: registers a new account on the server from this
     * device (its token) and keeps the user as the app does after a sign-in. Answers the user id.
     */
    public static String newSignedInUser() {
        String phone = SignIn.newAccount("pw" + System.nanoTime() % 100000);
        String token = "device-" + phone;
        SPUtils.getInstance().put("access_token", token);
        JsonObject user = SignIn.call("User.getUserInfo", "token", token).getAsJsonObject("data");
        MyApplication.getInstance().saveUserInfo(new Gson().fromJson(user, User.class));
        return user.get("user_id").getAsString();
    }

    /** Opens one screen of the app directly, as its callers do (rule tests). */
    public static Activity open(AppHost host, Intent intent) {
        try {
            Method m = AppHost.class.getDeclaredMethod("open", Intent.class, int.class);
            m.setAccessible(true);
            m.invoke(host, intent, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        host.settle(300);
        return host.current();
    }

    /** Types into a search field and presses the keyboard's search key. */
    public static void search(AppHost host, String field, String words) {
        host.type(field, words);
        host.enter(field);
        host.settle(200);
    }

    /** The "data" of one request to the server, sent as the signed-in user of this device. */
    public static JsonObject data(String api, String... params) {
        String[] all = new String[params.length + 2];
        System.arraycopy(params, 0, all, 0, params.length);
        all[params.length] = "token";
        all[params.length + 1] = SPUtils.getInstance().getString("access_token");
        JsonObject answer = SignIn.call(api, all);
        return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
    }

    /** Scrolls the first list in this view down, a screen at a time as a finger does, until it shows the text (or ends). */
    public static boolean scrollUntil(AppHost host, View root, String text) {
        RecyclerView list = list(root);
        for (int i = 0; i < 40 && !shows(root, text) && list != null && list.canScrollVertically(1); i++) {
            host.scroll(list, true);
        }
        return shows(root, text);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the view with this id name on screen, or null. */
    public static String text(AppHost host, String id) {
        View view = host.find(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Whether a view of this group (or below it) shows exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
