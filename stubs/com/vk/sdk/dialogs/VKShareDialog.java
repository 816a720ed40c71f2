// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt. VKShareDialog: shows no dialog and posts nothing;
// show() answers on the main thread through the post's listener (m_2.f) with an ApiError of code -105 (the request
// could not be sent).
package com.vk.sdk.dialogs;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import app.vk.request.ApiError;

public class VKShareDialog {
    public final m_2 post;

    public VKShareDialog(m_2 post) {
        this.post = post;
    }

    public void show(FragmentManager manager, String tag) {
        final m_2.c_2 listener = post.f;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new ApiError(-105));
            }
        });
    }
}
