/*
 * Declares an empty final class whose private constructor blocks instantiation.
 */
package com.hl.http.check;

public final class R$id
{
  private R$id()
  {
  }
}
