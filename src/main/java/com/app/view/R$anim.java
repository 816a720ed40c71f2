/*
 * Holds no members, and its private constructor stops any outside instantiation.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$anim {

    private R$anim() {
    }
}
