/*
 * Has no fields; only a private constructor, which blocks instantiation.
 */
package com.app.zegosdk;

public final class R$xml {
  private R$xml() {
  }
}
