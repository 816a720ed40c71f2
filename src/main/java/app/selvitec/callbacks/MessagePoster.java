/*
 * Receives a paged-message result and hands it to a MessageUpdater posted on the pager's handler,
 * together with the append, reset and page values captured at construction. The list changes
 * therefore run there rather than inside the callback.
 */
package app.selvitec.callbacks;

import app.listener2.Callback;

import com.hl.live.boost.uplive.BoostPager;

public final class MessagePoster implements Callback {
    public final BoostPager host;
    public final boolean append;
    public final boolean reset;
    public final int position;

    public MessagePoster(BoostPager host, boolean append, boolean reset, int position) {
        this.host = host;
        this.append = append;
        this.reset = reset;
        this.position = position;
    }

    @Override
    public final void onResult(int code, Object data) {
        BoostPager pager = this.host;
        boolean append = this.append;
        boolean reset = this.reset;
        int position = this.position;
        pager.handler.post(new MessageUpdater(pager, code, data, append, reset, position));
    }
}
