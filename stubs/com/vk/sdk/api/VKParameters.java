// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt; the data classes hold what they are given. VKParameters: a request's named parameters.
package com.vk.sdk.api;

import java.util.LinkedHashMap;

public class VKParameters extends LinkedHashMap<String, Object> {
}
