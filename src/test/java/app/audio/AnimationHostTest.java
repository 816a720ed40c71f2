package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AnimationHostTest {

    @Test
    public void clearAudioEmptiesTheVoiceFolderOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // LVHttpUtils downloads into the folder only when it exists as a folder
        File audio = AnimationHost.getDirectory(context, AnimationHost.AUDIO_DIR);
        assertTrue(audio.isDirectory());
        assertEquals(context.getFilesDir(), audio.getParentFile());
        assertNull(AnimationHost.getDirectory(null, AnimationHost.AUDIO_DIR));

        File config = new File(AnimationHost.getDirectory(context, AnimationHost.CONFIG), "rtc.cfg");
        assertTrue(config.createNewFile());
        assertTrue(new File(audio, "a.mp3").createNewFile());
        assertTrue(new File(audio, "b.aac").createNewFile());

        AnimationHost.clearAudio(context);
        assertEquals(0, audio.listFiles().length);
        assertTrue(config.exists());
    }
}
