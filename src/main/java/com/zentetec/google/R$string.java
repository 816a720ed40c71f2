/*
 * Declares no members, and its private constructor prevents instantiation.
 */
package com.zentetec.google;

public final class R$string {
    private R$string() {
    }
}
