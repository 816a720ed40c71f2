/*
 * Groups bool resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$bool {
  private R$bool() {}
}
