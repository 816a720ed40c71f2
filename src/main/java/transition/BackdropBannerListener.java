package transition;

import backdrop.BannerBackdrop;

import ui.banner.BannerView;

/**
 * Banner listener that keeps the backdrop behind the banner; the banner cross-fades the backdrop's
 * images to the selected page.
 */
public class BackdropBannerListener implements BannerView.OnBannerListener {
    public final BannerBackdrop backdrop;

    public BackdropBannerListener(BannerBackdrop backdrop) {
        this.backdrop = backdrop;
    }
}
