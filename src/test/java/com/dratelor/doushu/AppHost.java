package com.dratelor.doushu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratelor.doushu.push.umeng.UmengNotificationService;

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
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.AppServer;

/**
 * The host's part under Robolectric, shared by the start command (AppLauncher) and the tests: starts
 * the server replacement on this machine, launches the manifest's launcher activity, runs the
 * activities the app starts and finishes (with their results), and finds the views of the windows on
 * screen and works them as a finger and a keyboard do.
 */
public class AppHost {

    private static AppServer server;

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** The starts of the app's screens and of the application alike: Robolectric keeps them in one queue, which ShadowActivity reads. */
    private final ShadowActivity starts = new ShadowActivity();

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

    /** Launches the launcher activity the manifest names, as the system does, on the device as its user has set it up. */
    public Activity launch() {
        Device.setUp();
        Intent main = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(main, -1);
        settle(200);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Starts an activity the manifest declares, by its simple or full class name, as `am start -n` does. */
    public Activity open(String activity) {
        try {
            for (ActivityInfo info : app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(activity) || info.name.endsWith("." + activity)) {
                    open(new Intent().setClassName(app(), info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
                    settle(300);
                    return current();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no activity \"" + activity + "\" in the manifest");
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
        // Robolectric hands out the newest start first; the app may start several in one run
        // of the looper, and they open in the order they were started. A start from the
        // application context with no screen open (a tapped push's) opens a new task, as the system does
        Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
        for (ShadowActivity.IntentForResult next = starts.getNextStartedActivityForResult(); next != null;
                next = starts.getNextStartedActivityForResult()) {
            started.push(next);
        }
        for (ShadowActivity.IntentForResult next : started) {
            if (next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(app().getPackageName())) {
                open(next.intent, next.requestCode);
                changed = true;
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
        View decor = activity.getWindow().peekDecorView();
        IBinder window = decor == null ? null : decor.getWindowToken();
        if (!activity.isDestroyed()) {
            entry.controller.pause().stop().destroy();
        }
        // the windows it leaked (a dialog still showing, a pop-up) go with it, as the phone's ActivityThread closes them
        for (IBinder token : new IBinder[] {window, activity.getWindow().getAttributes().token}) {
            if (token != null) {
                WindowManagerGlobal.getInstance().closeAll(token, activity.getClass().getName(), "Activity");
            }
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
            for (View root : windows()) {
                frame(root);
            }
        } while (System.currentTimeMillis() < end);
        while (follow()) {
            // as above
        }
    }

    /** The screen's frame: what follows another view follows it (a list under a header), then what a scroller moves moves on (a pager turning to its page). */
    private static void frame(View root) {
        root.getViewTreeObserver().dispatchOnPreDraw();
        scrollOn(root);
    }

    private static void scrollOn(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.computeScroll();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                scrollOn(((ViewGroup) view).getChildAt(i));
            }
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

    /**
     * Root views of every window on screen, bottom to top as the phone stacks them: the activity's own window, over it the
     * windows attached to it (dialogs, pop-ups) in the order they came, over all the system's (toasts, overlays); the
     * screens behind the current one, with their dialogs and pop-ups, are hidden.
     */
    public List<View> windows() {
        List<Object> behind = new ArrayList<>();
        for (Entry entry : stack) {
            if (entry != stack.peek()) {
                View decor = entry.controller.get().getWindow().getDecorView();
                behind.add(decor);
                behind.add(decor.getWindowToken());
                behind.add(entry.controller.get().getWindow().getAttributes().token);
            }
        }
        List<View> roots = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            Object token = view.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) view.getLayoutParams()).token : null;
            if (view.isShown() && !behind.contains(view) && (token == null || !behind.contains(token))) {
                roots.add(view);
            }
        }
        roots.sort(Comparator.comparingInt(AppHost::layer));
        return roots;
    }

    private static int layer(View root) {
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? 1 : 2;
    }

    /** The view with this id name, visible text or hint, searched from the top window down (the topmost there). */
    public View find(String idOrText) {
        List<View> found = findAll(idOrText);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The matches in the top window that has one, topmost (last drawn) first: the reverse of the order `show` lists them. */
    private List<View> findAll(String idOrText) {
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
            collect(roots.get(i), idOrText, found);
        }
        return found;
    }

    private static void collect(View view, String idOrText, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                collect(((ViewGroup) view).getChildAt(i), idOrText, found);
            }
        }
        if (matches(view, idOrText)) {
            found.add(view);
        }
    }

    private static boolean matches(View view, String idOrText) {
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        return idOrText.equals(idName(view))
                || (view instanceof TextView && (idOrText.contentEquals(((TextView) view).getText()) || link(view, idOrText) != null))
                || idOrText.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || (hint != null && idOrText.contentEquals(hint));
    }

    /** The link (#topic#, @user) that holds these words of the view's text, or null. */
    private static ClickableSpan link(View view, String words) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        int at = text instanceof Spanned ? text.toString().indexOf(words) : -1;
        for (ClickableSpan link : at < 0 ? new ClickableSpan[0] : ((Spanned) text).getSpans(at, at + words.length(), ClickableSpan.class)) {
            if (((Spanned) text).getSpanStart(link) <= at && ((Spanned) text).getSpanEnd(link) >= at + words.length()) {
                return link;
            }
        }
        return null;
    }

