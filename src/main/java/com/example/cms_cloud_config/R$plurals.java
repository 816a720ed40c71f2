/*
 * Declares no members; its private constructor blocks creating any instance.
 */
package com.example.cms_cloud_config;

public final class R$plurals {
  private R$plurals() {}
}
