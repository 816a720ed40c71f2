/*
 * Defines no values, and the private constructor keeps other classes from instantiating it.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$color {

    private R$color() {
    }
}
