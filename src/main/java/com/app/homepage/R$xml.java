package com.app.homepage;

/**
 * Declares no fields; its private constructor blocks creating instances from other classes.
 */
public final class R$xml {
    private R$xml() {}
}
