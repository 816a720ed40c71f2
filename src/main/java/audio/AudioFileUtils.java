package audio;

import android.content.Context;

import java.io.File;

public class AudioFileUtils {

    /**
     * The folder the real-time engine writes its call logs into and the log upload reads them from
     * (in the app's external files when there are any, else its internal files); null when it can't be made.
     */
    public static File getLogDir(Context context) {
        if (context == null) {
            return null;
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "rtc_log");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
