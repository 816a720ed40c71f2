package banner;

/**
 * What a feed's banner row tells its owner: a banner item was clicked, or was shown. The first number is the
 * banner row's place in the feed, the second the item's place in the banner; each owner takes the events it needs.
 */
public interface BannerCallback {

    default void onBannerClick(int bannerPosition, int itemIndex) {
    }

    default void onItemShow(int bannerPosition, int itemIndex) {
    }
}
