/*
 * Finishes a play request once permission is known. On true it marks play as pending on the
 * presenter, starts the item on the player and sends a TokenRequest built from the page title. On
 * false it shows a toast and nothing is played.
 */
package com.valnelor.video.chat.youtube.uplive;

import android.webkit.ValueCallback;

import app.config2.ConfigEntry;
import app.rank.request.TokenRequest;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

public final class PlayRequestCallback implements ValueCallback {
    public final YouTubeUpPresenter presenter;
    public final ConfigEntry item;
    public final boolean autoPlay;
    public final boolean forceRefresh;

    public PlayRequestCallback(YouTubeUpPresenter presenter, ConfigEntry item, boolean autoPlay, boolean forceRefresh) {
        this.presenter = presenter;
        this.item = item;
        this.autoPlay = autoPlay;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onReceiveValue(Object value) {
        boolean can = (Boolean) value;
        if (can) {
            // From now on, YouTubeUpPresenter.onVideoSelected calls player.play directly without
            // checking the room again, until onSelectionCleared resets the flag.
            presenter.pendingPlay = true;
            presenter.player.play(item, autoPlay, forceRefresh);

            TokenRequest request = new TokenRequest(presenter.fragment.getTitle());
            HttpManager.b().c(request);
        } else {
            ToastCompat.showResToast(presenter.fragment.getContext(), R.string.iibbpp, 0);
        }
    }


}
