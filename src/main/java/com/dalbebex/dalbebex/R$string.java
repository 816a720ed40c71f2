/*
 * Holds no resources, and the private constructor prevents instances.
 */
package com.dalbebex.dalbebex;

public final class R$string {
  private R$string() {}
}
