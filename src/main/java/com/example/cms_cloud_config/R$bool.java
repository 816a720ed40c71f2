/*
 * Empty final class; the private constructor prevents creating any instance.
 */
package com.example.cms_cloud_config;

public final class R$bool {
  private R$bool() {}
}
