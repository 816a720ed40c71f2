/*
 * Measures an activity's real screen size, orientation flag, status and navigation bar sizes and
 * display-cutout safe insets. create reads them from the root view's WindowInsets, and
 * computeInsets reads them from resource dimensions. Each measurement is copied into the
 * process-wide InsetsHolder singleton, whose held instance backs the cached lookup and the change
 * check in fromActivity. updateFrom does every one of these copies and reports whether any value
 * differed. applyCutout runs only after the bar and screen sizes are filled in, because its rules
 * read them.
 */
package window;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.view.ViewCompat;

import app.lang.KeyCombiner;

public class ScreenInsets {
    public int statusBarHeight;
    public int navigationBarHeight;
    public int navigationBarWidth;
    public int safeInsetLeft;
    public int safeInsetTop;
    public int safeInsetRight;
    public int safeInsetBottom;
    public int screenWidth;
    public int screenHeight;
    /**
     * False when any of the three bar values is -1.
     */
    public boolean valid;
    /**
     * Both measuring methods set this to true when the configuration orientation equals
     * ORIENTATION_PORTRAIT.
     */
    public boolean landscape;
    /** Set by fromActivity: whether these insets differ from the ones held before. */
    public boolean changed;

    /**
     * Measures the activity's insets again (create) and marks whether they differ from the held ones.
     */
    public static ScreenInsets fromActivity(Activity activity) {
        // The held values are copied first because create writes the new measurement into that
        // same held object, so a comparison made after create would never show a change.
        ScreenInsets before = new ScreenInsets();
        ScreenInsets held = InsetsHolder.Singleton.INSTANCE.instance;
        if (held != null) {
            before.updateFrom(held);
        }
        ScreenInsets insets = create(activity);
        // With nothing held yet, the result always counts as changed.
        insets.changed = held == null || before.updateFrom(insets);
        return insets;
    }

