/*
 * Product record with name, sku, price, stock, sold count, path, format, description and
 * dimensions.
 */
package app.follow.entity;

public class ProductInfo {
    public String name;
    public String sku;
    public double price;
    public int height;
    public String path;
    public int stock;
    public int sold;
    public String description;
    public String format;
    public int width;
}
