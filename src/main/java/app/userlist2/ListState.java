/*
 * Mutable holder of paging, loading and selection state with no logic. hasMore starts true and
 * selected starts at 0, while every other field takes Java defaults.
 */
package app.userlist2;

import app.chat.model.Product;

public class ListState {

    public int version;
    public Product pager;
    public String cursor;
    public boolean hasMore = true;
    public int start, end;

    public int loaded;

    public boolean loading;
    public boolean refreshing;
    public boolean empty;

    public boolean dirty;
    public int errorCode;
    public int selected = 0;
    public int mode;
    public int width;

    public int count;

    public boolean enabled;
    public int flag;
    public Product pinnedProduct;
}
