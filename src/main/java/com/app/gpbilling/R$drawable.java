/*
 * Groups drawable resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$drawable {
  private R$drawable() {}
}
