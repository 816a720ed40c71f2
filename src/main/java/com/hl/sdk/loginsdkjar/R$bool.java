/*
 * No fields or methods; the private constructor blocks creating instances.
 */
package com.hl.sdk.loginsdkjar;

public final class R$bool {
    private R$bool() {
    }
}
