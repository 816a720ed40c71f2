/*
 * Empty class; its only constructor is private, so no instance exists.
 */
package com.hl.sdk.loginsdkjar;

public final class R$color {
    private R$color() {
    }
}
