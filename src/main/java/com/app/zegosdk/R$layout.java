/*
 * No fields live here; the private constructor stops any instance being created.
 */
package com.app.zegosdk;

public final class R$layout {
  private R$layout() {
  }
}
