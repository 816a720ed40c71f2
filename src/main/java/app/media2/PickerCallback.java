/*
 * Hooks the picking flow uses to start activities, reach the current picker, and report crop,
 * selection, cancel or message results.
 */
package app.media2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public interface PickerCallback {
    void startActivityForResult2(Intent intent, int code);
    Activity getActivity2();
    PhotoPicker getPicker();
    void onImageCropped(Uri uri);
    void onImageSelected(Uri uri);
    void onCancel();
    void showMessage(String message);
}
