/*
 * Contains no members; the private constructor means no instance is created outside it.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$bool {

    private R$bool() {
    }
}
