/*
 * Final class with no members; its private constructor prevents creating any instance.
 */
package com.lorbenix.captcha;

public final class R$xml {

    private R$xml() {
    }
}
