/*
 * Static helpers that show, hide or query the soft keyboard through the system InputMethodManager
 * taken from the given Context or Activity; they keep no state, so they can be called in any
 * order.
 */
package com.dratelor.doushu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统输入工具类
 */
public class InputMethodUtils {

    /**
     * 切换键盘开关
     */
    public static void toggleSoftKeyboardState(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard with SHOW_IMPLICIT when it is hidden, and hides it with
        // HIDE_NOT_ALWAYS when it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭键盘
     */
    public static void closeSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, which comes from the focused view, so with no focused view
        // nothing is hidden.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().
                            getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断输入法是否显示
     */
    public static boolean isShowSoft(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // From API 30 the answer comes from the decor view's root insets, which are null while
            // the view is not attached, and that gives false.
            return insets != null && insets.isVisible(WindowInsets.Type.ime());
        }
        return imm.isActive();
    }

    /**
     * 获取输入法
     */
    public static InputMethodManager getInput(Activity activity) {

        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

    }
}
