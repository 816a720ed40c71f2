/*
 * Holds nothing but a private constructor that prevents instantiation from other classes.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$interpolator {

    private R$interpolator() {
    }
}
