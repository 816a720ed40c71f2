/*
 * Callback for a verification lookup. On code 1 it updates the verified flag of one say-hi list
 * item on the main thread, reports the event through AppUtils and refreshes that adapter row;
 * other codes are ignored.
 */
package app.sayhi;

import com.hl.live.activity.sayhi.bean.SayhiInfo;
import com.hl.live.discover.viewholder.DiscoverProvider.ItemCallback;

import app.listener2.Callback;
import app.report4.AppUtils;
import app.task5.MainHandler;
import app.net3.UserManager;
import util.strings.StringDecoder;
import torrevia.SayHiItemCallback;

import java.util.Objects;

public class VerifiedListener implements Callback {
    public final ItemCallback callback;

    /**
     * The SayhiManager argument is not kept.
     */
    public VerifiedListener(SayhiManager sayhiManager, ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, final Object result) {
        if (code == 1) {
            MainHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    ItemCallback itemCallback = VerifiedListener.this.callback;
                    if (itemCallback != null) {
                        String result2 = result.toString();
                        // The ItemCallback must be a SayHiItemCallback, whose fragment and
                        // position identify the row to update.
                        SayHiItemCallback sayHiItemCallback = (SayHiItemCallback) itemCallback;
                        Objects.requireNonNull(sayHiItemCallback);
                        // A result that is not an integer string, or a position outside the item
                        // list, is swallowed here, and the report and row refresh still run.
                        try {
                            ((SayhiInfo) sayHiItemCallback.fragment.items.get(sayHiItemCallback.position)).setIs_verified(Integer.valueOf(result2));
                        } catch (Exception ignored) {
                        }
                        AppUtils.reportBytesAndText((byte) 2, (byte) 2, (byte) 1, sayHiItemCallback.text, sayHiItemCallback.fragment.peerUid, UserManager.instance.getUserId(), 1);
                        sayHiItemCallback.fragment.adapter.notifyItemChanged(sayHiItemCallback.position, StringDecoder.decode("", ""));
                    }
                }
            });
        }
    }
}
