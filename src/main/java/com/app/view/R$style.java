/*
 * Defines no values; only a private constructor, which blocks outside instantiation.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$style {

    private R$style() {
    }
}
