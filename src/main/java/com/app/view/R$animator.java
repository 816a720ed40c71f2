/*
 * Declares only a private constructor, so no other class can instantiate it.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$animator {

    private R$animator() {
    }
}
