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
        
        return getCacheDir()+path;
    }

    // The static host's url of a resource (an image), under the names some callers use
    public static String toUrl(String path) {
        return getCachePath(path);
    }

    public static String getImgUrl(String path) {
        return getCachePath(path);
    }
}
