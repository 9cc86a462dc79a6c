/*
 * Shows, hides or toggles the soft keyboard through InputMethodManager; each call does nothing if
 * that service is unavailable.
 */
package net.nordazo.shenbo.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * 显示软键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // The view takes focus first, because the input method shows only for a focused view.
            view.requestFocus();
            im.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏
     */
    public static void hideKeyboard(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // Hiding uses the view's window token, so the view must be attached to a window for
            // this to work.
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * 切换软键盘显示状态
     */
    public static void toggleSoftInput(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.toggleSoftInput(0, 0);
        }

    }
}
