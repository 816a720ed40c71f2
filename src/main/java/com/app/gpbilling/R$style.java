/*
 * Groups style resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$style {
  private R$style() {}
}
