package listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerIndicatorView;

/**
 * Rebuilds the banner indicator's circles when the banner's items change
 * (BannerIndicatorView.setBannerView registers it on the banner's adapter).
 */
public class ReasonAdapter extends RecyclerView.AdapterDataObserver {
    public final BannerIndicatorView indicator;

    public ReasonAdapter(BannerIndicatorView indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.indicator.rebuildCircles();
    }
}
