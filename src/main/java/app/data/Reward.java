/*
 * Plain holder for a reward's point count and its name.
 */
package app.data;

public class Reward {
    public int points;
    public String name;
}
