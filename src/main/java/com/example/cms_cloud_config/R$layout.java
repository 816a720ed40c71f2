/*
 * Empty final class; the private constructor keeps it from being instantiated.
 */
package com.example.cms_cloud_config;

public final class R$layout {
  private R$layout() {}
}
