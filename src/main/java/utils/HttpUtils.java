package utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Helpers for response bodies: unpacks a gzip stream.
 */
public class HttpUtils {

    /** The bytes the gzip stream unpacks to, or null when it is not a readable gzip stream. */
    public static byte[] gunzip(InputStream input) {
        if (input == null) {
            return null;
        }
        try {
            GZIPInputStream gzip = new GZIPInputStream(input);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
