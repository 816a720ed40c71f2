/*
 * Declares a final class with no members; its private constructor blocks instantiation.
 */
package com.zentevex.webviewcache;

public final class R$attr {
  private R$attr() {}
}
