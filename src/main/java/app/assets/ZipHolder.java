/*
 * Owns the ZipFile opened by AssetFiles.openStream and closes it in finalize when the holder is
 * collected.
 */
package app.assets;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class ZipHolder {
    public ZipFile zipFile;

    @Override
    public void finalize() throws Throwable {
        if (null != zipFile) {
            try {
                zipFile.close();
                // Cleared only after a successful close.
                zipFile = null;
            } catch (final IOException ign) {
                ign.printStackTrace();
            }
        }

        super.finalize();
    }
}
