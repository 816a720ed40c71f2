/*
 * A singleton front for application resources. It takes Resources, Theme, AssetManager and Locale
 * from AppRuntime.getContext() and caches each behind a weak reference, fetching it again once
 * collected. Color, drawable, integer and string lookups swallow lookup exceptions and return a
 * fallback. The Resources, assets and locale getters throw RuntimeException when the context or
 * value is missing, and getTheme throws only when the context is missing. String results pass
 * through AppUtils.sanitizeText, and formatting uses getLocale.
 */
package app.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import androidx.core.content.res.ResourcesCompat;

import app.AppRuntime;
import app.report4.AppUtils;
import app.util6.StringCodec;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class ResourceHelper {
    /**
     * The weak references let the cached objects be collected, so each getter checks get() and
     * falls back to the context.
     */
    public WeakReference<Resources> resourcesRef = null;
    public WeakReference<Resources.Theme> themeRef = null;
    public WeakReference<AssetManager> assetsRef = null;
    public WeakReference<Locale> localeRef = null;

    /**
     * Double-checked creation on the volatile instance field.
     */
    public static ResourceHelper getInstance() {
        if (null == instance) {
            synchronized (ResourceHelper.class) {
                if (null == instance) {
                    instance = new ResourceHelper();
                }
            }
        }
        return instance;
    }

    public volatile static ResourceHelper instance = null;

    public AssetManager getAssets() {
        if (null != assetsRef) {
            final AssetManager temp = assetsRef.get();
            if (null != temp) {
                return temp;
            }
        }

        final Context context = AppRuntime.getContext();
        if (null == context) {
            throw new RuntimeException(StringCodec.encode("", ""));
        }

        final AssetManager temp = context.getAssets();
        if (null == temp) {
            throw new RuntimeException(StringCodec.encode("", ""));
        }

        assetsRef = new WeakReference<AssetManager>(temp);
        return temp;
    }

    public int getColor(final int id) {
        // Opaque red in ARGB is returned when the lookup throws.
        int temp = 0xFFFF0000;
        while (true) {
            do {
                try {
                    temp = ResourcesCompat.getColor(getResources(), id, getTheme());
                } catch (Exception ign) {
                }
            } while (false);
            break;
        }
        return temp;
    }

    /**
     * Unlike getColor, this catches nothing, so lookup errors reach the caller.
     */
    public float getDimension2(final int id) {
        return getResources().getDimension(id);
    }

    public int getDimensionPixelSize2(final int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public DisplayMetrics getDisplayMetrics2() {
        return getResources().getDisplayMetrics();
    }

    // the names other callers use for the methods above
    public float getDimension(final int id) {
        return getDimension2(id);
    }

    public int getDimensionPixelSize(final int id) {
        return getDimensionPixelSize2(id);
    }

    public DisplayMetrics getDisplayMetrics() {
        return getDisplayMetrics2();
    }

    // the callers' form of getFormattedString: the string resource filled with the arguments
    public String getString(final int id, final Object... args) {
        return getFormattedString(id, args);
    }

    /**
     * Returns null when the lookup throws.
     */
    public Drawable getDrawable(final int id) {
        Drawable temp = null;
        while (true) {
            do {
                try {
                    temp = ResourcesCompat.getDrawable(getResources(), id, getTheme());
                } catch (final Exception ign) {
                }
            } while (false);
            break;
        }
        return temp;
    }

    /**
     * Returns 0 when the lookup throws.
     */
    public int getInteger2(final int id) {
        int temp = 0;
        while (true) {
            do {
                try {
                    temp = getResources().getInteger(id);
                } catch (final Exception ign) {
                }
            } while (false);
            break;
        }
        return temp;
    }

    /**
     * Uses the first entry of the configuration's locale list on Android N and later, and
     * configuration.locale before that. Throws when neither yields a locale.
     */
    public Locale getLocale() {
        Locale temp = null;

        while (true) {
            if (null != localeRef) {
                temp = localeRef.get();
                if (null != temp) {
                    break;
                }
            }

            final Configuration configuration = getResources().getConfiguration();
            if (null == configuration) {
                final String errmsg = StringCodec.encode("", "");
                throw new RuntimeException(errmsg);
            }

            do {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final LocaleList localeList = configuration.getLocales();
                    if (null != localeList) {
                        temp = localeList.get(0);
                    }
                } else {
                    temp = configuration.locale;
                }

                if (null != temp) {
                    break;
                }

                final String errmsg = StringCodec.encode("", "");
                throw new RuntimeException(errmsg);
            } while (false);

            localeRef = new WeakReference<Locale>(temp);
            break;
        }

        return temp;
    }

    public String getResourceEntryName2(final int id) {
        String temp = null;
        // Throws for ids with no entry name.
        temp = getResources().getResourceEntryName(id);
        return temp;
    }

    public final Resources getResources() {
        if (null != resourcesRef) {
            final Resources temp = resourcesRef.get();
            if (null != temp) {
                return temp;
            }
        }

        final Context context = AppRuntime.getContext();
        if (null == context) {
            final String errmsg = StringCodec.encode("", "");
            throw new RuntimeException(errmsg);
        }

        final Resources temp = context.getResources();
        if (null == temp) {
            final String errmsg = StringCodec.encode("", "");
            throw new RuntimeException(errmsg);
        }

        resourcesRef = new WeakReference<Resources>(temp);
        return temp;
    }

    /**
     * getResources runs outside the try, so a missing context still throws. Lookup failures give
     * "".
     */
    public String getString(final int id) {
        final Resources resources = getResources();
        String temp = "";
        while (true) {
            do {
                try {
                    temp = (String) AppUtils.sanitizeText(resources.getString(id));
                } catch (final Exception ign) {
                }
            } while (false);
            break;
        }
        return temp;
    }

    /**
     * With no args, the sanitized template is returned unformatted. A format error keeps the
     * sanitized template. Example: "%1$d items" with args {3} gives "3 items" in the current
     * locale.
     */
    public String getFormattedString(final int id, final Object... args) {
        final Resources resources = getResources();
        String temp = "";
        while (true) {
            do {
                try {
                    temp = resources.getString(id);
                } catch (final Exception ign) {
                }
            } while (false);
            if (null == temp) {
                break;
            }

            temp = (String) AppUtils.sanitizeText(temp);
            if (null == args) {
                break;
            } else if (args.length <= 0) {
                break;
            }

            final Locale locale = getLocale();
            do {
                try {
                    temp = String.format(locale, temp, args);
                } catch (final Exception ign) {
                }
            } while (false);
            break;
        }
        return temp;
    }

    /**
     * Returns null when any lookup or sanitizing step throws, never a partial array.
     */
    public String[] getStringArray(final int id) {
        final Resources resources = getResources();
        String[] temp = null;

        while (true) {
            do {
                try {
                    final String[] temp1 = resources.getStringArray(id);
                    final int cnt = temp1.length;
                    temp = new String[cnt];
                    for (int ix = 0; ix < cnt; ++ix) {
                        temp[ix] = (String) AppUtils.sanitizeText(temp1[ix]);
                    }
                } catch (final Exception ign) {
                    temp = null;
                }
            } while (false);
            break;
        }

        return temp;
    }

    /**
     * A null theme is returned as is and not cached, so the next call asks the context again.
     */
    public final Resources.Theme getTheme() {
        if (null != themeRef) {
            final Resources.Theme temp = themeRef.get();
            if (null != temp) {
                return temp;
            }
        }

        final Context context = AppRuntime.getContext();
        if (null == context) {
            final String errmsg = StringCodec.encode("", "");
            throw new RuntimeException(errmsg);
        }

        final Resources.Theme temp = context.getTheme();
        if (null != temp) {
            themeRef = new WeakReference<Resources.Theme>(temp);
        }

        return temp;
    }
}
