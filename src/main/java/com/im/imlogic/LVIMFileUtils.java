package com.im.imlogic;

/** The IM layer's file places, for the app: the IM log, the cache database and the cached media files (IMBaseHelper's). */
public class LVIMFileUtils {

    public static String getLogPath() {
        return IMBaseHelper.getInstance().getLogPath();
    }

    public static String getCacheDataBasePath() {
        return IMBaseHelper.getInstance().getCacheDataBasePath();
    }

    public static String getCacheMediaFileName(boolean isTemp, int fileType, String toID, String fromID, String fileSuffix) {
        return IMBaseHelper.getInstance().getCacheMediaFileName(isTemp, fileType, toID, fromID, fileSuffix);
    }
}
