/*
 * Empty final class; its private constructor prevents any instance.
 */
package com.example.cms_cloud_config;

public final class R$xml {
  private R$xml() {}
}
