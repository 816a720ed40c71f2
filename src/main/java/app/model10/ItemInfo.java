/*
 * Mutable data holder pairing a name and description with two integer values, count and limit.
 */
package app.model10;

public class ItemInfo {
    public String name;
    public String description;
    public int count;
    public int limit;
}
