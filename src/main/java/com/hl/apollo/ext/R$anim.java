/*
 * Declares no members besides a private constructor, so other classes cannot instantiate it.
 */
package com.hl.apollo.ext;

public final class R$anim {

  private R$anim() {
  }
}
