/*
 * Relays each callback to the ImageUploader's listener as it stands when called, and does nothing
 * while that listener is null.
 */
package app.nav;

import app.listener2.Callback;

public class ResultRelay implements Callback {
    public final ImageUploader owner;

    public ResultRelay(ImageUploader handler) {
        owner = handler;
    }

    @Override
    public void onResult(int param, Object obj) {
        if(owner.listener != null) {
            owner.listener.onResult(param, obj);
        }
    }
}
