/*
 * Forwards every click on its view to the owning WebPageFragment's onLoadData, keeping that
 * fragment as its only state.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.WebPageFragment;

/**
 * Click listener that calls {@link WebPageFragment#onLoadData()}.
 */
public class CloseClickListener implements View.OnClickListener {
    public final WebPageFragment owner;

    public CloseClickListener(WebPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onLoadData();
    }
}
