/*
 * Holds an app key and app secret as static strings that any code can reassign.
 */
package app.util8;

public class AppConfig {
    public static String appKey = "";

    public static String appSecret = "";
}
