/*
 * Empty final class; the private constructor stops any instance being created outside it.
 */
package com.norravo.live.beamsdk;

public final class R$xml {
    private R$xml() {}
}
