package app.room.ui;

import app.callback.ResultListener;
import app.json.model2.ConfigGroup;
import app.listener2.Callback;

import util.strings.StringDecoder;

public final class RoomResultCallback implements ResultListener {
    public final Callback delegate;

    public RoomResultCallback(Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(int errorCode) {
        this.delegate.onResult(0, null);
    }

    @Override
    public void dispatch(int what, Object value) {
        ResultListener.DefaultImpls.dispatch(this, what, (ConfigGroup) value);
    }

    @Override
    public void onSuccess(Object config) {
        ConfigGroup result = (ConfigGroup) config;
        StringDecoder.a("", "");
        this.delegate.onResult(1, result);
    }
}
