package app.util2;

/** Whether the layout runs right to left (the checks of {@link LocaleHelper}). */
public class RtlUtils {

    public static boolean isRtl() {
        return LocaleHelper.isRtlLayout();
    }

    public static boolean isRtlLayout() {
        return LocaleHelper.isRtlLayout();
    }
}