    /**
     * The view a finger goes for, in the top window that has a match: for "id or text#n" the n-th
     * match in the order `show` lists them, else the topmost one on screen that takes touches, else the
     * topmost one on screen. A finger reaches only what lies on screen: a match off screen is refused.
     */
    private View pick(String idOrText, Predicate<View> reachable) {
        String name = idOrText.replaceFirst("#\\d+$", "");
        List<View> found = findAll(name);
        int n = name.equals(idOrText) ? 0 : Integer.parseInt(idOrText.substring(name.length() + 1));
        View picked = n > 0 && n <= found.size() ? found.get(found.size() - n) : null;
        if (n == 0) {
            for (View view : found) {
                if (picked == null && reachable.test(view) && (takesTouches(target(view)) || link(view, name) != null)) {
                    picked = view;
                }
            }
            for (View view : found) {
                if (picked == null && reachable.test(view)) {
                    picked = view;
                }
            }
            if (picked == null && !found.isEmpty()) {
                picked = found.get(0);
            }
        }
        if (picked == null) {
            throw new AssertionError("no view \"" + idOrText + "\" on screen:\n" + describe());
        }
        reach(picked, reachable);
        return picked;
    }

    /** Refuses a view that a finger can't reach: it lies off screen. */
    private void reach(View view, Predicate<View> reachable) {
        if (!reachable.test(view)) {
            throw new AssertionError(view + " is off screen:\n" + describe());
        }
    }

    private View pick(String idOrText) {
        return pick(idOrText, AppHost::onScreen);
    }

