// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt. m_2: what a VK share dialog posts, under the names the
// project uses: a = the attachment's link title, b = the link, c = the images to upload, d = photos already on VK,
// e = the post's text, f = the listener told how the share ended.
package com.vk.sdk.dialogs;

import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKUploadImage;

import app.vk.request.ApiError;

public class m_2 {
    public String a;
    public String b;
    public VKUploadImage[] c;
    public VKPhotoArray d;
    public String e;
    public c_2 f;

    /** Told when a share fails, with the error. */
    public interface c_2 {
        void a(ApiError error);
    }
}
