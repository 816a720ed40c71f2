package app.dispatch;

import app.chat4.ChatActivity;
import app.download3.DownloadCallback;

import com.hl.shortvideo.presenter.NormalVidInfo;

/**
 * The chat screen and the video of a message that it saves: the video download reports its end to the screen.
 */
public class NormalVidHolder implements DownloadCallback {
    public final ChatActivity host;
    public final NormalVidInfo info;

    public NormalVidHolder(ChatActivity host, NormalVidInfo info) {
        this.host = host;
        this.info = info;
    }
}
