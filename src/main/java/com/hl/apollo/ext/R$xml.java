package com.hl.apollo.ext;

/**
 * Declares no members; final with a private constructor, so it is never instantiated.
 */
public final class R$xml {

  private R$xml() {
  }
}
