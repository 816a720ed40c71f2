/*
 * Receives calls from the player page's JavaScript bridge. Player events are forwarded to
 * dispatchCommand by their code, and the page's init message records the video id and title on the
 * player; only the first init message starts playback, using the arguments given at construction.
 */
package app.player2;

import util.strings.StringDecoder;

import com.valnelor.video.chat.youtube.data.PlayArgs;
import com.valnelor.video.chat.youtube.data.PlayerEvent;

import org.json.JSONObject;

import app.net.json.JsBridge;

public class PlayerEventListener extends JsBridge.JsBridgeHost {

    public final YouTubePlayer player;
    public final PlayArgs args;

    public PlayerEventListener(YouTubePlayer player, PlayArgs args) {
        this.player = player;
        this.args = args;
    }

    @Override
    public void onYouTubePlayerEvent(PlayerEvent event) {
        YouTubePlayer.dispatchCommand(player, event.code);
    }

    @Override
    public void initYouTubePlayer2(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws if either key is missing; the catch swallows it, so pageLoaded
            // stays false and playback does not start.
            player.currentVideoId = jsonObject.getString(StringDecoder.decode("", ""));
            player.currentTitle = jsonObject.getString(StringDecoder.decode("", ""));
            // A repeated init message updates the id and title but does not start playback again.
            if (!player.pageLoaded) {
                player.pageLoaded = true;
                player.startPlayback(args);
            }
        } catch (Exception ignore) {
        }
    }
}
