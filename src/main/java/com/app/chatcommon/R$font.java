/*
 * Empty final class with no members; the private constructor stops any instance being created.
 */
package com.app.chatcommon;

public final class R$font {
    private R$font() {
    }
}
