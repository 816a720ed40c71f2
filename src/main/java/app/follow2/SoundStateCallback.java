/*
 * Mirrors soft keyboard visibility into DynamicDetailActivity2.is_show_comment on each change; the
 * reported height is ignored.
 */
package app.follow2;

import app.follow.dynamic.DynamicDetailActivity2;
import app.stats.KeyboardHeightWatcher;

public class SoundStateCallback implements KeyboardHeightWatcher.KeyboardListener {
    public final DynamicDetailActivity2 host;

    public SoundStateCallback(DynamicDetailActivity2 host) {
        this.host = host;
    }

    @Override
    public void onKeyboardChanged(boolean visible, int height) {
        host.is_show_comment = visible;
    }
}
