/*
 * Builds the presenter's SoundPool on its first run and loads one sound from the app assets into
 * it, storing the sound id on the presenter.
 */
package app.vcall.ninebeam;

import android.media.AudioAttributes;
import android.media.SoundPool;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

// Creates the sound pool once and loads a sound from the app assets.
public class SoundLoader implements Runnable {
    public final NineBeamVcallPresenter vcall;
    public SoundLoader(NineBeamVcallPresenter vcall) {
        this.vcall = vcall;
    }

    @Override
    public void run() {
        // Any later run finds the pool and returns, so a failed load is not tried again.
        if (vcall.soundPool == null) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // Two streams allow two sounds to play at once.
            builder.setMaxStreams(2);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            // Legacy stream type 3 is AudioManager.STREAM_MUSIC.
            attrBuilder.setLegacyStreamType(3);
            builder.setAudioAttributes(attrBuilder.build());
            SoundPool pool = vcall.soundPool = builder.build();
            try {
                // Priority 1 is passed to load; if opening the asset throws, soundId keeps its
                // previous value.
                vcall.soundId = pool.load(ResourceHelper.getInstance().getAssets().openFd(StringDecoder.decode("", "")), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
