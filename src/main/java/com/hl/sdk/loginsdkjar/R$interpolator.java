/*
 * No members at all; the private constructor blocks every instantiation.
 */
package com.hl.sdk.loginsdkjar;

public final class R$interpolator {
    private R$interpolator() {
    }
}
