/*
 * Empty final class whose private constructor blocks instantiation from other classes.
 */
package com.app.crash;

public final class R$style {
    private R$style() {}
}
