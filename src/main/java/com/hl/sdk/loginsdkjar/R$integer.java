/*
 * Empty class whose private constructor keeps it from being instantiated.
 */
package com.hl.sdk.loginsdkjar;

public final class R$integer {
    private R$integer() {
    }
}
