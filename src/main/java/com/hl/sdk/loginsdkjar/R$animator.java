/*
 * Memberless class whose private constructor prevents any instance from being made.
 */
package com.hl.sdk.loginsdkjar;

public final class R$animator {
    private R$animator() {
    }
}
