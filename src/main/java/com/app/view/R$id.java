/*
 * Lists no members; its private constructor keeps the class from being instantiated elsewhere.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$id {

    private R$id() {
    }
}
