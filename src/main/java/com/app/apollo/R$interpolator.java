/*
 * Declares an empty holder class that cannot be instantiated and has no resource fields.
 */
package com.app.apollo;

public final class R$interpolator {
  private R$interpolator() {
  }
}
