/*
 * Plain holder for one link entry, which ListsInfo.fromJson creates and fills.
 */
package app.room.model;

public class LinkInfo {
    public String id;
    public String icon;
    public String title;
    public String desc;
    public String url;
    public String extra;
}
