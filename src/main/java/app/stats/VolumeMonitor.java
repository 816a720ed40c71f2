/*
 * Tracks volume changes through a broadcast receiver. register() adds a VolumeReceiver for
 * volumeAction; when a matching broadcast names the music or accessibility stream, the receiver
 * reads the current music volume and passes it to the listener. unregister() removes the receiver
 * and clears the listener.
 */
package app.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

import app.common.util.StringHelper;

public class VolumeMonitor{
    final public static String volumeAction = StringHelper.convert("", "");

    static {
        StringHelper.convert("", "");
    }

    public interface VolumeListener{
        void onVolumeChanged(int vol);
    }

    public boolean registered;
    public Context context;
    public VolumeListener listener;
    public VolumeReceiver receiver;
    public AudioManager audioManager;

    public VolumeMonitor(Context context){
        this.registered = false;
        this.context = context;
        // Taken from the application context; if it is null the receiver never calls the listener.
        audioManager = (AudioManager)context.getApplicationContext().getSystemService(StringHelper.convert("", ""));
    }


    /**
     * Each call makes a new receiver and overwrites the field, so pair every call with unregister
     * before calling again.
     */
    public void register(){
        receiver = new VolumeReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(volumeAction);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void unregister() {
        if(this.registered){
            try{
                context.unregisterReceiver(receiver);
                listener = null;
                registered = false;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public static class VolumeReceiver extends BroadcastReceiver{
        /**
         * Held weakly so a registered receiver does not keep the monitor reachable; once the
         * monitor is collected, broadcasts are ignored.
         */
        public WeakReference<VolumeMonitor> monitorRef;
        public VolumeReceiver(VolumeMonitor p){
            this.monitorRef = new WeakReference<>(p);
        }

        @Override
        public void onReceive(Context context, Intent intent){
            // An intent without the extra yields -1, which matches neither stream.
            final int stream = intent.getIntExtra(StringHelper.convert("", ""), -1);

            if(StringHelper.convert("", "").equals(intent.getAction())){
                if(stream == AudioManager.STREAM_MUSIC || stream == AudioManager.STREAM_ACCESSIBILITY){
                    VolumeMonitor _this = monitorRef.get();
                    if(_this!=null && _this.listener!=null){
                        int current = -1;

                        if(_this.audioManager != null){
                            // The music stream's volume is reported even when the broadcast named
                            // the accessibility stream.
                            current = _this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }

                        if(current>=0){
                            _this.listener.onVolumeChanged(current);
                        }

                    }
                }
            }
        }
    }
}
