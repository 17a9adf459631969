package com.dratelor.doushu.widget.toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Centre toasts with a success (check) or error (cross) sign that pops in.
 */
public class T {

    private T() {
    }

    public static void showAnimSuccessToast(Activity activity, String text) {
        show(activity, "\u2713", Color.parseColor("#FF01D0C5"), text);
    }

    public static void showAnimErrorToast(Activity activity, String text) {
        show(activity, "\u2715", Color.parseColor("#FFFF4D4F"), text);
    }

    private static void show(final Activity activity, final String sign, final int signColor, final String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float density = activity.getResources().getDisplayMetrics().density;
                LinearLayout root = new LinearLayout(activity);
                root.setOrientation(LinearLayout.VERTICAL);
                root.setGravity(Gravity.CENTER);
                int pad = (int) (20 * density);
                root.setPadding(pad, pad, pad, pad);
                root.setMinimumWidth((int) (120 * density));
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#CC000000"));
                bg.setCornerRadius(10 * density);
                root.setBackground(bg);

                TextView signView = new TextView(activity);
                signView.setText(sign);
                signView.setTextColor(signColor);
                signView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                signView.setGravity(Gravity.CENTER);
                root.addView(signView);

                TextView textView = new TextView(activity);
                textView.setText(text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                root.addView(textView);

                signView.setScaleX(0f);
                signView.setScaleY(0f);
                signView.animate().scaleX(1f).scaleY(1f).setDuration(400)
                        .setInterpolator(new OvershootInterpolator()).setStartDelay(100).start();

                Toast toast = new Toast(activity.getApplicationContext());
                toast.setView(root);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
