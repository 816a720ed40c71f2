/*
 * Defines no values, and the private constructor keeps it from being instantiated.
 */
package com.app.zegosdk;

public final class R$mipmap {
  private R$mipmap() {
  }
}
