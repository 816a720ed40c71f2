/*
 * Empty holder; the private constructor keeps it from ever being instantiated.
 */
package com.vk.sdk;

public final class R$plurals {
    private R$plurals() {
    }
}
