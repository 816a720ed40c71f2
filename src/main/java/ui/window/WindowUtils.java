package ui.window;

import app.AppRuntime;

import window.ScreenInsets;

/**
 * Window helpers of the full-screen pages: the status bar's height (to pad a view under it)
 * and a colour with a given alpha (for a translucent status bar).
 */
public class WindowUtils {

    /** The status bar's height in pixels, 0 when the system names none. */
    public static int getStatusBarHeight() {
        return Math.max(0, ScreenInsets.getStatusBarHeight(AppRuntime.getContext()));
    }

    /** The colour with its alpha replaced by the given one (0..255). */
    public static int applyAlpha(int color, int alpha) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF);
    }
}