    /**
     * 根据根视图的 WindowInsets 构造 ScreenInsets；
     * 取不到 WindowInsets 时改用资源尺寸计算。
     * @param activity 当前 Activity
     * @return 任一关键值为 -1 时 valid 为 false
     */
    public static ScreenInsets create(Activity activity) {
        ScreenInsets insets = new ScreenInsets();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        insets.screenWidth = metrics.widthPixels;
        insets.screenHeight = metrics.heightPixels;
        insets.landscape = activity.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_PORTRAIT;
        androidx.core.view.WindowInsetsCompat insetsCompat =
                ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content));
        // Without root insets, for example before the view is attached, the resource-based path
        // measures everything itself, and its result replaces the values set above.
        if (insetsCompat == null) {
            return computeInsets(activity, false);
        }
        androidx.core.graphics.Insets statusBars =
                insetsCompat.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars());
        androidx.core.graphics.Insets navBars =
                insetsCompat.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
        if (statusBars == null || navBars == null) {
            return computeInsets(activity, false);
        }
        // Math.abs of bottom minus top gives the bar thickness whichever edge the bar sits on; a
        // top status bar with top 63 and bottom 0 gives 63.
        insets.statusBarHeight = Math.abs(statusBars.bottom - statusBars.top);
        insets.navigationBarHeight = Math.abs(navBars.bottom - navBars.top);
        insets.navigationBarWidth = Math.abs(navBars.right - navBars.left);
        applyCutout(activity, insets, insetsCompat);
        // Math.abs never returns -1, so on this path valid comes out true.
        insets.valid = ((insets.statusBarHeight == -1)
                || insets.navigationBarHeight == -1
                || insets.navigationBarWidth == -1) ? false : true;
        // The holder copies the values into its own object, so later edits to the returned object
        // do not reach the held one.
        InsetsHolder.Singleton.INSTANCE.update(insets);
        return insets;
    }

    /**
     * 按刘海模式计算安全边距：API 29+ 取 Display 的 DisplayCutout，
     * API 28 取 WindowInsets 的 DisplayCutout。
     */
    public static void applyCutout(Activity activity, ScreenInsets insets,
                                   androidx.core.view.WindowInsetsCompat compat) {
        int safeLeft = 0, safeTop = 0, safeRight = 0, safeBottom = 0;
        // Below API 28 all four safe insets stay 0.
        if (Build.VERSION.SDK_INT >= 28) {
            if (Build.VERSION.SDK_INT >= 29) {
                android.view.DisplayCutout cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
                if (cutout != null) {
                    safeLeft = cutout.getSafeInsetLeft();
                    safeTop = cutout.getSafeInsetTop();
                    safeRight = cutout.getSafeInsetRight();
                    safeBottom = cutout.getSafeInsetBottom();
                }
            } else if (compat != null) {
                androidx.core.view.DisplayCutoutCompat cutout = compat.getDisplayCutout();
                if (cutout != null) {
                    safeLeft = cutout.getSafeInsetLeft();
                    safeTop = cutout.getSafeInsetTop();
                    safeRight = cutout.getSafeInsetRight();
                    safeBottom = cutout.getSafeInsetBottom();
                }
            }
            int mode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
            // Mode 0 drops the top inset, drops the bottom when a navigation bar has height, and
            // drops the right when there is no side navigation bar.
            if (mode == 0) {
                // 该模式下顶部安全边距总是清零
                safeTop = 0;
                if (insets.navigationBarHeight > 0) {
                    safeBottom = 0;
                }
                if (insets.navigationBarWidth <= 0) {
                    safeRight = 0;
                }
            } else if (mode == 1) {
                // In mode 1, a screen wider than tall keeps only top and bottom; any other keeps
                // only left and right.
                if (insets.screenWidth > insets.screenHeight) {
                    safeLeft = 0;
                    safeRight = 0;
                } else {
                    safeTop = 0;
                    safeBottom = 0;
                }
            } else if (mode != 2) {
                safeTop = 0;
                safeLeft = 0;
                safeBottom = 0;
                safeRight = 0;
            }
        }
        insets.safeInsetLeft = safeLeft;
        insets.safeInsetTop = safeTop;
        insets.safeInsetRight = safeRight;
        insets.safeInsetBottom = safeBottom;
    }

    public static int getStatusBarHeight(Context ctx) {
        int resId = ctx.getResources().getIdentifier(
                KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""));
        // getIdentifier returns 0 for a missing resource, so -1 signals that no size was found,
        // and it later makes valid false.
        return resId > 0 ? ctx.getResources().getDimensionPixelSize(resId) : -1;
    }

    /**
     * 获取当前 ScreenInsets，有缓存时返回缓存的副本。
     */
    public static ScreenInsets getCachedInsets(Activity activity) {
        return computeInsets(activity, true);
    }

    public static ScreenInsets computeInsets(Activity activity, boolean useCache) {
        ScreenInsets insets = new ScreenInsets();
        InsetsHolder holder = InsetsHolder.Singleton.INSTANCE;
        ScreenInsets cached = holder.instance;
        // 使用缓存时返回副本
        if (useCache && cached != null) {
            // Copying into a fresh object keeps callers from editing the held instance; fields
            // that equal the zero defaults need no copy, so every field except changed ends up
            // matching.
            insets.updateFrom(cached);
            return insets;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        insets.screenWidth = metrics.widthPixels;
        insets.screenHeight = metrics.heightPixels;
        insets.landscape = activity.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_PORTRAIT;
        int resId = activity.getResources().getIdentifier(
                KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""),
                KeyCombiner.combine("", ""));
        insets.statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : -1;
        // When the landscape flag is set, the looked-up size goes to the bar height with a width
        // of 0; otherwise it goes to the bar width with a height of 0.
        if (insets.landscape) {
            insets.navigationBarHeight = getStatusBarHeight(activity);
            insets.navigationBarWidth = 0;
        } else {
            insets.navigationBarHeight = 0;
            insets.navigationBarWidth = getStatusBarHeight(activity);
        }
        applyCutout(activity, insets, null);
        insets.valid = ((insets.statusBarHeight == -1)
                || insets.navigationBarHeight == -1
                || insets.navigationBarWidth == -1) ? false : true;
        holder.update(insets);
        return insets;

    }

    /**
     * 比较并更新当前实例到 other；如果结果有变化，将 other 的各字段复制进来并返回 true。
     */
    public boolean updateFrom(ScreenInsets other) {
        // Afterwards this object matches other on every field except changed; if only safeInsetTop
        // differs, that one field is copied and true is returned.
        boolean changed = false;
        if (this.screenWidth != other.screenWidth) {
            this.screenWidth = other.screenWidth;
            changed = true;
        }
        if (this.screenHeight != other.screenHeight) {
            this.screenHeight = other.screenHeight;
            changed = true;
        }
        if (this.landscape != other.landscape) {
            this.landscape = other.landscape;
            changed = true;
        }
        if (this.statusBarHeight != other.statusBarHeight) {
            this.statusBarHeight = other.statusBarHeight;
            changed = true;
        }
        if (this.navigationBarHeight != other.navigationBarHeight) {
            this.navigationBarHeight = other.navigationBarHeight;
            changed = true;
        }
        if (this.navigationBarWidth != other.navigationBarWidth) {
            this.navigationBarWidth = other.navigationBarWidth;
            changed = true;
        }
        if (this.safeInsetLeft != other.safeInsetLeft) {
            this.safeInsetLeft = other.safeInsetLeft;
            changed = true;
        }
        if (this.safeInsetTop != other.safeInsetTop) {
            this.safeInsetTop = other.safeInsetTop;
            changed = true;
        }
        if (this.safeInsetRight != other.safeInsetRight) {
            this.safeInsetRight = other.safeInsetRight;
            changed = true;
        }
        if (this.safeInsetBottom != other.safeInsetBottom) {
            this.safeInsetBottom = other.safeInsetBottom;
            changed = true;
        }
        if (this.valid != other.valid) {
            this.valid = other.valid;
            changed = true;
        }
        return changed;
    }

    public static class InsetsHolder {
        public ScreenInsets instance;
        public boolean enabled = true;
        /** The insets last handed on by dispatch; cleared before the insets are measured again. */
        public ScreenInsets current;
        /** While set, changed insets are not handed on. */
        public boolean paused;

        public void dispatch(ScreenInsets insets) {
            // current keeps the caller's object itself, while update copies its values into the
            // held instance.
            current = insets;
            update(insets);
        }
        public void update(ScreenInsets insetUpdater)
        {
            // The held instance is created once and then only updated in place, so references to
            // it, such as the one in fromActivity, see each later measurement.
            if(instance == null)
            {
                instance = new ScreenInsets();
            }
            instance.updateFrom(insetUpdater);
        }
        /**
         * Holder idiom: the JVM creates INSTANCE when Singleton is first used, and class
         * initialisation makes that thread-safe.
         */
        public static final class Singleton {
            public static final InsetsHolder INSTANCE = new InsetsHolder();
        }
    }
}
