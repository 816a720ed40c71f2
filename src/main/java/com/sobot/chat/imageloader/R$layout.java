/*
 * Memberless holder; its private constructor stops any code outside from instantiating it.
 */
package com.sobot.chat.imageloader;

public final class R$layout {
    private R$layout() {}
}
