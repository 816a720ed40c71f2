/*
 * Loads an avatar from a URL when run and puts it into an AudienceSeatView. The seat's hint view
 * gets a blurred copy and its bottom bar gets the unblurred bitmap. Blurring happens inside the
 * load callback, and both view updates are posted to the seat's handler2, so they run on whatever
 * thread that handler serves. On failure a bundled drawable takes the loaded image's place on both
 * paths.
 */
package app.vcall.ninebeam;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.chat6.StateHolder;
import app.homepage.card.AudienceSeatView;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;

import app.dialog3.AvatarView;

public class AvatarLoader implements Runnable {
    public final String url;
    public final AudienceSeatView owner;
    /**
     * Picks AvatarView.Scene.HIVE_AVART instead of DEFAULT for the bottom bar in both callbacks.
     */
    public final boolean hiveAvatar;

    public AvatarLoader(AudienceSeatView owner, String url, boolean hiveAvatar) {
        this.owner = owner;
        this.url = url;
        this.hiveAvatar = hiveAvatar;
    }

    @Override
    public void run() {
        CommonsSDK.loadImage(url, new ImageUtils.ImageLoadListener() {
            @Override
            public void onLoadFailed(final String photoUrl, View area, StateHolder state) {
                // The cast assumes the bundled drawable is a BitmapDrawable; any other drawable
                // type throws ClassCastException here.
                final Bitmap def = ((BitmapDrawable)ResourceHelper.getInstance().getDrawable(R.drawable.aappaa)).getBitmap();
                // The fallback is blurred with blurScaled and the argument 2, while the success
                // path uses plain blur.
                final Bitmap resultBitmap = LMBitmapHelper.blurScaled(def, 2);
                owner.handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        owner.hintView.setImageBitmap(resultBitmap);
                        owner.bottomBar.setAvatarBitmap(def, (hiveAvatar ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT));
                    }
                });
            }

            @Override
            public void onLoadComplete(String photoUrl, View area, final Bitmap bitmap) {
                // The blur runs on the callback's thread before posting, so only the two view
                // assignments go through handler2.
                final Bitmap resultBitmap = LMBitmapHelper.blur(bitmap);
                owner.handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        owner.hintView.setImageBitmap(resultBitmap);
                        owner.bottomBar.setAvatarBitmap(bitmap, (hiveAvatar ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT));
                    }
                });
            }
        });
    }
}
