/*
 * Empty final class, and its private constructor prevents any construction.
 */
package com.vk.sdk;

public final class R$color {
    private R$color() {
    }
}
