/*
 * Declares a final class with no members that outside code cannot instantiate.
 */
package com.ralviria.recordlib;

public final class R$animator {
    private R$animator() {
    }
}
