// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt; the data classes hold what they are given. g_2: the base of the project's upload requests.
package com.vk.sdk.api;

public abstract class g_2 {
}
