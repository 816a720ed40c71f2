/*
 * Holds nothing, and its private constructor keeps it from being instantiated.
 */
package com.vk.sdk;

public final class R$attr {
    private R$attr() {
    }
}
