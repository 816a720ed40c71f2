package com.ralviria.recordlib;

/**
 * No members and a private constructor, so this class cannot be instantiated.
 */
public final class R$xml {
    private R$xml() {
    }
}
