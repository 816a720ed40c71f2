package mediapool;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The media players the app keeps for its short sounds and previews, and the address their files are under;
 * releaseAll frees them when the home screen goes.
 */
public class MediaPlayerPool {
    public static volatile String baseUrl = "";

    public static class Holder {
        public static final MediaPlayerPool instance = new MediaPlayerPool();
    }

    public final List<MediaPlayer> players = new ArrayList<>();

    public synchronized void releaseAll() {
        for (MediaPlayer player : players) {
            if (player != null) {
                try {
                    player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
