/*
 * Uninstantiable final class: private constructor, no fields, methods or nested types.
 */
package com.app.chat;

public final class R$raw {
    private R$raw() {
    }
}
