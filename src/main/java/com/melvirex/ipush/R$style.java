/*
 * Declares no members; its private constructor means no instance can be created.
 */
package com.melvirex.ipush;

public final class R$style {
    private R$style() {
    }
}
