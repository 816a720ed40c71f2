/*
 * Adapts a DataCallback answer to a Callback. Status 1 passes the value, cast to ConfigGroup, to
 * the delegate as onResult(1, group); any other status becomes onResult(0, null).
 */
package app.room.ui;

import app.json.model2.ConfigGroup;
import app.listener2.Callback;
import network.DataCallback;

import util.strings.StringDecoder;

public final class RoomResultCallback implements DataCallback {
    public final Callback delegate;

    public RoomResultCallback(Callback delegate) {
        this.delegate = delegate;
    }

    /**
     * The error code is dropped: the delegate learns of a failure only through result 0 and a null
     * value.
     */
    public void onFailure(int errorCode) {
        this.delegate.onResult(0, null);
    }

    /** The request's answer: status 1 and the config group, else a failure. */
    @Override
    public void onDataLoaded(int status, Object data) {
        dispatch(status, data);
    }

    public void dispatch(int what, Object value) {
        if (what == 1) {
            // A value that is not a ConfigGroup with status 1 throws ClassCastException at this
            // cast.
            onSuccess((ConfigGroup) value);
        } else {
            onFailure(what);
        }
    }

    public void onSuccess(Object config) {
        ConfigGroup result = (ConfigGroup) config;
        StringDecoder.a("", "");
        this.delegate.onResult(1, result);
    }
}
