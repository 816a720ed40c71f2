/*
 * Groups integer resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$integer {
  private R$integer() {}
}
