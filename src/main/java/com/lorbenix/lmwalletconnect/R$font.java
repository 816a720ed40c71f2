/*
 * It declares no values, and the private constructor means no instance can be created outside it.
 */
package com.lorbenix.lmwalletconnect;

public final class R$font {

    private R$font() {
    }
}
