/*
 * Keeps a DiscoverActivity reference for the DiscoverProvider item callback; its body adds no
 * methods.
 */
package discovery;

import com.hl.live.discover.viewholder.DiscoverProvider;

import live.discover.DiscoverActivity;

public class DiscoverClickListener implements DiscoverProvider.ItemCallback {
    public final DiscoverActivity host;

    public DiscoverClickListener(DiscoverActivity host) {
        this.host = host;
    }
}
