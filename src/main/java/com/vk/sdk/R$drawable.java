/*
 * Member-free holder, with a private constructor so nothing outside can create one.
 */
package com.vk.sdk;

public final class R$drawable {
    private R$drawable() {
    }
}
