/*
 * Groups string resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$string {
  private R$string() {}
}
