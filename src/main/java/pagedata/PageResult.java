/*
 * Holds one page of FeedItem entries with its page index. The list starts empty, and count starts
 * at 0 and is never updated from the list.
 */
package pagedata;

import feed.FeedItem;

import java.util.ArrayList;

public class PageResult {
    public ArrayList<FeedItem> items;
    public int pageIndex;
    public int count;
    public PageResult(int pageIndex) {
        items = new ArrayList<>();
        this.pageIndex = pageIndex;
    }
}
