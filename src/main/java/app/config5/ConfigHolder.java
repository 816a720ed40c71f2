/*
 * Holds one LVConfigEnable, created once when the class is initialised.
 */
package app.config5;

import com.hl.util.configManager.LVConfigEnable;

public class ConfigHolder {
    public static LVConfigEnable config;

    static {
        config = new LVConfigEnable();
    }
}
