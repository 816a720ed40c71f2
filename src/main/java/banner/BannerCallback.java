package banner;

/**
 * What a feed's banner row tells its owner: a banner item was shown (the owner reports the exposure). The first
 * number is the banner row's place in the feed, the second the item's place in the banner. The banner cards call
 * onItemShow; the owners that name the same event onBannerClick get it through that name.
 */
public interface BannerCallback {

    default void onBannerClick(int bannerPosition, int itemIndex) {
    }

    default void onItemShow(int bannerPosition, int itemIndex) {
        onBannerClick(bannerPosition, itemIndex);
    }
}
