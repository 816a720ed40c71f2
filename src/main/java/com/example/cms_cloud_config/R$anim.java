/*
 * Empty final class; its private constructor blocks creating any instance.
 */
package com.example.cms_cloud_config;

public final class R$anim {
  private R$anim() {}
}
