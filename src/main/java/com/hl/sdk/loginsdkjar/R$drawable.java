/*
 * Holds nothing; the private constructor keeps callers from creating an instance.
 */
package com.hl.sdk.loginsdkjar;

public final class R$drawable {
    private R$drawable() {
    }
}
