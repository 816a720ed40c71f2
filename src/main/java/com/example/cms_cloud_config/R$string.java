/*
 * Empty final class; the private constructor rules out any instance.
 */
package com.example.cms_cloud_config;

public final class R$string {
  private R$string() {}
}
