/*
 * Empty holder class whose private constructor blocks any instance being made.
 */
package com.vk.sdk;

public final class R$animator {
    private R$animator() {
    }
}
