/*
 * Empty final class whose private constructor prevents any instance creation.
 */
package com.example.cms_cloud_config;

public final class R$integer {
  private R$integer() {}
}
