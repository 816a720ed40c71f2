/*
 * Reads the page's current play arguments through a JavaScript evaluation, cleans the string as
 * PlayArgsCallback does, and compares the result with the requested arguments. If they differ, the
 * requested arguments are sent to the page again. YouTubePlayer.startPlayback uses it for players
 * that are not top-level.
 */
package app.player2;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.storage.CacheUtils;

import util.strings.StringDecoder;

import com.valnelor.video.chat.youtube.data.PlayArgs;

import java.util.Objects;

public final class PlayArgsChangeCallback implements ValueCallback {

    public final YouTubePlayer owner;
    /**
     * The arguments the page should end up with.
     */
    public final PlayArgs args;

    @Override
    public final void onReceiveValue(Object value) {
        YouTubePlayer player = owner;
        PlayArgs expected = args;
        String json = (String) value;
        Objects.requireNonNull(player);
        // An empty or null result leaves the page as it is.
        if (!TextUtils.isEmpty(json)) {
            if (json.contains(StringDecoder.decode("", ""))) {
                if (json.indexOf(StringDecoder.decode("", "")) == 0) {
                    json = json.substring(1);
                }

                if (json.lastIndexOf(StringDecoder.decode("", "")) == json.length() - 1) {
                    json = twitter4j.c_2.e(json, 1, 0);
                }

                json = json.replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            // A null parse counts as a mismatch, so an unreadable state also leads to a re-send.
            PlayArgs current = PlayArgs.fromJson(json);
            // Reload only when the page's current arguments differ from the requested ones
            if (current == null || !current.videoId.equals(expected.videoId) || current.height != expected.height || Math.abs(current.width - expected.width) >= 10) {
                // Sends the requested JSON the same way startPlayback does for top-level players;
                // a width of 640 against 648 (a gap of 8) is left alone, while 640 against 650
                // triggers this, and heights must match exactly.
                CacheUtils.evaluateJs(player.webView, player.currentVideoId, null, expected.toJson());
                int state = PlayerConstants.STATE_IDLE;
            }

        }
    }

    public PlayArgsChangeCallback(YouTubePlayer owner, PlayArgs args) {
        this.owner = owner;
        this.args = args;
    }
}
