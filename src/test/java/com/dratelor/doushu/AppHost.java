package com.dratelor.doushu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/**
 * The host's part under Robolectric, shared by the start command (AppLauncher) and the tests: starts
 * the server replacement on this machine, launches the manifest's launcher activity, runs the
 * activities the app starts and finishes (with their results), and finds, taps and types into the
 * views of the windows on screen.
 */
public class AppHost {

    private static AppServer server;

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry resultTo;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Entry resultTo, int requestCode) {
            this.controller = controller;
            this.resultTo = resultTo;
            this.requestCode = requestCode;
        }
    }

    /** Starts the server replacement once per process and points ApiConfig's setting at it. */
    public static synchronized AppServer startServer() {
        if (server == null) {
            try {
                server = AppServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("doushu.server", "http://127.0.0.1:" + server.getPort() + "/");
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the launcher activity the manifest names, as the system does, with the permissions it asks for granted. */
    public Activity launch() {
        try {
            String[] permissions = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app()).grantPermissions(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent main = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(main, -1);
        settle(200);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    private void open(Intent intent, int requestCode) {
        Entry from = stack.peek();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (clearTop(intent, cls)) {
                return;
            }
            if (from != null) {
                from.controller.pause();
            }
            Entry entry = new Entry(Robolectric.buildActivity(cls, intent), from, requestCode);
            stack.push(entry);
            entry.controller.setup();
            if (from != null && !from.controller.get().isFinishing()) {
                from.controller.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not an activity of this app: " + intent, e);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP to an activity already open: the ones above
     * it finish and it gets the intent in onNewIntent, as the system does. Answers whether it did.
     */
    private boolean clearTop(Intent intent, Class<? extends Activity> cls) {
        int both = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if ((intent.getFlags() & both) != both) {
            return false;
        }
        for (Entry entry : stack) {
            if (entry.controller.get().getClass() == cls && !entry.controller.get().isFinishing()) {
                for (Entry above : stack) {
                    if (above == entry) {
                        break;
                    }
                    above.controller.get().finish();
                }
                entry.controller.newIntent(intent);
                return true;
            }
        }
        return false;
    }

    /** Runs what the main looper has, then starts the activities the app asked for and closes the finished ones. */
    private boolean follow() {
        shadowOf(Looper.getMainLooper()).idle();
        boolean changed = false;
        Activity top = current();
        if (top != null) {
            // Robolectric hands out the newest start first; the app may start several in one run
            // of the looper, and they open in the order they were started
            Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
            for (ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult(); next != null;
                    next = shadowOf(top).getNextStartedActivityForResult()) {
                started.push(next);
            }
            for (ShadowActivity.IntentForResult next : started) {
                if (next.intent.getComponent() != null
                        && next.intent.getComponent().getPackageName().equals(app().getPackageName())) {
                    open(next.intent, next.requestCode);
                    changed = true;
                }
            }
        }
        changed |= startServices();
        for (Entry entry : new ArrayList<>(stack)) {
            Activity activity = entry.controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(entry);
                changed = true;
            }
        }
        return changed;
    }

    /** Runs the app's services the app started: creates each once (again after it stopped itself) and hands it the start. */
    private boolean startServices() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app().getPackageName())) {
                continue;
            }
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller != null && shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                controller = null;
            }
            if (controller == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                    controller = Robolectric.buildService(cls, intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("not a service of this app: " + intent, e);
                }
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
            changed = true;
        }
        return changed;
    }

    private void close(Entry entry) {
        boolean wasTop = stack.peek() == entry;
        stack.remove(entry);
        Activity activity = entry.controller.get();
        if (!activity.isDestroyed()) {
            entry.controller.pause().stop().destroy();
        }
        if (entry.requestCode >= 0 && entry.resultTo != null && stack.contains(entry.resultTo)) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(entry.resultTo.controller.get()).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            stack.peek().controller.start().resume();
        }
    }

    /** Lets the app run for about the given time: the main looper's clock follows the real one, so network answers and timers arrive. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            while (follow()) {
                // start and close until nothing changes
            }
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
        while (follow()) {
            // as above
        }
    }

    /** Settles until the condition holds, or fails after the timeout (tripled: the tests' timeouts are for an idle machine). */
    public void waitFor(String what, BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + 3 * timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen:\n" + describe());
            }
            settle(50);
        }
    }

    /** Root views of every window on screen, the newest (dialogs, pop-ups) last. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.isShown()) {
                roots.add(view);
            }
        }
        return roots;
    }

    /** The view with this id name or this visible text, searched from the newest window down. */
    public View find(String idOrText) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String idOrText) {
        if (!view.isShown()) {
            return null;
        }
        if (idOrText.equals(idName(view))
                || (view instanceof TextView && idOrText.contentEquals(((TextView) view).getText()))
                || idOrText.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View require(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("no view \"" + idOrText + "\" on screen:\n" + describe());
        }
        return view;
    }

    /** Taps the view, or the nearest clickable view that holds it, as a finger would. */
    public void tap(String idOrText) {
        View view = require(idOrText);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        settle(100);
    }

    public void type(String idOrText, String text) {
        View view = require(idOrText);
        if (!(view instanceof EditText)) {
            throw new AssertionError("\"" + idOrText + "\" is not a text field: " + view);
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle(50);
    }

    public void back() {
        Activity activity = current();
        if (activity != null) {
            activity.onBackPressed();
        }
        settle(100);
    }

    /** The current activity, then each window's visible texts and view ids, indented by depth. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("activity: ").append(activity == null ? "none" : activity.getClass().getName()).append('\n');
        if (ShadowToast.shownToastCount() != toastsDescribed) {
            toastsDescribed = ShadowToast.shownToastCount();
            out.append("toast: ").append(toast()).append('\n');
        }
        for (View root : windows()) {
            out.append("window: ").append(root.getClass().getSimpleName()).append('\n');
            describe(root, 1, out);
        }
        return out.toString();
    }

    private int toastsDescribed;

    /** The text of the latest toast (utilcode's toasts carry it in their own view), or null. */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private void describe(View view, int depth, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
            if (view.isClickable()) {
                out.append(" [tap]");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Draws every window, newest on top, into one PNG. */
    public void screenshot(File file) throws IOException {
        List<View> roots = windows();
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
