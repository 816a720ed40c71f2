/*
 * Carries no fields or methods, and a private constructor blocks outside instantiation.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$font {

    private R$font() {
    }
}
