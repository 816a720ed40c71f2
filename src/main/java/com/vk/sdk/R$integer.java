/*
 * An empty class whose private constructor stops outside code making instances.
 */
package com.vk.sdk;

public final class R$integer {
    private R$integer() {
    }
}
