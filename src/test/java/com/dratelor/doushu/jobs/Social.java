package com.dratelor.doushu.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.bottle.DriftBottleActivity;
import com.google.gson.JsonObject;

/**
 * What the social job tests (bottles, messages, profiles, friends) share: the start signed in, and
 * reading a list row.
 */
public final class Social {

    private Social() {
    }

    /** Starts the app, signs in on the password screen and ends on the main screen's Mine tab. */
    public static AppHost signedIn(String phone, String password) {
        AppHost.startServer();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, password);
        return host;
    }

    /** Closes every screen of the app and starts it again, its data kept on the device; ends on the main screen. */
    public static AppHost restart(AppHost host) {
        while (host.current() != null) {
            host.current().finish();
            host.settle(100);
        }
        AppHost again = new AppHost();
        again.launch();
        again.waitFor("the main screen", () -> again.current() instanceof MainActivity, 20000);
        return again;
    }

    /** From the main screen: the Message tab's 漂流瓶, once the day's counts have come. */
    public static void openBottles(AppHost host) {
        host.tap("消息");
        host.waitFor("the message tab", () -> shows(host, "系统通知"), 5000);
        scrollDown(host, "elv_message");
        host.waitFor("the bottles row", () -> shows(host, "漂流瓶"), 5000);
        host.tap("漂流瓶");
        host.waitFor("the bottle screen with today's counts", () -> host.current() instanceof DriftBottleActivity
                && !text(host.find("pick_tv")).isEmpty(), 5000);
    }

    /** Scrolls the list with this id name down by one screen, as a finger does. */
    public static void scrollDown(AppHost host, String idName) {
        host.scroll(idName, true);
    }

    /** A request to the server on the session of the user signed in on this device. */
    public static JsonObject asMe(String s, String... kv) {
        String[] p = java.util.Arrays.copyOf(kv, kv.length + 2);
        p[kv.length] = "token";
        p[kv.length + 1] = SPUtils.getInstance().getString("access_token");
        return SignIn.call(s, p);
    }

    /** The view with this id name in the list row that shows the given text. */
    public static View inRow(AppHost host, String rowText, String idName) {
        View view = host.find(rowText);
        if (view == null) {
            throw new AssertionError("no row \"" + rowText + "\" on screen:\n" + host.describe());
        }
        int id = view.getResources().getIdentifier(idName, "id", AppHost.app().getPackageName());
        for (View parent = view; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
            View found = parent.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + idName + " in the row \"" + rowText + "\"");
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Whether any view on screen shows this text. */
    public static boolean shows(AppHost host, String text) {
        return host.find(text) != null;
    }

    /** How many rows the list with this id name holds. */
    public static int rows(AppHost host, String idName) {
        return ((ViewGroup) host.find(idName)).getChildCount();
    }
}
