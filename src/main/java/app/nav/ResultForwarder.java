/*
 * Passes each result code and data unchanged to the owning ImageUploader's listener, read at call
 * time, and drops the result when none is set.
 */
package app.nav;

import app.listener2.Callback;

public class ResultForwarder implements Callback {
    public final ImageUploader owner;

    public ResultForwarder(ImageUploader imageUploader) {
        owner = imageUploader;
    }

    @Override
    public void onResult(int resultCode, Object resultData) {
        if (owner.listener != null) {
            owner.listener.onResult(resultCode, resultData);
        }
    }
}
