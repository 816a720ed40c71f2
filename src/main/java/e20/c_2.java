/*
 * Declares a final g_2 subclass that passes its node upward and shares an empty h_2 array.
 */
package e20;

import b20.h_2;

import h20.g_2;

public final class c_2 extends g_2 {
  public static final h_2[] b = new h_2[0];

  public c_2(b20.c_2 node) {
    super(node);
  }
}
