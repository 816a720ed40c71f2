/*
 * Holds no fields, and its private constructor forbids creating an instance.
 */
package com.vk.sdk;

public final class R$layout {
    private R$layout() {
    }
}
