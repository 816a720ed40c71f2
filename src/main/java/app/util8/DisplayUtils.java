/*
 * Converts sizes between dp, sp and pixels, and reports screen, content and status-bar dimensions.
 * Every conversion goes through applyUnit, which reads the shared metrics taken from
 * ResourceHelper at class load. Some units also use two ratios, computed once against a 720 by
 * 1280 reference layout. Screen width and height come from the window manager's default display
 * and are cached after the first read. Non-zero overrides set through the setters take the place
 * of those sizes in the getEffective methods. All state is static and shared across callers.
 */
package app.util8;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.util6.StringCodec;

public class DisplayUtils {

    /**
     * Width read from the default display and cached on first success; -1 means it has not been
     * read yet.
     */
    public static int cachedWidth;

    /**
     * Height counterpart of cachedWidth, with the same -1 sentinel.
     */
    public static int cachedHeight;

    /**
     * Width ratio used by unit 10; it stays null until first needed and is never recomputed after
     * that.
     */
    public static Float widthScale;

    /**
     * Height ratio used by units 8 and 9; it stays null until getScreenHeightScale first runs.
     */
    public static Float heightScale;

    public static DisplayMetrics metrics;

    /** The same metrics under the name the views read. */
    public static DisplayMetrics displayMetrics;

    /**
     * Width that getEffectiveWidth returns instead of the display width; zero means no override.
     */
    public static int overrideWidth;

    public static int overrideHeight;

    /**
     * Window manager for the system service named by the StringCodec result, fetched from the
     * application at class load.
     */
    public static final WindowManager windowManager;

    static {
        // The -1 sentinels make the first getScreenWidth and getScreenHeight calls query the
        // display.
        DisplayUtils.cachedWidth = -1;
        DisplayUtils.cachedHeight = -1;
        DisplayUtils.metrics = ResourceHelper.getInstance().getDisplayMetrics2();
        DisplayUtils.displayMetrics = DisplayUtils.metrics;
        windowManager = (WindowManager) AppRuntime.application.getSystemService(StringCodec.encode("", ""));
    }

    /**
     * Units 1 and 2 go to TypedValue as dp and sp. Units 6 and 7 divide by density and
     * scaledDensity. Units 8 and 10 apply the height or width ratio and then treat the result as
     * dp. Unit 9 multiplies by the height ratio with no density step, and any other unit yields 0.
     * For example, value 10 with unit 6 and density 2.5 gives 4. The context is only passed on to
     * getScreenHeightScale, which does not read it.
     */
    public static float applyUnit(final Context context,
                                  final int unit,
                                  final float value,
                                  final DisplayMetrics metrics) {
        heightScaled:
        {
            switch (unit) {
                default: {
                    return 0.0f;
                }
                case 1:
                case 2: {
                    return TypedValue.applyDimension(unit, value, metrics);
                }
                case 6: {
                    return value / metrics.density;
                }
                case 7: {
                    return value / metrics.scaledDensity;
                }
                case 8: {
                    return TypedValue.applyDimension(1, value * getScreenHeightScale(context), metrics);
                }
                case 10: {
                    // Width ratio against a 720-pixel reference layout, taken from the shared metrics
                    if (DisplayUtils.widthScale == null) {
                        DisplayUtils.widthScale = DisplayUtils.metrics.widthPixels * 2.0f / (DisplayUtils.metrics.density * 720.0f);
                    }
                    return TypedValue.applyDimension(1, value * DisplayUtils.widthScale, metrics);
                }
                // Unit 9 leaves the switch so that the shared return below multiplies by the
                // height ratio alone.
                case 9: {
                    break heightScaled;
                }
            }
        }
        return value * getScreenHeightScale(context);
    }

    /**
     * Uses unit 6, so the result is the value divided by density and truncated toward zero: 9 at
     * density 2 gives 4.
     */
    public static int dpToPxByDensity(final float dp) {
        return dpToPxByDensityWithContext(AppRuntime.application, dp);
    }

    public static int dpToPxByDensityWithContext(final Context context, final float dp) {
        return (int) applyUnit(context, 6, dp, DisplayUtils.metrics);
    }

    public static int spToPx(final float sp) {
        return spToPxWithContext(AppRuntime.application, sp);
    }

    public static int spToPxWithContext(final Context context, final float sp) {
        return (int) applyUnit(context, 7, sp, DisplayUtils.metrics);
    }

    /**
     * Adds 0.5 before the cast so the result rounds to nearest: 1.5 dp at density 3 is 4.5 and
     * gives 5, where dpToPxWithContext gives 4.
     */
    public static int dpToPx(final float dp) {
        return (int) (applyUnit(AppRuntime.application, 1, dp, DisplayUtils.metrics) + 0.5f);
    }

    public static int dpToPxWithContext(final Context context, final float dp) {
        return (int) applyUnit(context, 1, dp, DisplayUtils.metrics);
    }

    /**
     * Unit 2 converts as sp, so the user's font scale changes the result.
     */
    public static int dpToPxScaled(final float dp) {
        return (int) applyUnit(AppRuntime.application, 2, dp, DisplayUtils.metrics);
    }

    public static int dpToPxScaledWithContext(final Context context, final float dp) {
        return (int) applyUnit(context, 2, dp, DisplayUtils.metrics);
    }

