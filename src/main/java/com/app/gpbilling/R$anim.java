/*
 * Groups anim resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$anim {
  private R$anim() {}
}
