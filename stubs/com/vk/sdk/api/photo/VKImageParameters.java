// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt; the data classes hold what they are given. VKImageParameters: c = the image type (f.a JPEG, f.b PNG), d = the JPEG quality from 0 to 1.
package com.vk.sdk.api.photo;

public class VKImageParameters {
    public f c = f.a;
    public float d = 1f;

    /** The image type: a = JPEG, b = PNG. */
    public enum f {
        a,
        b
    }
}
