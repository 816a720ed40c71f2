/*
 * Empty apart from a private constructor, so no outside code can create an instance.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$integer {

    private R$integer() {
    }
}
