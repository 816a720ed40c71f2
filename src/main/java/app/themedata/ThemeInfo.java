package app.themedata;

/**
 * One theme the app holds in ThemeManager's cache; the web bridge hands it to a page as JSON.
 */
public class ThemeInfo {
}
