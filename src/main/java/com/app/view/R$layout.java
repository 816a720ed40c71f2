/*
 * Declares no members, and its private constructor stops other classes from instantiating it.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$layout {

    private R$layout() {
    }
}
