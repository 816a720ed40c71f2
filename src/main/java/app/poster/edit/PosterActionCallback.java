/*
 * Dispatches an action chosen for one poster image item. The action arrives as the Integer in the
 * result object, not as the int code. Action 1 sends a VerifyRequest whose reply
 * PosterUploadCallback forwards to the host's handler, action 2 opens the item's link, and action
 * 3 sends a TokenRequest whose reply VideoSendCallback handles.
 */
package app.poster.edit;

import app.link.LinkLauncher;
import app.listener2.Callback;
import app.net3.RoomInfo;
import app.net3.TokenRequest;
import app.net3.VerifyRequest;
import com.hl.common.http.HttpManager;
import poster.PosterEditActivity;

public class PosterActionCallback implements Callback {
    public final PosterImgAdapterListener owner;
    public final RoomInfo.PosterItem item;

    public PosterActionCallback(final PosterImgAdapterListener posterImgAdapterListener, final RoomInfo.PosterItem item) {
        this.owner = posterImgAdapterListener;
        this.item = item;
    }

    @Override
    public void onResult(final int n, final Object o) {
        // The object is unboxed, so it must be a non-null Integer, and the int n is ignored.
        // Values other than 1, 2 or 3 do nothing.
        switch ((Integer) o) {
            case 1: {
                final PosterEditActivity host = this.owner.host;
                final PosterUploadCallback callback = new PosterUploadCallback(host, this.item);
                HttpManager.getInstance().send(new VerifyRequest(this.item.id, callback));
                break;
            }
            case 2: {
                // Uses host.activity, not host, as the context that opens the link.
                LinkLauncher.start(this.owner.host.activity, this.item.linkUrl, null);
                break;
            }
            case 3: {
                final PosterEditActivity host = this.owner.host;
                final VideoSendCallback callback = new VideoSendCallback(host, this.item);
                HttpManager.getInstance().send(new TokenRequest(this.item.id, callback));
                break;
            }
            default: {
                break;
            }
        }
    }
}
