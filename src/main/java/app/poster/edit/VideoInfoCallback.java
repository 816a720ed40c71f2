/*
 * Listens to the upload of the media described by a NormalVidInfo. On success it stores the media
 * type and duration on the host and sends a LoggedRequest for the type and URL, whose reply
 * PosterItemCallback handles. On error it allows exiting again, then hides loading and shows a
 * toast through the main handler. Progress and start events are ignored, and text messages are
 * only logged.
 */
package app.poster.edit;

import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.location.LoggedRequest;
import app.logging.FileLogger;
import util.strings.StringDecoder;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.hl.shortvideo.presenter.VidInfo;
import poster.PosterEditActivity;

public class VideoInfoCallback implements VidInfo.UploadListener {
    public final PosterEditActivity host;
    /**
     * The uploaded media's details; onSuccess reads the type, URL and duration from here, not from
     * the FeedBO it receives.
     */
    public final NormalVidInfo info;

    public VideoInfoCallback(final PosterEditActivity activity, final NormalVidInfo channel) {
        this.host = activity;
        this.info = channel;
    }

    @Override
    public void onProgress(final int n) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(final VidInfo.ErrorCode code) {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code);
        // canExit is restored first, on the calling thread, so the finish click works again even
        // before the posted UI work runs.
        this.host.canExit = true;
        // Dismissing the loading view and the toast are posted to mainHandler rather than run
        // inside this call.
        this.host.mainHandler.post((Runnable) new Runnable() {
            @Override
            public void run() {
                VideoInfoCallback.this.host.dismissLoading();
                // The toast appends the error code to a resource string, between decoded pieces.
                VideoInfoCallback.this.host.showToastText(ResourceHelper.getInstance().getString(R.string.ffaann) + StringDecoder.decode("", "") + String.valueOf(code) + StringDecoder.decode("", ""));
            }
        });
    }

    @Override
    public void onSuccess(final FeedBO bo) {
        // The builder only collects the type and URL for logging; the request below uses the
        // fields directly.
        final String s = StringDecoder.decode("", "");
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        TextHelper.appendPairWithKey(sb, this.info.mediaType, "", "");
        ChatHelper.appendAndLog(sb, this.info.mediaUrl, s);
        final String mediaType = this.info.mediaType;
        final String mediaUrl = this.info.mediaUrl;
        // Type and duration are stored on the host before the request is sent, so they stay set
        // even if that request fails.
        this.host.mediaType = mediaType;
        this.host.duration = this.info.duration;
        final PosterItemCallback callback = new PosterItemCallback(this.host, mediaType, mediaUrl);
        HttpManager.getInstance().send(new LoggedRequest(mediaType, mediaUrl, callback));
    }

    @Override
    public void onMessage(final String str) {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + str);
    }
}
