/*
 * Declares an empty final holder that cannot be subclassed or constructed from outside.
 */
package com.ralviria.recordlib;

public final class R$layout {
    private R$layout() {
    }
}
