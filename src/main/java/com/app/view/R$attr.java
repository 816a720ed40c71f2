/*
 * Has no fields or methods, and its constructor is private, blocking instantiation elsewhere.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$attr {

    private R$attr() {
    }
}
