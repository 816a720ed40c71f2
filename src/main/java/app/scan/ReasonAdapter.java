package app.scan;

import android.graphics.Bitmap;

/** What a scan screen does with the scan's outcome: a decoded barcode (its picture and text), or no result. */
public interface ReasonAdapter {

    void onSuccess(Bitmap barcode, String resultContent);

    void onCancel();
}
