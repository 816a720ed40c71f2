/*
 * Keeps a DiscoverActivity reference for the DiscoverProvider data listener; its body adds no
 * methods.
 */
package discovery;

import com.hl.live.discover.viewholder.DiscoverProvider;

import live.discover.DiscoverActivity;

public class DiscoverItemListener implements DiscoverProvider.DataListener {
    public final DiscoverActivity host;

    public DiscoverItemListener(DiscoverActivity host) {
        this.host = host;
    }
}
