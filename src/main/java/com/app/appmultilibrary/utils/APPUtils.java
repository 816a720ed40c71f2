/*
 * Exposes three native calls from library a7: signing a query string with a timestamp, filling
 * index and path arrays for loaded libraries, and reading a system property by key.
 */
package com.app.appmultilibrary.utils;

public class APPUtils {

    static {
        System.loadLibrary("a7");
    }

    static public native String signQueryContent(String infoRequestJson, long timeStamp);


    /**
     * 获取so文件虚拟地址和所在包名
     */
    public native static int getLoadedLibraryAddressTable(String[] indices, String[] paths);


    /**
     * 获取操作系统的属性值
     *
     * @return 值
     */

    public native static String getSystemProperty(String key);

}
