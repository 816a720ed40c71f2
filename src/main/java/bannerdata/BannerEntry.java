package bannerdata;

/** One picture of a BannerData and the link it opens. */
public class BannerEntry {
    public String imageUrl;
    public String jumpUrl;
}
