/*
 * Holds no fields; outside code cannot construct it, constructor being private.
 */
package com.example.cms_cloud_config;

public final class R$interpolator {
  private R$interpolator() {}
}
