/*
 * Redraws the banner indicators whenever the observed RecyclerView adapter reports a full data
 * change; the other change callbacks are not overridden here.
 */
package app.adapter3;

import androidx.recyclerview.widget.RecyclerView;

import app.banner2.BannerIndicator;

public class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final BannerIndicator listener;

    public AdapterChangeObserver(BannerIndicator listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.listener.refreshIndicators();
    }
}
