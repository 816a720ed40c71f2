// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt; the data classes hold what they are given. VKPhotoArray: a = the photos.
package com.vk.sdk.api.model;

import java.util.ArrayList;

public class VKPhotoArray {
    public final ArrayList<VKApiPhoto> a = new ArrayList<>();
}
