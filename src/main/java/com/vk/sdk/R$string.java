/*
 * A class with no members, whose private constructor prevents any instance.
 */
package com.vk.sdk;

public final class R$string {
    private R$string() {
    }
}
