/*
 * Handles the string a JavaScript evaluation returns from the player's WebView, cleans it when it
 * contains a marker, parses it into PlayArgs, and passes them to the owner's listener.
 * YouTubePlayer.dispatchCommand creates it for events 0 and 1, and only when the listener is
 * non-null.
 */
package app.player2;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import util.strings.StringDecoder;

import com.valnelor.video.chat.youtube.data.PlayArgs;

import java.util.Objects;

public final class PlayArgsCallback implements ValueCallback {

    public final YouTubePlayer owner;

    @Override
    public final void onReceiveValue(Object value) {
        YouTubePlayer player = owner;
        String json = (String) value;
        // Fails fast with an exception if there is no owner.
        Objects.requireNonNull(player);
        // An empty or null result is ignored and the listener is not called.
        if (!TextUtils.isEmpty(json)) {
            if (json.contains(StringDecoder.decode("", ""))) {
                // The first character is dropped only when the marker sits at index 0.
                if (json.indexOf(StringDecoder.decode("", "")) == 0) {
                    json = json.substring(1);
                }

                if (json.lastIndexOf(StringDecoder.decode("", "")) == json.length() - 1) {
                    json = twitter4j.c_2.e(json, 1, 0);
                }

                json = json.replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            PlayArgs playArgs = PlayArgs.fromJson(json);
            // If the string does not parse, no callback is made.
            if (playArgs != null) {
                player.listener.onPlayArgsReady(playArgs);
            }
        }
    }

    public PlayArgsCallback(YouTubePlayer owner) {
        this.owner = owner;
    }
}
