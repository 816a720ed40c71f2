/*
 * Plain holder pairing a count with a title and an image URL.
 */
package app.live.ui;

public class ItemInfo {
    public int count;
    public String title;
    public String imageUrl;
}