    public static int spToPxScaled(final float sp) {
        return spToPxScaledWithContext(AppRuntime.application, sp);
    }

    public static int spToPxScaledWithContext(final Context context, final float sp) {
        return (int) applyUnit(context, 2, sp, DisplayUtils.metrics);
    }

    /**
     * Divides the pixels by scaledDensity and keeps the fraction.
     */
    public static float pxToSp(final float px) {
        return applyUnit(AppRuntime.application, 7, px, DisplayUtils.metrics);
    }

    /**
     * Computed once from the shared metrics and then cached. For 1920 pixels at density 3 it is
     * 3840 / 3840 = 1.0.
     */
    public static float getScreenHeightScale(final Context context) {
        // Height ratio against a 1280-pixel reference layout
        if (DisplayUtils.heightScale == null) {
            DisplayUtils.heightScale = DisplayUtils.metrics.heightPixels * 2.0f / (DisplayUtils.metrics.density * 1280.0f);
        }
        return DisplayUtils.heightScale;
    }

    /**
     * Returns the top edge of the decor view's visible display frame, in pixels.
     */
    public static int getStatusBarHeight(final Activity context) {
        final Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Screen height from the shared metrics, minus whatever getInternalDimenHeight reports.
     */
    public static int getContentHeight() {
        return DisplayUtils.metrics.heightPixels - getInternalDimenHeight();
    }

    /**
     * Returns 0 when the global setting named by StringCodec is non-zero. Otherwise it reflects on
     * the platform's internal dimen class, reads the named static int field as a resource id and
     * resolves it to pixels through ResourceHelper. Any failure in that lookup, such as a missing
     * class or field, prints the stack trace and yields 0.
     */
    public static int getInternalDimenHeight() {
        final ContentResolver resolver = AppRuntime.application.getContentResolver();
        final int settingValue = Settings.Global.getInt(resolver, StringCodec.encode("", ""), 0);
        if (settingValue != 0) {
            return 0;
        }
        int dimenHeight = 0;
        try {
            final Class<?> c = Class.forName("com.android.internal.R$dimen");
            final Object obj = c.newInstance();
            final Field field = c.getField(StringCodec.encode("", ""));
            // The field value is turned into an int through its string form.
            final int resourceId = Integer.parseInt(field.get(obj).toString());
            dimenHeight = ResourceHelper.getInstance().getDimensionPixelSize2(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimenHeight;
    }

    /**
     * True when the device model string contains the StringCodec value; isSpecialModelB does the
     * same check with its own value.
     */
    public static boolean isSpecialModelA() {
        return Build.MODEL.contains(StringCodec.encode("", ""));
    }

    public static boolean isSpecialModelB() {
        return Build.MODEL.contains(StringCodec.encode("", ""));
    }

    /**
     * Queries the default display's size on the first call and caches it for the life of the
     * process. If the query throws, the metrics height is returned without being cached, so the
     * next call tries again.
     */
    public static int getScreenHeight() {
        try {
            if (DisplayUtils.cachedHeight < 0) {
                final Display display = DisplayUtils.windowManager.getDefaultDisplay();
                final Point outSize = new Point();
                display.getSize(outSize);
                DisplayUtils.cachedHeight = outSize.y;
            }
            return DisplayUtils.cachedHeight;
        } catch (Exception e) {
            return DisplayUtils.metrics.heightPixels;
        }
    }

    /**
     * Width counterpart of getScreenHeight, with the same caching and fallback.
     */
    public static int getScreenWidth() {
        try {
            if (DisplayUtils.cachedWidth < 0) {
                final Display display = DisplayUtils.windowManager.getDefaultDisplay();
                final Point outSize = new Point();
                display.getSize(outSize);
                DisplayUtils.cachedWidth = outSize.x;
            }
            return DisplayUtils.cachedWidth;
        } catch (Exception e) {
            return DisplayUtils.metrics.widthPixels;
        }
    }

    /**
     * Stores the magnitude, so -300 and 300 both set a width override of 300; passing 0 clears the
     * override.
     */
    public static void setOverrideWidth(final int overrideWidth) {
        DisplayUtils.overrideWidth = Math.abs(overrideWidth);
    }

    public static void setOverrideHeight(final int overrideHeight) {
        DisplayUtils.overrideHeight = Math.abs(overrideHeight);
    }

    /**
     * A zero override falls through to the cached display height.
     */
    public static int getEffectiveHeight() {
        return (DisplayUtils.overrideHeight == 0) ? getScreenHeight() : DisplayUtils.overrideHeight;
    }

    public static boolean isPortrait() {
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
        return AppRuntime.application.getResources().getConfiguration().orientation == 1;
    }

    public static int getEffectiveWidth() {
        return (DisplayUtils.overrideWidth == 0) ? getScreenWidth() : DisplayUtils.overrideWidth;
    }

    /**
     * Passing -3 for either size leaves that dimension unchanged. Other values, such as
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2), are stored as given. A view with no layout params is
     * left untouched.
     */
    public static void setViewSize(final View view,
                                   final int newWidth,
                                   final int newHeight) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (newWidth != -3) {
            layoutParams.width = newWidth;
        }
        if (newHeight != -3) {
            layoutParams.height = newHeight;
        }
        // Setting the params back on the view makes it request a new layout with the new size.
        view.setLayoutParams(layoutParams);
    }
}
