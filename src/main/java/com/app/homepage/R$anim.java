/*
 * Declares no fields; its private constructor blocks creating instances from other classes.
 */
package com.app.homepage;

public final class R$anim {
    private R$anim() {}
}
