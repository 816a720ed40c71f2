/*
 * Final class R$color with no members; its private constructor stops any outside instantiation.
 */
package com.app.infoc;

public final class R$color {
    private R$color() {}
}
