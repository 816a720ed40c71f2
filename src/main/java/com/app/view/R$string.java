/*
 * Contains no members and can't be instantiated elsewhere because its constructor is private.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$string {

    private R$string() {
    }
}
