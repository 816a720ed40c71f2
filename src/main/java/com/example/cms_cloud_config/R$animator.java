/*
 * Empty final class with no members; nothing can instantiate it.
 */
package com.example.cms_cloud_config;

public final class R$animator {
  private R$animator() {}
}
