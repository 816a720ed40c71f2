/*
 * Dispatches an action chosen for a poster video item, read from the Integer result object. Action
 * 3 blocks exiting, shows loading and sends a PosterRequest for the item, with MessageSendCallback
 * receiving the reply. Action 4 opens the music screen.
 */
package app.poster.edit;

import app.listener2.Callback;
import app.location.PosterRequest;
import app.net3.RoomInfo;
import com.hl.common.http.HttpManager;
import live.room.MusicActivity;
import poster.PosterEditActivity;

public class PosterStepCallback implements Callback {
    public final PosterVideoAdapterListener owner;
    public final RoomInfo.PosterItem item;

    public PosterStepCallback(final PosterVideoAdapterListener posterVideoAdapterListener, final RoomInfo.PosterItem item) {
        this.owner = posterVideoAdapterListener;
        this.item = item;
    }

    @Override
    public void onResult(final int n, final Object o) {
        // Values other than 3 or 4 are ignored, and a null or non-Integer object fails the
        // unboxing.
        switch ((Integer) o) {
            case 3: {
                final PosterEditActivity host = this.owner.host;
                // canExit is cleared before the request, so FinishClickListener ignores clicks
                // until code such as VideoInfoCallback.onError sets the flag true again.
                host.canExit = false;
                host.showLoadingSafely();
                final MessageSendCallback callback = new MessageSendCallback(host);
                HttpManager.getInstance().send(new PosterRequest(this.item, callback));
                break;
            }
            case 4: {
                MusicActivity.startForResult(this.owner.host.activity, 4, 5);
                break;
            }
            default: {
                break;
            }
        }
    }
}
