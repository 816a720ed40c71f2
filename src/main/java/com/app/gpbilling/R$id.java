/*
 * Groups id resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$id {
  private R$id() {}
}