    /** Where a window lies on the screen: where its gravity puts it, as the phone's window manager does (the host's leaves each window at the top left). */
    private static int[] origin(View root) {
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            int gravity = Gravity.getAbsoluteGravity(((WindowManager.LayoutParams) root.getLayoutParams()).gravity, View.LAYOUT_DIRECTION_LTR);
            DisplayMetrics screen = root.getResources().getDisplayMetrics();
            at[0] += place(gravity & Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL, screen.widthPixels - root.getWidth());
            at[1] += place(gravity & Gravity.VERTICAL_GRAVITY_MASK, Gravity.BOTTOM, Gravity.CENTER_VERTICAL, screen.heightPixels - root.getHeight());
        }
        return at;
    }

    private static int place(int gravity, int end, int centre, int room) {
        return gravity == end ? room : gravity == centre ? room / 2 : 0;
    }

    private static boolean partOnScreen(View view) {
        return view.getGlobalVisibleRect(new Rect());
    }

    /** Whether a finger can touch the view: it has a size and its centre lies in the part of its window that is on screen. */
    public static boolean onScreen(View view) {
        Rect visible = new Rect();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        int[] window = origin(view.getRootView());
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        return visible.contains(x, y) && window[0] + x >= 0 && window[0] + x < screen.widthPixels
                && window[1] + y >= 0 && window[1] + y < screen.heightPixels;
    }

    /** The view, or the nearest view that holds it and takes touches (an item of a list or grid among them). */
    private static View target(View view) {
        View target = view;
        while (!takesTouches(target) && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return takesTouches(target) ? target : view;
    }

    private static boolean takesTouches(View view) {
        return view.isClickable() || view.isLongClickable() || view.getParent() instanceof AdapterView;
    }

    /**
     * Taps the view as a finger would, on its centre (on the words of a link in a text, which fire the link): the
     * window and view on top at that point take the touch; the app's clock then runs on past a double tap's time, as a
     * finger's next tap comes later (a list's item click comes after its pressed state). "id or text#n" taps the n-th
     * match. With no such view on screen, a posted notification with this title or text: the system sends its click intent.
     */
    public void tap(String idOrText) {
        Notification notification = findAll(idOrText).isEmpty() ? notification(idOrText) : null;
        if (notification != null) {
            try {
                notification.contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
            settle(100);
            return;
        }
        touch(point(pick(idOrText), idOrText.replaceFirst("#\\d+$", "")), 0);
        hold(ViewConfiguration.getDoubleTapTimeout());
    }

    /** Taps this view (a test's row or button) on its centre as tap(idOrText) does; refused when it lies off screen. */
    public void tap(View view) {
        reach(view, AppHost::onScreen);
        touch(point(view, null), 0);
        hold(ViewConfiguration.getDoubleTapTimeout());
    }

    /** The notifications the app has posted and not cancelled. */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification notification(String titleOrText) {
        Notification found = null;
        for (Notification notification : notifications()) {
            if (titleOrText.equals(String.valueOf(shadowOf(notification).getContentTitle())) || titleOrText.equals(String.valueOf(shadowOf(notification).getContentText()))) {
                found = notification;
            }
        }
        return found;
    }

    /** A push as the push SDK delivers it: the raw message to the app's push service, which shows it. */
    public void push(String rawMessage) {
        new UmengNotificationService().onMessage(app(), new Intent().putExtra("body", rawMessage));
        settle(100);
    }

    /**
     * Calls the bridge handler a script of the web page on screen calls: WebViewJavascriptBridge.handler(json),
     * or handler() without json. Answers what the handler returns to the page.
     */
    public Object js(String handler, String json) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            WebView web = find(roots.get(i), WebView.class);
            Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
            if (bridge != null) {
                try {
                    Object answer = json == null ? bridge.getClass().getMethod(handler).invoke(bridge)
                            : bridge.getClass().getMethod(handler, String.class).invoke(bridge, json);
                    settle(100);
                    return answer;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new AssertionError("no web page with WebViewJavascriptBridge on screen:\n" + describe());
    }

    /** The first view of this class in the tree under view, or null. */
    public static <T> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A long press: a finger held on the view's centre long enough for the app's own 3-second press too. */
    public void longPress(String idOrText) {
        touch(point(pick(idOrText), null), 3500);
        hold(100);
    }

    /**
     * A finger put on the view at (x, y), in its own coordinates, drawn sideways by dx and lifted: a swipe, or
     * with dx 0 a tap at that point (on what a view draws itself, such as a list's swipe menu). Refused when the
     * view lies off screen.
     */
    public void drag(View view, float x, float y, float dx) {
        reach(view, AppHost::onScreen);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10 && dx != 0; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * step / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        settle(100);
    }

    /** Types into a text field, touched first as a finger does; the cursor stays after the text. */
    public void type(String idOrText, String text) {
        EditText field = field(idOrText);
        touch(point(field, null), 0);
        field.setText(text);
        field.setSelection(field.getText().length());
        settle(50);
    }

    /** The keyboard's action key on a text field: the action its imeOptions name (search, send, done...). */
    public void enter(String idOrText) {
        EditText field = field(idOrText);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle(100);
    }

    private EditText field(String idOrText) {
        View view = pick(idOrText);
        if (!(view instanceof EditText)) {
            throw new AssertionError("\"" + idOrText + "\" is not a text field: " + view);
        }
        return (EditText) view;
    }

    /**
     * A finger on this point of the screen: down, held for this long on the app's clock, and up, as the phone hands it to the
     * top window that takes touches and holds the point, or is modal (a dialog, which takes the touches outside it too).
     */
    private void touch(int[] point, long holdMillis) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int flags = ((WindowManager.LayoutParams) root.getLayoutParams()).flags;
            int[] at = origin(root);
            float x = point[0] - at[0];
            float y = point[1] - at[1];
            boolean holds = x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (holds || modal)) {
                long down = SystemClock.uptimeMillis();
                root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                hold(holdMillis);
                root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
    }

    /** The point of the screen a finger touches on the view: its centre, or with the words of a link in its text, over them. */
    private static int[] point(View view, String words) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int[] window = origin(view.getRootView());
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        if (words != null && link(view, words) != null) {
            TextView text = (TextView) view;
            Layout layout = text.getLayout();
            int middle = text.getText().toString().indexOf(words) + words.length() / 2;
            int line = layout.getLineForOffset(middle);
            x = (int) layout.getPrimaryHorizontal(middle) + text.getTotalPaddingLeft() - text.getScrollX();
            y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2 + text.getTotalPaddingTop() - text.getScrollY();
        }
        return new int[] {window[0] + at[0] + x, window[1] + at[1] + y};
    }

    /** The back key, to the top window that takes keys: an open dialog closes first, then the screen's own key handling. */
    public void back() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
        }
        settle(100);
    }

    /**
     * Scrolls a list or scroll view by one screen (its height), down or up, as a finger on its part on screen: what lay below or
     * above comes on screen; a pager is swiped by one page, down to the next, up to the one before.
     */
    public void scroll(String idOrText, boolean down) {
        scroll(pick(idOrText, AppHost::partOnScreen), down);
    }

    /** Scrolls this list or scroll view (a test's) as scroll(idOrText) does; refused when no part of it is on screen. */
    public void scroll(View view, boolean down) {
        reach(view, AppHost::partOnScreen);
        int by = down ? view.getHeight() : -view.getHeight();
        if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + (down ? 1 : -1), false);
        } else if (view instanceof RecyclerView) {
            // a finger's drag goes first to what scrolls along above the list (a collapsing header)
            int[] taken = new int[2];
            if (view.startNestedScroll(View.SCROLL_AXIS_VERTICAL)) {
                view.dispatchNestedPreScroll(0, by, taken, null);
                view.stopNestedScroll();
            }
            ((RecyclerView) view).smoothScrollBy(0, by - taken[1]);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(by, 300);
        } else if (view.canScrollVertically(by)) {
            view.scrollBy(0, by);
        } else {
            drag(view, down);
        }
        hold(500);
    }

    /** A finger's drag over the view's part on screen, up (down) or down: what takes a drag there moves (a header that scrolls away). */
    private void drag(View view, boolean down) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        float x = shown.exactCenterX();
        float from = down ? shown.bottom - 1 : shown.top + 1;
        float by = down ? 2 - shown.height() : shown.height() - 2;
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            hold(20);
            root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + by * step / 10, 0));
        }
        hold(100);
        root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, from + by, 0));
    }

    /** Settles until the app's clock has gone on by this long. */
    private void hold(long millis) {
        for (long end = SystemClock.uptimeMillis() + millis; SystemClock.uptimeMillis() < end; ) {
            settle(20);
        }
    }

    /** The current activity, the posted notifications, then each window's visible texts (hints of empty fields) and view ids, indented by depth. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("activity: ").append(activity == null ? "none" : activity.getClass().getName()).append('\n');
        if (ShadowToast.shownToastCount() != toastsDescribed) {
            toastsDescribed = ShadowToast.shownToastCount();
            out.append("toast: ").append(toast()).append('\n');
        }
        for (Notification notification : notifications()) {
            out.append("notification: \"").append(shadowOf(notification).getContentTitle()).append("\" \"").append(shadowOf(notification).getContentText()).append("\"\n");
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
        CharSequence hint = view instanceof TextView && text.length() == 0 ? ((TextView) view).getHint() : null;
        if (id != null || (text != null && text.length() > 0) || hint != null) {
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
            if (hint != null) {
                out.append(" hint \"").append(hint).append('"');
            }
            if (view.isClickable()) {
                out.append(" [tap]");
            }
            if (!onScreen(view)) {
                out.append(" [off screen]");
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

    /** Draws every window, bottom to top, into one PNG. */
    public void screenshot(File file) throws IOException {
        List<View> roots = windows();
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = origin(root);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // the screen behind a dialog dims, as the phone's compositor does
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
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
