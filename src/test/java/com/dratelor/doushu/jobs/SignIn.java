// Job 2, shared path: sign in through the password screen from the main screen, as the other
// job tests do; plus what the account tests read back (SMS codes the server sent, toasts, the server's store).
package com.dratelor.doushu.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.GuideActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MySetActivity;
import com.dratelor.doushu.ui.activity.PasswordLoginActivity;
import com.dratelor.doushu.ui.activity.RegisterAndForgetPwdActivity;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stubserver.AppServer;

/** Sign-in, registration and look-ups the job tests share. */
public final class SignIn {

    private static int sPhones;

    private SignIn() {
    }

    /** Launches the app and goes on to the main screen (past the guide the first time and the notice over it). */
    public static void start(AppHost host) {
        // SPUtils keeps its preferences in a static map that outlives Robolectric's reset between
        // tests: a fresh install starts with none
        SPUtils.getInstance().clear();
        SPUtils.getInstance("init").clear();
        // and a new device id (no ANDROID_ID here: utilcode keeps a random one in its "Utils" preferences),
        // so the server's notice, acknowledged per device, shows at each test's first start
        SPUtils.getInstance("Utils").clear();
        try {
            Field udid = DeviceUtils.class.getDeclaredField("udid");
            udid.setAccessible(true);
            udid.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        host.launch();
        host.waitFor("the main screen", () -> {
            if (host.current() instanceof GuideActivity && host.find("screens_guide_skip") != null) {
                host.tap("screens_guide_skip");
            }
            return host.current() instanceof MainActivity;
        }, 20000);
        closeNotice(host);
    }

    /** The server's notice that shows over the main screen at a device's first start: closed by its close button, as its user does. */
    public static void closeNotice(AppHost host) {
        host.waitFor("the notice", () -> host.find("iv_close") != null, 5000);
        host.tap("iv_close");
    }

    /**
     * From the main screen, signed out: the Mine tab opens LoginActivity, its "密码登录" opens
     * PasswordLoginActivity; phone, password and the agreement box, then "登录". Ends back on the main
     * screen with the Mine tab showing the user.
     */
    public static void withPassword(AppHost host, String phone, String password) {
        openPasswordScreen(host);
        submitPassword(host, phone, password);
        host.waitFor("signed in, back on the main screen",
                () -> host.current() instanceof MainActivity && !SPUtils.getInstance().getString("user_id").isEmpty(), 10000);
        showMine(host);
    }

    /** From the main screen, signed out: on to the password screen. */
    public static void openPasswordScreen(AppHost host) {
        host.tap("我的");
        host.waitFor("the sign-in screen", () -> host.current() instanceof LoginActivity, 5000);
        host.tap("tv_bar_right");
        host.waitFor("the password screen", () -> host.current() instanceof PasswordLoginActivity, 5000);
    }

    /** On the password screen: fills it in and taps "登录". */
    public static void submitPassword(AppHost host, String phone, String password) {
        host.type("et_tel", phone);
        host.type("et_pwd", password);
        agree(host);
        host.tap("btn_dologin");
        host.settle(300);
    }

    /** Ticks the agreement box if it is not ticked yet. */
    public static void agree(AppHost host) {
        if (!((CheckBox) host.find("cb_agree")).isChecked()) {
            host.tap("cb_agree");
        }
    }

    /** The Mine tab, once the user's record has come back from the server. */
    public static void showMine(AppHost host) {
        host.tap("我的");
        String nickname = SPUtils.getInstance().getString("nickname");
        host.waitFor("the Mine tab showing " + nickname, () -> host.find(nickname) != null, 10000);
    }

    /** On the Mine tab: opens the side menu and taps its entry (e.g. "ll_mineSetting"). */
    public static void menu(AppHost host, String entry) {
        host.tap("menu_btn");
        host.tap(entry);
    }

    /** On the main screen, signed in: signs out through the settings' "退出登录". */
    public static void signOut(AppHost host) {
        host.tap("我的");
        menu(host, "ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        host.tap("btn_loginout");
        host.waitFor("signed out, on the main screen", () -> host.current() instanceof MainActivity
                && SPUtils.getInstance().getString("user_id").isEmpty(), 5000);
    }

    /**
     * From the main screen, signed out: registers a new phone number through the password screen's
     * "注册" (RegisterAndForgetPwdActivity), with the SMS code the server sent. Ends signed in on the
     * main screen it opens (the notice, closed at the start, does not come back); answers the phone number.
     */
    public static String register(AppHost host, String password) {
        String phone = newPhone();
        openPasswordScreen(host);
        host.tap("tv_bar_right");
        host.waitFor("the register screen", () -> host.current() instanceof RegisterAndForgetPwdActivity, 5000);
        host.type("edt_reg_phone", phone);
        host.tap("tv_reg_getcode");
        host.waitFor("the SMS code", () -> smsCode(phone) != null, 5000);
        host.type("et_code", smsCode(phone));
        host.type("edt_reg_pwd", password);
        agree(host);
        host.tap("tv_register");
        host.waitFor("registered, on the main screen",
                () -> host.current() instanceof MainActivity && phone.equals(SPUtils.getInstance().getString("phone")), 10000);
        return phone;
    }

    /** A phone number no one has used on this server yet. */
    public static synchronized String newPhone() {
        sPhones++;
        return String.format("137%04d%04d", (System.currentTimeMillis() / 1000) % 10000, sPhones);
    }

    /**
     * Sets the device's time zone so that its clock shows this local time now (hour, minute); answers
     * the zone it replaced, to be put back with TimeZone.setDefault.
     */
    public static TimeZone clockAt(int hour, int minute) {
        TimeZone before = TimeZone.getDefault();
        long day = 24 * 3600000L;
        long offset = Math.floorMod((hour * 60L + minute) * 60000L - Math.floorMod(System.currentTimeMillis(), day), day);
        if (offset > day / 2) {
            offset -= day;
        }
        int minutes = (int) (offset / 60000);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        return before;
    }


    // ---- the server's side ----

    private static Object store() {
        try {
            Field f = AppServer.class.getDeclaredField("store");
            f.setAccessible(true);
            return f.get(AppHost.startServer());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request to the server as the app sends it (form params), answering its {code, msg, data}. */
    @SuppressWarnings("unchecked")
    public static JsonObject call(String api, String... params) {
        Map<String, String> p = new java.util.HashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        try {
            Method m = AppServer.class.getDeclaredMethod("call", String.class, Map.class, Map.class, Map.class);
            m.setAccessible(true);
            return (JsonObject) m.invoke(AppHost.startServer(), api, p, new java.util.HashMap<>(), new java.util.HashMap<>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account on the server (registered as the app does, on a device of its own); answers its phone. */
    public static String newAccount(String password) {
        String phone = newPhone();
        call("Common.sendSmsCode", "phone", phone, "scene", "reg");
        JsonObject answer = call("Account.reg", "phone", phone, "password", password, "code", smsCode(phone),
                "token", "device-" + phone);
        if (answer.get("code").getAsInt() != 0) {
            throw new IllegalStateException("register " + phone + ": " + answer);
        }
        return phone;
    }

    /** The last SMS code the server sent to the phone (as its log prints it), or null. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        try {
            Object store = store();
            Field f = store.getClass().getDeclaredField("smsCodes");
            f.setAccessible(true);
            synchronized (store) {
                return ((Map<String, String>) f.get(store)).get(phone);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A table of the server's store (the live rows). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> table(String name) {
        try {
            Object store = store();
            Method m = store.getClass().getDeclaredMethod("table", String.class);
            m.setAccessible(true);
            synchronized (store) {
                return new ArrayList<>((List<JsonObject>) m.invoke(store, name));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A singleton section of the server's store ("app", ...), live. */
    public static JsonObject object(String name) {
        try {
            Object store = store();
            Method m = store.getClass().getDeclaredMethod("object", String.class);
            m.setAccessible(true);
            return (JsonObject) m.invoke(store, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's record of the user with this phone, or null. */
    public static JsonObject user(String phone) {
        for (JsonObject u : table("users")) {
            if (u.has("phone") && phone.equals(u.get("phone").getAsString())) {
                return u;
            }
        }
        return null;
    }

    // ---- what the screen showed ----

    /** The texts of every toast shown so far in this test. */
    public static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : Shadows.shadowOf(AppHost.app()).getShownToasts()) {
            String text = toast.getView() == null ? "" : texts(toast.getView());
            if (text.isEmpty()) {
                Object shadow = Shadow.extract(toast);
                try {
                    Field f = ShadowToast.class.getDeclaredField("text");
                    f.setAccessible(true);
                    text = String.valueOf(f.get(shadow));
                } catch (ReflectiveOperationException e) {
                    text = "";
                }
            }
            out.add(text);
        }
        return out;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Waits until a toast with this text has shown. */
    public static void waitForToast(AppHost host, String text) {
        host.waitFor("the toast \"" + text + "\" (shown: " + toasts() + ")", () -> toasts().contains(text), 5000);
    }
}
