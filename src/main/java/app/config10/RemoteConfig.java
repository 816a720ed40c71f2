package app.config10;

import app.config3.ConfigManager;
import app.strings.StringResolver;

/**
 * Type-safe static accessors for configuration values.
 * Delegates to ConfigManager for the lookups.
 */
public class RemoteConfig {
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
        StringResolver.resolve("", "");
    }

    /**
     * Get a boolean value. Supports Boolean and two String markers.
     */
    public static boolean getBoolean(String namespace, String key, boolean defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        if (val instanceof Boolean) {
            return (Boolean) val;
        } else if (val instanceof String) {
            String str = (String) val;
            if (StringResolver.resolve("", "").equalsIgnoreCase(str)) return true;
            else if (StringResolver.resolve("", "").equalsIgnoreCase(str)) return false;
        }
        return defaultValue;
    }

    /**
     * Get a double value. Supports Number and String.
     */
    public static double getDouble(String namespace, String key, double defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        if (val instanceof Double) {
            return (Double) val;
        } else if (val instanceof Number) {
            return ((Number) val).doubleValue();
        } else if (val instanceof String) {
            try {
                return Double.parseDouble((String) val);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Get a long value. Supports Number and String.
     */
    public static long getLong(String namespace, String key, long defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        if (val instanceof Long) {
            return (Long) val;
        } else if (val instanceof Number) {
            return ((Number) val).longValue();
        } else if (val instanceof String) {
            try {
                return (long) Double.parseDouble((String) val);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Get an int value. Supports Number and String.
     */
    public static int getInt(String namespace, String key, int defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        if (val instanceof Integer) {
            return (Integer) val;
        } else if (val instanceof Number) {
            return ((Number) val).intValue();
        } else if (val instanceof String) {
            try {
                return (int) Double.parseDouble((String) val);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Get a string value.
     */
    public static String getString(String namespace, String key, String defaultValue) {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager == null) return defaultValue;

        Object val = manager.getValue(namespace, key, defaultValue);
        if (val instanceof String) {
            return (String) val;
        } else if (val != null) {
            return String.valueOf(val);
        }
        return defaultValue;
    }
}
