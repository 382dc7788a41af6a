/*
 * Works out the keyboard from how much of the root view's height the visible window frame leaves
 * out, and reports changes through global layout listeners added to the given view's tree. Each
 * listener remembers its last value and calls back only when that value changes. The listeners
 * stay registered for as long as the view tree lives.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Hides the soft keyboard, and watches a window's layout for the keyboard opening and closing. */
public class KeyboardUtils {

    public interface KeyboardHeightListener {
        /** @param height the keyboard's height in pixels, 0 when it is closed */
        void onKeyboardHeightChanged(int height);
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void addKeyboardHeightListener(final View view, final KeyboardHeightListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so a first layout with the keyboard closed makes no callback.
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                int height = keyboardHeight(view);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardHeightChanged(height);
                }
            }
        });
    }

    public static void addKeyboardVisibilityListener(final View view, final KeyboardVisibilityListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at false, so nothing is reported until the keyboard first opens.
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                // Visibility uses the same quarter threshold, so a gap the size of a bar never
                // counts as an open keyboard.
                boolean visible = keyboardHeight(view) > 0;
                if (visible != lastVisible) {
                    lastVisible = visible;
                    listener.onKeyboardVisibilityChanged(visible);
                }
            }
        });
    }

    /**
     * The part of the window hidden below the visible frame. Less than a quarter of the window is
     * taken for the navigation bar, not a keyboard, and gives 0.
     */
    private static int keyboardHeight(View view) {
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getHeight() - visible.bottom;
        // Example: for a 2000 px root whose visible frame ends at 1200, 800 px are hidden, which
        // is more than 500, so 800 is returned; a frame ending at 1880 hides 120 px and gives 0.
        return hidden > root.getHeight() / 4 ? hidden : 0;
    }
}
