/*
 * Plain holder for one tag entry, which ListsInfo.fromJson creates and fills.
 */
package app.room.model;

public class TagInfo {
    public String id;
    public String name;
    public String color;
}
