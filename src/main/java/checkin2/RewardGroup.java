/*
 * A WatchItem that also holds a list of child WatchItems; its five integers go to the parent
 * constructor.
 */
package checkin2;

import java.util.ArrayList;

public class RewardGroup extends WatchItem {

    public ArrayList<WatchItem> children;

    public RewardGroup(int first, int second, int third, int fourth, int fifth, ArrayList<WatchItem> children) {
        super(first, second, third, fourth, fifth);
        this.children = children;
    }
}
