package util;

/**
 * Flags of the recharge pages. skipAutoQuery: the page does not load its pay items by itself when it opens
 * (off unless a caller turns it on).
 */
public class PayFlags {
    public static boolean skipAutoQuery;
}
