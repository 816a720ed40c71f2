/*
 * Creates one shared instance and loads an analytics implementation class by reflection while the
 * class initializes. Any failure during this setup stops class loading.
 */
package app.analytics;

import analytics.AnalyticsTracker;
import constants.Constants;

public final class AnalyticsLoader
{
    public static final AnalyticsLoader instance;
    public static AnalyticsTracker callback;

    public static boolean enabled;
    public static final Class<?> implClass;

    static
    {
        try
        {
            Constants.getValue("", "");
            instance = new AnalyticsLoader();
            implClass = Class.forName("com.hl.kinfoc.base.HuaweiAnalyticsImpl");
        }
        catch (Throwable e)
        {
            // The throw keeps the final fields definitely assigned, so the initializer fails
            // instead of leaving them unset.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable as is, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
