/*
 * Casts the received value to Boolean and forwards it to the wrapped callback, so a non-Boolean
 * value fails before the delegate sees it. The presenter argument is not kept.
 */
package com.valnelor.video.chat.youtube.uplive;

import android.webkit.ValueCallback;

public class BooleanCallbackAdapter implements ValueCallback {

    public final ValueCallback delegate;

    public BooleanCallbackAdapter(YouTubeUpPresenter presenter, ValueCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onReceiveValue(Object o) {
        Boolean can = (Boolean) o;
        delegate.onReceiveValue(can);
    }
}
