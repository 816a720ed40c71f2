package bridge;

import android.graphics.Bitmap;

/** The answer to a command sent to a live room: whether it was done, and the screenshot it took (or null). */
public interface CommandResultCallback {
    void onResult(boolean success, Bitmap bitmap);
}
