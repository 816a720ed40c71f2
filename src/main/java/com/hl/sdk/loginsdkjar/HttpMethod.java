package com.hl.sdk.loginsdkjar;

/**
 * The HTTP method of a login request.
 */
public enum HttpMethod {
    GET,
    POST
}
