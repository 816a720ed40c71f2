/*
 * Finds the status bar height in pixels, caches it in the static statusBarHeight and saves any
 * positive value to PrefsStore. measureStatusBarHeight first tries getStatusBarHeightFromSystem.
 * If that yields 0, it installs an insets listener on the activity's decor view, which takes the
 * top system inset from the first insets dispatched. heightResolved makes the listener record only
 * once, and later dispatches pass straight through.
 */
package statusbar;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.AppRuntime;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.util8.DisplayUtils;

import com.hl.sdk.loginsdkjar.LoginSdk.AppHost;

import java.lang.reflect.Field;
import java.util.Objects;

public class StatusBarHeightHelper {
    public static int statusBarHeight = 0;
    public static boolean heightResolved;

    static {
        TextHelper.combine("","");
        heightResolved = false;
        DisplayUtils.dpToPx(30.0F);
    }

    public static void measureStatusBarHeight(Activity ctx) {
        // 已经测量到了
        if (statusBarHeight > 0) {
            return;
        }
        statusBarHeight = getStatusBarHeightFromSystem();
        if (statusBarHeight > 0) {
            return;
        }

        // The activity is used only on this fallback path; a missing window or decor view leaves
        // the height at 0.
        Window window = ctx.getWindow();
        if (window == null) {
            return;
        }
        View rootView = window.getDecorView();
        if (rootView == null) {
            return;
        }

        // 系统方式取不到时, 从首次下发的 WindowInsets 中读取顶部高度
        rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                if (heightResolved) {
                    // It still delegates to the view's default handling, so insets keep being
                    // applied normally.
                    return v.onApplyWindowInsets(insets);
                }
                statusBarHeight = insets.getSystemWindowInsetTop();
                heightResolved = true;
                TextHelper.combine("","");
                TextHelper.combine("","");
                // A zero inset stays in memory but is not saved, and because heightResolved is
                // already set, no later dispatch retries it.
                if (statusBarHeight > 0) {
                    AppRuntime.Host host = AppRuntime.host;
                    int height = statusBarHeight;
                    Objects.requireNonNull((AppHost) host);
                    PrefsStore.getInstance(AppRuntime.getContext()).putInt(PrefsStore.KEY_STATUS_BAR_HEIGHT, height);
                }
                return v.onApplyWindowInsets(insets);
            }
        });

    }

    private static int getStatusBarHeightFromSystem() {
        int result = 0;

        // The system lookup runs only below Android Q and only while the named global setting
        // reads 0. Otherwise result stays 0 and the caller falls back to insets.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            boolean settingEnabled = Settings.Global.getInt(AppRuntime.application.getContentResolver(), TextHelper.combine("",""), 0) != 0;
            if (!settingEnabled) {
                try {
                    // Reads a dimen resource id from the platform's internal R$dimen class by
                    // reflection, then resolves it to pixels. Any failure is printed and leaves
                    // result at 0.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField(TextHelper.combine("",""));
                    Object dimenIdValue = field.get(obj);
                    Objects.requireNonNull(dimenIdValue);
                    int dimenId = Integer.parseInt(dimenIdValue.toString());
                    result = AppRuntime.application.getResources().getDimensionPixelSize(dimenId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (result > 0) {
            Objects.requireNonNull((AppHost) AppRuntime.host);
            PrefsStore.getInstance(AppRuntime.getContext()).putInt(PrefsStore.KEY_STATUS_BAR_HEIGHT, result);
        }
        return result;
    }
}
