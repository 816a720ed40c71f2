/*
 * Contains no members, and the private constructor rules out instantiation.
 */
package com.hl.sdk.loginsdkjar;

public final class R$dimen {
    private R$dimen() {
    }
}
