/*
 * Builds the API URL constant from the configured default host followed by a combined suffix.
 */
package app.common.callback;

import app.lang.KeyCombiner;
import app.net6.AppConfig;

public class ApiEndpoints {
    public static final String API_URL = AppConfig.getDefaultHost()
            + KeyCombiner.combine("", "");
}
