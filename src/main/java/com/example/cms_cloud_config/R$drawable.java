/*
 * Holds nothing; its private constructor stops any object being created.
 */
package com.example.cms_cloud_config;

public final class R$drawable {
  private R$drawable() {}
}
