/*
 * Contains no members, and its private constructor rules out instances.
 */
package com.example.cms_cloud_config;

public final class R$color {
  private R$color() {}
}
