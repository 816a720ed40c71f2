/*
 * No members are declared; the private constructor forbids any instances.
 */
package com.example.cms_cloud_config;

public final class R$id {
  private R$id() {}
}
