// Jobs 16-19, shared steps: reading what the wallet, noble, shop and rank screens show, and
// the server's record of a seed user, for the job and rule tests of those screens.
package com.dratelor.doushu.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratelor.doushu.AppHost;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Texts on screen and the server's figures the money screens are checked against. */
public final class Money {

    private Money() {
    }

    /** The text of the view with this id name (or this text) on screen. */
    public static String text(AppHost host, String id) {
        View view = host.find(id);
        if (!(view instanceof TextView)) {
            throw new AssertionError("no text view \"" + id + "\" on screen:\n" + host.describe());
        }
        return ((TextView) view).getText().toString();
    }

    /** The text of the view with this id name inside the current activity's fragment of this class. */
    public static String text(AppHost host, Class<? extends Fragment> fragment, String id) {
        Activity activity = host.current();
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.getView() != null && f.getView().findViewById(res) instanceof TextView) {
                return ((TextView) f.getView().findViewById(res)).getText().toString();
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName() + " with \"" + id + "\" on screen:\n" + host.describe());
    }

    /**
     * The text of the view with this id name on the page of a pager built from fragments of this class,
     * the one whose arguments hold this value under this key (e.g. a rank's "interval").
     */
    public static String pageText(AppHost host, Class<? extends Fragment> fragment, String argKey, String argValue, String id) {
        Activity activity = host.current();
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        for (Fragment f : all(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
            if (fragment.isInstance(f) && f.getArguments() != null && argValue.equals(f.getArguments().getString(argKey))
                    && f.getView() != null) {
                View view = f.getView().findViewById(res);
                return view instanceof TextView ? ((TextView) view).getText().toString() : null;
            }
        }
        return null;
    }

    private static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fragments) {
            out.add(f);
            if (f.isAdded()) {
                out.addAll(all(f.getChildFragmentManager().getFragments()));
            }
        }
        return out;
    }

    /** Taps the view with this id name in the list row that shows this text (e.g. a row's buy button). */
    public static void tapInRow(AppHost host, String rowText, String id) {
        View label = host.find(rowText);
        if (label == null) {
            throw new AssertionError("no row \"" + rowText + "\" on screen:\n" + host.describe());
        }
        int res = label.getResources().getIdentifier(id, "id", label.getContext().getPackageName());
        for (View row = label; row.getParent() instanceof View; row = (View) row.getParent()) {
            View target = row.findViewById(res);
            if (target != null) {
                host.tap(target);
                return;
            }
        }
        throw new AssertionError("no \"" + id + "\" in the row \"" + rowText + "\":\n" + host.describe());
    }

    /** Every text shown under the views with this id name, in screen order (e.g. one per list row). */
    public static List<String> texts(AppHost host, String id) {
        List<String> out = new ArrayList<>();
        List<View> roots = host.windows();
        collect(roots.get(roots.size() - 1), id, out);
        return out;
    }

    private static void collect(View view, String id, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f && view instanceof TextView
                && id.equals(view.getResources().getResourceEntryName(view.getId()))) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** A figure of the server's record of the user with this phone ("bean", "millet"...). */
    public static long figure(String phone, String key) {
        JsonObject user = SignIn.user(phone);
        return user == null || !user.has(key) ? 0 : user.get(key).getAsLong();
    }

    /** The server's rows of a table that belong to this user id. */
    public static List<JsonObject> rows(String table, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : SignIn.table(table)) {
            if (row.has("user_id") && userId.equals(row.get("user_id").getAsString())) {
                out.add(row);
            }
        }
        return out;
    }
}
