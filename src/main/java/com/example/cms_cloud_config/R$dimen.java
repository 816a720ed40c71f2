/*
 * Empty final class; no instance can be made from outside.
 */
package com.example.cms_cloud_config;

public final class R$dimen {
  private R$dimen() {}
}
