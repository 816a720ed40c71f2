package base;

import app.AppRuntime;

/**
 * Facts about the installed app that the web pages ask for (the package name for the settings page and the
 * installed-package list).
 */
public class AppInfo {

    public static String getPackageName() {
        return AppRuntime.application.getPackageName();
    }
}
