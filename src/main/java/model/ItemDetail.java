/*
 * Plain holder of an item's title, subtitle, image URL and action URL.
 */
package model;

public class ItemDetail {

    public String actionUrl;

    public String imageUrl;

    public String subtitle;

    public String title;
}
