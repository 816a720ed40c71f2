/*
 * Contains nothing; the private constructor keeps outside code from instantiating it.
 */
package com.example.cms_cloud_config;

public final class R$style {
  private R$style() {}
}
