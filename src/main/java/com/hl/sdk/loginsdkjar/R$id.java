/*
 * Declares no members; the private constructor prevents creating any instance.
 */
package com.hl.sdk.loginsdkjar;

public final class R$id {
    private R$id() {
    }
}
