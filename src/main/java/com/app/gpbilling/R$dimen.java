/*
 * Groups dimen resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$dimen {
  private R$dimen() {}
}
