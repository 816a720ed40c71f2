/*
 * Holds the display fields of one store product, two extras with non-null defaults, and a free tag
 * slot; toString prints only sku, type, price, title and description.
 */
package app.commodity;

import android.text.TextUtils;

public class SkuDetail {

    public String sku;
    public String type;
    public String price;
    public String title;
    public String description;
    public String freezeCardBonus = "0";
    public String extraInfo = "";

    public Object tag;

    public SkuDetail(String source) {
    }

    @Override
    public String toString() {
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        return "SkuDetail{" +
                "sku='" + sku + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
