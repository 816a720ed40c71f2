package app.net6;

import android.webkit.ValueCallback;

// Receives a string value and ignores it
public final class EmptyValueCallback implements ValueCallback {
    public static final EmptyValueCallback INSTANCE = new EmptyValueCallback();

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
    }
}
