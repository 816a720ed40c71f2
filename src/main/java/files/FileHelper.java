package files;

import java.util.Locale;

/** File helpers of the customer-service chat. */
public class FileHelper {

    /** The type of a local file as the extension its name ends in ("mp4"), the key ChatUtils.getFileTypeCode maps to a type code. */
    public static String getMimeType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot == -1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
