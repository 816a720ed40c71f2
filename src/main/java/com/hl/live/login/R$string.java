/*
 * Holds no members; outside code cannot create an instance of it.
 */
package com.hl.live.login;

public final class R$string {
    private R$string() {
    }
}
