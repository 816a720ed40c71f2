/*
 * Holds one banner entry's id, image address and target link for the bannerdata.BannerItem
 * interface; getUrl returns the image address, which BannerView loads, while the url field is the
 * link a click opens.
 */
package app.banner2;

public class BannerItem implements bannerdata.BannerItem {
    public String url;
    public String img;
    public String id;

    public BannerItem() {

    }

    public BannerItem(String id, String img, String url) {
        this.id = id;
        this.img = img;
        this.url = url;
    }

    @Override
    public String getDynamicImg() {
        return "";
    }

    @Override
    public Object getObject() { return null; }

    @Override
    public String getUrl() {
        return img;
    }

    @Override
    public int getCustomType() {
        return -1;
    }

    @Override
    public String getContent() {
        return null;
    }

    public String getType(){ return null;}

}
