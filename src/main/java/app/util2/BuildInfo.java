/*
 * Reads the installed package's version name once, at class load; it stays null when no
 * application is set then.
 */
package app.util2;

import app.AppRuntime;
import app.listener2.MediaUtils;

/**
 * 功能：安装包的版本名（读包信息一次，见 MediaUtils）
 */
public class BuildInfo {

    public static String versionName = AppRuntime.application != null ? MediaUtils.getAppVersionName() : null;
}
