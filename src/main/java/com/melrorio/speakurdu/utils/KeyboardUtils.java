package com.melrorio.speakurdu.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells an activity when its soft keyboard opens or closes, from the height that the keyboard
 * takes from the window's visible frame.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * A frame smaller than the root view by more than this share of its height has the keyboard over
     * it; smaller differences are status and navigation bars.
     */
    private static final float KEYBOARD_SHARE = 0.15f;

    public interface OnKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible, float keyboardHeight);
    }

    private final View rootView;
    private final OnKeyboardToggleListener listener;
    private boolean visible = false;

    private KeyboardUtils(Activity activity, OnKeyboardToggleListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void setOnKeyboardToggleListener(Activity activity, OnKeyboardToggleListener listener) {
        new KeyboardUtils(activity, listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int height = rootView.getRootView().getHeight();
        float keyboardHeight = height - frame.bottom;
        boolean nowVisible = keyboardHeight > height * KEYBOARD_SHARE;
        if (nowVisible != visible) {
            visible = nowVisible;
            listener.onToggleSoftKeyboard(visible, nowVisible ? keyboardHeight : 0);
        }
    }
}
