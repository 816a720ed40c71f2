/*
 * Groups animator resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$animator {
  private R$animator() {}
}
