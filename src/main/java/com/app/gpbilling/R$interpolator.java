/*
 * Groups interpolator resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$interpolator {
  private R$interpolator() {}
}
