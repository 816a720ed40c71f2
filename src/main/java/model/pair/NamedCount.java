/*
 * A mutable pair of a name and an integer count.
 */
package model.pair;

public class NamedCount {
    public NamedCount(String n, int c) {
        name = n;
        count = c;
    }
    public String name;
    public int count;
}
