/*
 * Mutable record of one item's title, url, file path, and progress against a total.
 */
package app.model13;

public class ItemInfo {

    public String title;
    public String url;
    public String filePath;
    public int progress;
    public int total;
}
