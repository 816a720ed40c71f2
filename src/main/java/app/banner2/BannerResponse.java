/*
 * Carries a banner list and an order string; setBannerData reads only data.
 */
package app.banner2;

import java.util.List;

public class BannerResponse {
    public static final int BANNER_NOT_EXISTED = 2;
    public List<BannerItem> data=null;
    public String order;
}
