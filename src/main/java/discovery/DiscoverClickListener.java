package discovery;

import com.hl.live.discover.viewholder.DiscoverProvider;

import live.discover.DiscoverActivity;

public class DiscoverClickListener implements DiscoverProvider.ItemCallback {
    public final DiscoverActivity host;
    /** The same page, under the name the discover list reads it by. */
    public final DiscoverActivity activity;

    public DiscoverClickListener(DiscoverActivity host) {
        this.host = host;
        this.activity = host;
    }
}
