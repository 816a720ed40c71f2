package app.chat6;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

/**
 * Loads one member's avatar for the group avatar that GroupAvatarBuilder composes, and hands the
 * bitmap (null when it could not be loaded) to the builder's handler as message 1001.
 */
public class CardActionListener implements Runnable {
    public final GroupAvatarBuilder builder;
    public final String avatarUrl;

    public CardActionListener(GroupAvatarBuilder builder, String avatarUrl) {
        this.builder = builder;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        ImageUtils.loadImage(avatarUrl, builder.avatarSize, builder.avatarSize, new ImageUtils.ImageLoadListener() {
            @Override
            public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                deliver(bitmap);
            }

            @Override
            public void onLoadingFailed(String url, View view, StateHolder state) {
                deliver(null);
            }
        });
    }

    public final void deliver(Bitmap bitmap) {
        builder.avatarHandler.sendMessage(builder.avatarHandler.obtainMessage(1001, bitmap));
    }
}
