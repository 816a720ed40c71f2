/*
 * Colors the status bar and keeps its icons readable. Both color setters switch the window from a
 * translucent status bar to one whose background the window draws. Both then call
 * updateStatusBarTextColor, which picks dark or light icons from the color's luminance.
 * enableImmersive sends both inset dispatch and inset animations of a root view through one
 * deferring callback built for navigation bar and IME insets.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.hl.util.immersive.RootViewDeferringInsetsCallback;

public class StatusBarUtils {
    /**
     * 设置 Activity 状态栏颜色, 并据此更新状态栏文字色
     *
     * @param statusBarColor 状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int statusBarColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        updateStatusBarTextColor(window, statusBarColor);
    }

    /**
     * 将 Window 设为透明状态栏并延伸到状态栏下, 按给定颜色决定状态栏文字色
     *
     * @param window         进行设置的 Window
     * @param statusBarColor 用于决定文字色的颜色
     */
    public static void setWindowStatusBarColor(Window window, @ColorInt int statusBarColor) {
        if (window == null) {
            return;
        }
        // Content is laid out under the status bar, so the bar itself is transparent and the given
        // color only decides the icon color.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        updateStatusBarTextColor(window, statusBarColor);
    }

    public static void enableImmersive(View rootView) {
        RootViewDeferringInsetsCallback deferringInsetsListener =
                new RootViewDeferringInsetsCallback(
                        WindowInsetsCompat.Type.navigationBars(),
                        WindowInsetsCompat.Type.ime());

        // The same instance is registered for both hooks, so animation progress and inset dispatch
        // reach one object.
        ViewCompat.setWindowInsetsAnimationCallback(rootView, deferringInsetsListener);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, deferringInsetsListener);
    }

    /**
     * 更新状态栏文字色 白色或者黑色 依据状态栏颜色而定
     */
    public static void updateStatusBarTextColor(@NonNull Window window, @ColorInt int statusBarColor) {
        // A luminance of 0.5 or more counts as a light background and asks for dark icons. For
        // example, white (1.0) gives dark icons and black (0.0) gives light ones.
        boolean isLightStatusBars = ColorUtils.calculateLuminance(statusBarColor) >= 0.5;
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(isLightStatusBars);
    }
}
