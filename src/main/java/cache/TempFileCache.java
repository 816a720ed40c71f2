package cache;

import java.io.File;

import app.storage2.StorageDirs;

/** The folder of the app's temporary files (under its cache folder); the home page empties it when it closes. */
public class TempFileCache {
    public static final String DIR_NAME = "temp";

    private static final TempFileCache INSTANCE = new TempFileCache();

    public static TempFileCache getInstance() {
        return INSTANCE;
    }

    public String getDir() {
        File dir = StorageDirs.getCacheDirectory(DIR_NAME, true, false);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
