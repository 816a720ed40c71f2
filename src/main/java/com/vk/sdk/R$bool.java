/*
 * A member-free class; the private constructor means no instance can exist.
 */
package com.vk.sdk;

public final class R$bool {
    private R$bool() {
    }
}
