/*
 * Handles a relation request's result for one list item. onSuccess is empty; onFailure stores the
 * relation on the SayhiInfo, redraws that row on the main thread, then sends two reports tagged
 * with the item's text.
 */
package torrevia;

import androidx.annotation.Nullable;

import app.ad.model.AnalyticsReporter;
import app.dialog10.ResultCallback;
import app.report4.AppUtils;
import app.task5.MainHandler;
import util.strings.StringDecoder;
import com.hl.live.activity.sayhi.bean.SayhiInfo;
import com.hl.live.activity.sayhi.fragment.SayHiFragment;
import app.net3.UserManager;

public class SayHiRelationCallback implements ResultCallback {
    public final SayHiFragment fragment;
    public final Object info;
    public final int position;
    public final String text;
    public SayHiRelationCallback(SayHiFragment fragment, Object info, int position, String text) {
        this.fragment = fragment;
        this.info = info;
        this.position = position;
        this.text = text;
    }
    @Override public void onSuccess(@Nullable Object result, boolean success) { }
    @Override
    public void onFailure(Object result, boolean success) {
        ((SayhiInfo) this.info).setRelation(success ? 1 : 0);
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                fragment.adapter.notifyItemChanged(position, StringDecoder.decode("", ""));
            }
        });
        int byte1 = 2;
        int byte2 = 2;
        // The third byte is 2 when success is true and 3 otherwise, the same codes passed to
        // reportEvent.
        int byte3 = success ? 2 : 3;
        AppUtils.reportBytesAndText((byte) byte1, (byte) byte2, (byte) byte3, text, fragment.peerUid, UserManager.instance.getUid(), 1);
        AnalyticsReporter.reportEvent(success ? 2 : 3, 26, text, UserManager.instance.getUid(), -1);
    }
}
