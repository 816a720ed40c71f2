/*
 * Result callback for toggling one GiftItem at an adapter position. Success does nothing. On
 * failure, a task posted to the host's mainHandler sets item.type to 1 when isAdd is true or 0
 * otherwise, then refreshes that row with a payload so the adapter can rebind it partially.
 */
package discovery;

import androidx.annotation.Nullable;

import live.discover.DiscoverActivity;

import model.gift.GiftItem;

import util.strings.StringDecoder;

import app.dialog10.ResultCallback;

public class ToggleCallback implements ResultCallback {
    public final DiscoverActivity host;
    public final GiftItem item;
    public final int position;

    public ToggleCallback(DiscoverActivity host, GiftItem item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(@Nullable Object obj, final boolean isAdd) {}
    @Override
    public void onFailure(Object error, final boolean isAdd) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                item.type = isAdd ? 1 : 0;
                host.adapter.notifyItemChanged(position, StringDecoder.decode("", ""));
            }
        });
    }
}
