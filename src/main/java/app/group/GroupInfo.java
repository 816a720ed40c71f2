/*
 * Plain data holder for a named group: counts, a timestamp and its channel items.
 */
package app.group;

import java.util.ArrayList;

public class GroupInfo {
    public String name;
    public int count;
    public int total;
    public long timestamp;
    public ArrayList<ChannelItem> items;
}
