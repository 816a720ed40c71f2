/*
 * Empty holder with no fields; instantiation is blocked by the private constructor.
 */
package com.app.chatview;

public final class R$color {
    private R$color() {
    }
}
