package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioFileUtilsTest {

    @Test
    public void theCallLogFolderIsMadeInTheAppFilesAndIsTheSameForWriterAndUploader() throws Exception {
        // the rtc engine hands this path to its native logger, which writes into it without making it
        Context context = RuntimeEnvironment.getApplication();
        File dir = AudioFileUtils.getLogDir(context);
        assertTrue(dir.isDirectory());
        assertEquals(context.getExternalFilesDir(null), dir.getParentFile());

        // the log upload looks in the same folder, which is kept as it is
        File log = new File(dir, "call.log");
        assertTrue(log.createNewFile());
        assertEquals(dir, AudioFileUtils.getLogDir(context));
        assertTrue(log.exists());

        assertNull(AudioFileUtils.getLogDir(null));
    }
}
