/*
 * Routes call audio through the platform AudioManager from one shared instance that getInstance
 * creates. start hands applyMode to a single background thread. applyMode sets the stored mode and
 * turns off Bluetooth SCO when A2DP is on. It starts SCO only for MODE_IN_COMMUNICATION and turns
 * the speakerphone off. The public mode field is read each time applyMode, stopBluetoothSco or
 * resetMode runs, so changing it only takes effect on the next call.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;

import app.lang.KeyCombiner;

import com.lanvitor.rtc.internal.src.Logging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AudioRouter {
    public static final String tag = KeyCombiner.combine("", "");
    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed, which
     * the double-checked lock in getInstance relies on.
     */
    public static volatile AudioRouter instance = null;
    public int mode = AudioManager.MODE_NORMAL;
    public final AudioManager audioManager;
    public final Executor executor;
    public boolean enabled = true;


    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AudioRouter getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioRouter.class) {
                if (instance == null) {
                    instance = new AudioRouter(context);
                }
            }
        }
        return instance;
    }

    public AudioRouter(Context context) {
        // If the service lookup returns null, audioManager stays null; start and isA2dpConnected
        // check for that, while the other methods do not.
        Context cx = context.getApplicationContext();
        // One worker thread runs queued tasks one at a time in submission order, so repeated start
        // calls apply modes in order.
        executor = Executors.newSingleThreadExecutor();
        audioManager = (AudioManager) cx.getSystemService(KeyCombiner.combine("", ""));
        if (null != audioManager) {
            audioManager.isMicrophoneMute();
        }

    }


    /**
     * With no manager it only logs and queues nothing; otherwise the work happens later on the
     * executor thread, not on the caller's thread.
     */
    public void start() {
        if (null == audioManager) {
            Logging.d(tag, KeyCombiner.combine("", ""));
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                applyMode();
            }
        });
    }

    public final boolean isA2dpConnected() {

        if (audioManager == null){
            Logging.d(tag, KeyCombiner.combine("", ""));
            return false;
        }
        return audioManager.isBluetoothA2dpOn();

    }


    /**
     * Order matters: the mode is set first and SCO is torn down before it may be started again.
     * For example, with MODE_NORMAL and A2DP on, this runs setMode, stopBluetoothSco, then
     * speakerphone off. Any exception is logged and swallowed, so steps already taken stay in
     * effect.
     */
    public final void applyMode() {
        Logging.d(tag, KeyCombiner.combine("", "") + mode);
        try {
            audioManager.setMode(mode);
            if (isA2dpConnected()) {
                stopBluetoothSco();
            }
            if (mode == AudioManager.MODE_IN_COMMUNICATION) {
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
            }
            audioManager.setSpeakerphoneOn(false);
        } catch (Exception e) {
            Logging.d(tag, KeyCombiner.combine("", "")+ e.getMessage());
        }
    }


    public final void stopBluetoothSco() {
        try {
            // The current mode is reapplied before SCO is stopped, so a direct call also leaves
            // the mode in place.
            audioManager.setMode(mode);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        } catch (Exception e) {
            Logging.d(tag, KeyCombiner.combine("","") + e.getMessage());
        }
    }

    /**
     * The mode is logged even when the try block failed.
     */
    public final void resetMode() {
        try {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(mode);

        } catch (Exception e) {
            Logging.d(tag, KeyCombiner.combine("", "") + e.getMessage());
        }
        Logging.d(tag, KeyCombiner.combine("", "") + mode);
    }
}
