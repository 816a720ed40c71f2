/*
 * Has no fields; the constructor is private, so no instance exists outside the class.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$plurals {

    private R$plurals() {
    }
}
