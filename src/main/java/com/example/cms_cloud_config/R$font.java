/*
 * Empty final class; the private constructor blocks every outside instantiation.
 */
package com.example.cms_cloud_config;

public final class R$font {
  private R$font() {}
}
