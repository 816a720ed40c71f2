package com.twitter.sdk.android.core.internal.scribe;

/**
 * The app's own listener that sits in this package (not part of the Twitter kit): the calls that
 * app.analytics3.NoOpListener answers besides its other interfaces.
 */
public interface x_2 {
    boolean a();

    void b();

    void c();

    void e(Object obj);
}
