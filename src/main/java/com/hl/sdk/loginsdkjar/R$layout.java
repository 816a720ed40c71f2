/*
 * Holds no fields; its private constructor means no instance can exist.
 */
package com.hl.sdk.loginsdkjar;

public final class R$layout {
    private R$layout() {
    }
}
