/*
 * A plain mutable holder of setting fields with no behavior; each field starts at its Java
 * default.
 */
package app.model9;

public class SettingsInfo {
    public String key, value, description, extra;
    public String title;
    public int type;
    public boolean checked;
    public String subtitle, content, buttonText, url;
    public int version;
    public boolean enabled;
}
