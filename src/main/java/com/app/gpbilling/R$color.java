/*
 * Groups color resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$color {
  private R$color() {}
}
