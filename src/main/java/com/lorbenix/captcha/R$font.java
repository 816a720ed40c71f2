/*
 * Contains no members beyond a private constructor, so it can never be instantiated.
 */
package com.lorbenix.captcha;

public final class R$font {

    private R$font() {
    }
}
