/*
 * Loads the current user's image through CommonsSDK and puts two bitmaps on screen: a processed
 * copy in the loading avatar view and the unprocessed bitmap in the labelled background view. The
 * loader reports through an anonymous listener. Each of its callbacks builds its bitmaps in the
 * callback itself. It then posts both view updates to the fragment's main handler, so the views
 * are only touched inside that posted runnable. When loading fails, a bundled drawable takes the
 * place of the loaded image.
 */
package app.live.room;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import app.net3.UserManager;
import app.assets.ResourceHelper;
import app.chat6.StateHolder;

public class AvatarLoadTask implements Runnable {
    public final LoadingImageView avatarView;
    public final LabelImageView backgroundView;
    public final GameRoomFragment fragment;

    public AvatarLoadTask(GameRoomFragment fragment, LoadingImageView loadingImageView, LabelImageView labelImageView) {
        this.fragment = fragment;
        avatarView = loadingImageView;
        backgroundView = labelImageView;
    }

    @Override
    public void run() {
        // getUser() is dereferenced without a check, so a current user must exist when the task
        // runs. Its nickname field is what the loader receives as the image key.
        CommonsSDK.loadImage(
                UserManager.instance.getUser().nickname,
                new ImageUtils.ImageLoadListener() {
                    // Falls back to the default drawable when loading fails.
                    @Override
                    public void onLoadFailed(String imageUri, View view, StateHolder stateHolder) {
                        // The cast assumes the resource resolves to a BitmapDrawable; any other
                        // drawable type throws ClassCastException here.
                        final Bitmap b = ((BitmapDrawable) ResourceHelper.getInstance().getDrawable(R.drawable.aappaa)).getBitmap();
                        // The avatar gets a copy scaled with factor 2 and the background keeps the
                        // original, the same avatar and background split as the success path.
                        final Bitmap fitBitmap = LMBitmapHelper.scaleBitmap(b, 2);
                        // Both setters run in one posted runnable, so the two views change
                        // together on the handler's thread.
                        fragment.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                avatarView.setImageBitmap(fitBitmap);
                                backgroundView.setImageBitmap(b);
                            }
                        });
                    }

                    @Override
                    public void onLoadComplete(String imageUri, View view, final Bitmap result) {
                        // The avatar gets the blurred copy and the background gets the untouched
                        // result.
                        final Bitmap blurred = LMBitmapHelper.blurBitmap(result);
                        fragment.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                avatarView.setImageBitmap(blurred);
                                backgroundView.setImageBitmap(result);
                            }
                        });
                    }
                });
    }
}
