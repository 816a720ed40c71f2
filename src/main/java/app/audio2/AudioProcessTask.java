/*
 * Runs a SoundTouch conversion of the file at inputPath into outputPath, blocking whichever thread
 * calls run. When ChatUtils.initialized is set, it posts start and elapsed-time toasts through the
 * given handler. It then points the owning VideoEditActivity's player at the converted file and
 * tells the voice-effect fragment, through that fragment's own handler, that processing finished.
 */
package app.audio2;

import android.os.Handler;

import com.app.appmultilibrary.audio.APPSoundTouch;

import live.room.VideoEditActivity;

import app.live.ui3.VoiceEffectFragment;

import app.live.callback.ForwardingRunnable;

import app.util8.ToastCompat;

import app.AppRuntime;

import util.strings.StringDecoder;

import app.util2.ChatUtils;

public class AudioProcessTask implements Runnable {
    public final String inputPath;
    public final String outputPath;
    public final MenuBuilder.Callback callback;
  public final APPSoundTouch soundTouch;
public final MenuBuilder owner;
    public final Handler handler;

    public AudioProcessTask(MenuBuilder menuBuilder, Handler handler, APPSoundTouch soundTouch, String inputPath, String outputPath, MenuBuilder.Callback callback) {
        owner=menuBuilder;
        this.handler = handler;
        this.soundTouch = soundTouch;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The start time is taken before the conversion so the elapsed value below measures it.
        long currentTimeMillis = System.currentTimeMillis();
        int[] modes = MenuBuilder.labelResIds;
        StringDecoder.decode("", "");

        if (ChatUtils.initialized) {
            // debug toast when processing starts
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.showToast(AppRuntime.application,StringDecoder.decode("", ""),0);
                }
            });
        }
        // Blocking call: every step after it waits until the output file is written.
        soundTouch.processFile(inputPath, outputPath);
        long currentTimeMillis2 = System.currentTimeMillis();
        StringDecoder.decode("", "");

        if (ChatUtils.initialized) {
            // Elapsed milliseconds: a start of 1000 and an end of 3500 give 2500, which is placed
            // between two decoded strings in the toast.
            final long j = currentTimeMillis2 - currentTimeMillis;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.showToast(AppRuntime.application,StringDecoder.decode("", "")+j+StringDecoder.decode("", ""),0);
                }
            });
        }
        // The player is updated only while the owner's host is a live VideoEditActivity that is
        // not finishing.
        if (owner.host!=null&&owner.host instanceof VideoEditActivity&&!owner.host.isFinishing()) {
            VideoEditActivity activity = (VideoEditActivity) owner.host;
            // With no player the fragment is never notified.
            if(activity.player==null)return;
            activity.player.setSourcePath(outputPath);
            if(callback!=null){
                // A non-null callback must be a VoiceEffectFragment, or this cast throws
                // ClassCastException.
                VoiceEffectFragment fragment = (VoiceEffectFragment) callback;
                fragment.handler.post(new ForwardingRunnable(fragment));
            }
        }
    }
}
