/*
 * Holds nothing; its constructor is private, so no code outside can create one.
 */
package com.vk.sdk;

public final class R$style {
    private R$style() {
    }
}
