/*
 * Declares nothing but a private constructor, so it cannot be instantiated.
 */
package com.hl.sdk.loginsdkjar;

public final class R$attr {
    private R$attr() {
    }
}
