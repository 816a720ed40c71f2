/*
 * Groups attr resource ids; the private constructor blocks instantiation.
 */
package com.app.gpbilling;

public final class R$attr {
  private R$attr() {}
}
