/*
 * Defines a member-less final class that outside code cannot instantiate.
 */
package com.ralviria.recordlib;

public final class R$mipmap {
    private R$mipmap() {
    }
}
