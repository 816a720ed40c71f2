/*
 * Titled section with a subtitle, a style code and a list of ItemDetail entries.
 */
package app.follow.entity;

import java.util.List;

public class SectionInfo {
    public String title;
    public String subtitle;
    public int style;
    public List<ItemDetail> items;
}
