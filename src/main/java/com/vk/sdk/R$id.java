/*
 * Holds no members, and its private constructor blocks creating any instance.
 */
package com.vk.sdk;

public final class R$id {
    private R$id() {
    }
}
