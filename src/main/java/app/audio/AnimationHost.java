package app.audio;

import android.content.Context;

import java.io.File;

/**
 * The app's folders for downloaded media: LVHttpUtils downloads voice files into AUDIO_DIR and removes them
 * all with clearAudio; LVAndroidDeviceInfo keeps the RTC engine's config under CONFIG.
 */
public class AnimationHost {

    /** The folder of downloaded voice files. */
    public static final String AUDIO_DIR = "audio";

    /** The folder of the RTC engine's config files. */
    public static final String CONFIG = "config";

    /** The named folder under the app's files, made when it is not there yet; null without a context. */
    public static File getDirectory(Context context, String name) {
        if (context == null) {
            return null;
        }
        File directory = new File(context.getFilesDir(), name);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /** Deletes every downloaded voice file. */
    public static void clearAudio(Context context) {
        File directory = getDirectory(context, AUDIO_DIR);
        File[] files = directory != null ? directory.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
