/*
 * Declares no members; other code cannot create an instance because the constructor is private.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$drawable {

    private R$drawable() {
    }
}
