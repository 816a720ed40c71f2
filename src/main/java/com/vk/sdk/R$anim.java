/*
 * Holds no members; its private constructor only stops anyone from creating it.
 */
package com.vk.sdk;

public final class R$anim {
    private R$anim() {
    }
}
