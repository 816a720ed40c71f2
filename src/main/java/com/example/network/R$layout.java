/*
 * Declares no fields; its private constructor prevents creating any instance.
 */
package com.example.network;

public final class R$layout {
    private R$layout() {
    }
}
