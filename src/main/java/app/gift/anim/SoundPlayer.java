/*
 * Loads and plays one sound on a private HandlerThread through SoundPool. prepare starts the
 * thread and installs a handler for three messages: 1 builds a two-stream music pool and loads the
 * path, 2 plays the loaded sound, and 3 tears everything down and quits the thread. Message 1 is
 * sent only when Mp3DownloadMgr reports the download as done; otherwise prepare starts the
 * download and loads nothing. release drops pending load and play messages and queues the
 * teardown.
 */
package app.gift.anim;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;
import app.text.TextConcat;
import app.util2.ChatUtils;

import com.hl.download.Mp3DownloadMgr;

public class SoundPlayer {
    public SoundPool pool;
    /**
     * -1 means no sound is loaded; play is skipped while it holds that value.
     */
    public int soundId = -1;
    public Handler handler = null;
    public HandlerThread thread;

    public SoundPlayer(String name) {
        // Created here but started only in prepare, so no looper exists until prepare runs with a
        // non-empty path.
        thread = new HandlerThread(TextConcat.join("", "", new StringBuilder(), name));
    }

    public void release() {
        // Before prepare installs a handler, release does nothing.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.sendEmptyMessage(3);
        }
    }

    public void prepare(final String path) {
        if (thread == null) {
            return;
        }
        if (ChatUtils.isEmpty(path)) {
            return;
        }
        // A HandlerThread can be started only once, so a second prepare with a non-empty path on
        // the same instance throws IllegalThreadStateException.
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        SoundPool.Builder builder = new SoundPool.Builder();
                        builder.setMaxStreams(2);
                        AudioAttributes.Builder sonBuilder = new AudioAttributes.Builder();
                        sonBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                        AudioAttributes attributes = sonBuilder.build();
                        builder.setAudioAttributes(attributes);
                        pool = builder.build();
                        try {
                            // If load throws, soundId stays -1 and later play messages are
                            // ignored.
                            soundId = pool.load(path, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        if (pool != null && soundId != -1) {
                            // Plays at full left and right volume, with priority 1, no loop and
                            // normal rate.
                            pool.play(soundId, 1, 1, 1, 0, 1);
                        }
                        break;
                    case 3:
                        // Clears anything queued after the teardown message as well, so nothing
                        // runs on the pool once it is released.
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        if (pool != null) {
                            pool.unload(soundId);
                            pool.stop(soundId);
                            pool.release();
                            pool = null;
                        }
                        soundId = -1;
                        // Quitting ends the looper; later messages sent to this handler are not
                        // delivered.
                        thread.quit();
                        break;
                }

            }
        };
        if (!Mp3DownloadMgr.INSTANCE.isDownloaded(StringDecoder.decode("", ""))) {
            Mp3DownloadMgr.INSTANCE.startDownload(StringDecoder.decode("", ""));
        } else {
            handler.sendEmptyMessage(1);
        }
    }
}
