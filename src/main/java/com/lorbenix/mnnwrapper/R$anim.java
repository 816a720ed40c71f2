/*
 * Memberless final class whose private constructor stops any code outside it from creating an
 * instance.
 */
package com.lorbenix.mnnwrapper;

public final class R$anim {
    private R$anim() {
    }
}
