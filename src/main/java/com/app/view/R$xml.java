/*
 * Holds no members and its private constructor prevents outside instantiation.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$xml {

    private R$xml() {
    }
}
