package store;

/** The store value the crash report's app info reads (AppInfoProvider.getStoreValue). */
public class StoreInfo {

    public static String value;
}
