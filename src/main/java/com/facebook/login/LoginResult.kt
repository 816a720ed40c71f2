package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * The result of a login.
 *
 * @param accessToken                         The new access token.
 * @param authenticationToken                 The new authentication token, if any.
 * @param recentlyGrantedPermissions          The permissions that were recently granted.
 * @param recentlyDeniedPermissions           The permissions that were recently declined.
 */
data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions : Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
