/*
 * Holds no fields; the private constructor keeps every caller from instantiating it.
 */
package com.vk.sdk;

public final class R$dimen {
    private R$dimen() {
    }
}
