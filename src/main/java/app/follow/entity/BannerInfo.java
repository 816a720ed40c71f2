/*
 * Plain holder for a banner's title, sort order, link and image address.
 */
package app.follow.entity;

public class BannerInfo {
    public String title;
    public int sortOrder;
    public String link;
    public String imageUrl;
}
