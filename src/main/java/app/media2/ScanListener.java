/*
 * One shared listener is handed to media scans, so callers need not build one per scan.
 */
package app.media2;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ScanListener INSTANCE = new ScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        String.valueOf(uri);
    }
}
