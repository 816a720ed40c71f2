/*
 * Empty class; its private constructor is all it has, so no instance can be created.
 */
package com.vk.sdk;

public final class R$xml {
    private R$xml() {
    }
}
