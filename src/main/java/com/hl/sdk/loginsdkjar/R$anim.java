/*
 * Holds no members; the private constructor stops any instance being created.
 */
package com.hl.sdk.loginsdkjar;

public final class R$anim {
    private R$anim() {
    }
}
