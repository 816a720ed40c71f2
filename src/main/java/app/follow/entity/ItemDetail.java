/*
 * Display item carrying size, ratio, type, level, a nested ProductInfo list and a list of ids.
 */
package app.follow.entity;

import java.util.List;

public class ItemDetail {
    public String title;
    public String subtitle;
    public String iconUrl;
    public double ratio;
    public int width;
    public int height;
    public String text;
    public int type = 0;
    public List<ProductInfo> items;
    public int level = 0x1;
    public boolean enabled;
    public int count;
    public List<Integer> ids;
    public int status;
    public int depth;

    /**
     * A type of zero forces level 1 whatever the field holds. For example, type 0 with level 3
     * gives 1, while type 2 with level 3 gives 3.
     */
    public int getLevel() {
        if (type == 0) {
            return 1;
        }
        return level;
    }
}
