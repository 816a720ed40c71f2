/*
 * Has no fields, and its only constructor is private, so outside code cannot instantiate it.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$dimen {

    private R$dimen() {
    }
}
