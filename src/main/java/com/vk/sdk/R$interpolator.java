/*
 * Member-free final class; construction is blocked by its private constructor.
 */
package com.vk.sdk;

public final class R$interpolator {
    private R$interpolator() {
    }
}
