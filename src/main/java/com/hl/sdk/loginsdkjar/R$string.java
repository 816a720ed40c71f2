/*
 * Contains nothing but a private constructor, so it is never instantiated.
 */
package com.hl.sdk.loginsdkjar;

public final class R$string {
    private R$string() {
    }
}
