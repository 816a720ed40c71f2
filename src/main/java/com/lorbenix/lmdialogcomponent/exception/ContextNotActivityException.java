/*
 * Checked exception whose message KeyCombiner builds from two string parts.
 */
package com.lorbenix.lmdialogcomponent.exception;

import app.lang.KeyCombiner;

public class ContextNotActivityException extends Exception {

    public ContextNotActivityException() {
        super(KeyCombiner.combine(
                "",
                ""
        ));
    }
}
