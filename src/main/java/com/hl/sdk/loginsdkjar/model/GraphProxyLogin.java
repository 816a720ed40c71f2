package com.hl.sdk.loginsdkjar.model;

/**
 * The data of a proxied sign-in answer.
 */
public interface GraphProxyLogin extends GraphObject {
    String getCaptcha();

    String getSsoToken();

    String getAccessToken();

    String getSid();
}
