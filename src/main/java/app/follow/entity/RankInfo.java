/*
 * Ranked entry holding a title, start and end bounds, a tag and a count.
 */
package app.follow.entity;

public class RankInfo {
    public String title;
    public int start;
    public int end;
    public String tag;
    public int count;
}
