/*
 * Relays video-info results to the presenter's handler. Success sends message 3 carrying the
 * NormalVidInfo given at construction, and an error is logged and sends message 4 with no payload.
 * Progress and cancel events are ignored, and log lines go to FileLogger.
 */
package app.task2;

import android.os.Message;

import app.logging.FileLogger;
import util.strings.StringDecoder;

import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.hl.shortvideo.presenter.VidInfo;

public class VideoInfoListener implements VidInfo.InfoListener {
    public final DynamicPublishPresenter owner;

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onError(VidInfo.ErrorCode code) {
        FileLogger.logMessage(StringDecoder.decode("",""),
                StringDecoder.decode("","") + code);
        Message msg = Message.obtain();
        msg.what = 4;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(FeedBO feed) {
        Message msg = Message.obtain();
        msg.what = 3;
        // The FeedBO passed in is not forwarded; the message carries the stored info object
        // instead.
        msg.obj = info;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void onLog(String log) {
        FileLogger.logMessage(
                StringDecoder.decode("",""),
                StringDecoder.decode("","") + log
        );
    }

    @Override
    public void onCancel() {

    }

    public VideoInfoListener(DynamicPublishPresenter owner, NormalVidInfo info) {
        this.owner = owner;
        this.info = info;
    }

    public final NormalVidInfo info;
}
