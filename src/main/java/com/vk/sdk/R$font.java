/*
 * Empty final class; its only constructor is private, so it is never instantiated.
 */
package com.vk.sdk;

public final class R$font {
    private R$font() {
    }
}
