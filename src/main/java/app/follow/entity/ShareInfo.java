/*
 * Share record with name, kind, address, x and y coordinates, id, amount, required value and
 * level.
 */
package app.follow.entity;

public class ShareInfo {
    public String name;
    public int kind;
    public String address;
    public int x;
    public int y;
    public String id;
    public int amount;
    public int requiredValue;
    public int level;
}
