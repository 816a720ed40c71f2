/*
 * Groups layout resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$layout {
  private R$layout() {}
}
