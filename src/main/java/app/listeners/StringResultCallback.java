/*
 * WebView value callback that drops the string it receives; the DialogPanel passed in is not
 * stored.
 */
package app.listeners;

import android.webkit.ValueCallback;

import app.launch.DialogPanel;

public class StringResultCallback implements ValueCallback<String> {
    public StringResultCallback(DialogPanel dialogPanel) {
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
