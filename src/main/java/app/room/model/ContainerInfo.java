/*
 * Plain holder that groups a note, a profile and three ItemInfo entries, with no parsing of its
 * own.
 */
package app.room.model;

public class ContainerInfo {
    public String note;
    public ProfileInfo profile;
    public ItemInfo first;
    public ItemInfo second;
    public ItemInfo third;
}
