/*
 * Memberless class; the private constructor stops anyone creating an instance.
 */
package com.hl.sdk.loginsdkjar;

public final class R$style {
    private R$style() {
    }
}
