package sound;

import android.media.SoundPool;

import app.flip.FrameAnimView;

/** Plays a frame animation's sound, at the animation's volume, once the sound pool has loaded it. */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final FrameAnimView view;

    public SoundLoadListener(FrameAnimView view) {
        this.view = view;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0 && sampleId == view.soundId) {
            view.soundStreamId = soundPool.play(sampleId, view.soundVolume, view.soundVolume, 1, 0, 1f);
        }
    }
}
