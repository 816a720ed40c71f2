/*
 * Memberless class with a private constructor, so it is never instantiated.
 */
package com.hl.sdk.loginsdkjar;

public final class R$font {
    private R$font() {
    }
}
