/*
 * Builds storage location strings by adding fixed suffixes from StringHelper to UrlUtils' static
 * host. getCachePath adds the caller's path to the cache directory with no separator in between.
 */
package app.widget5;

import app.bootstrap.UrlUtils;
import app.strings.StringHelper;

public class StoragePaths {
    static {
        StringHelper.combine("", "");
    }

    public static String getBaseDir() {
        
        return  UrlUtils.getStaticHost()+StringHelper.combine("", "");
    }
    public static String getCacheDir(){
        
        return  UrlUtils.getStaticHost()+ StringHelper.combine("", "");
    }
    public static String getCachePath(String path){
        
        // For example, getCachePath("a.png") is getCacheDir() followed by "a.png", so the caller
        // must supply any separator.
        return getCacheDir()+path;
    }
}
