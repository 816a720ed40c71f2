/*
 * Empty holder class whose private constructor stops it from being instantiated outside itself.
 */
package com.app.LMResource;

public final class R$string {
    private R$string() {
    }
}
