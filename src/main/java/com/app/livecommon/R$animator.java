/*
 * Declares an empty final class that cannot be instantiated from outside.
 */
package com.app.livecommon;

public final class R$animator {
    private R$animator() {}
}
