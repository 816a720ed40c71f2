/*
 * Loads an image from a URL and shows it two ways: a processed background copy in imageView and
 * the original bitmap in avatarView. If loading fails, a bundled drawable is used instead and
 * processed with createBackgroundWithFactor and a factor of 2. The bitmap work runs in the loader
 * callbacks, and only the two view updates are posted to the hint manager's handler.
 */
package app.vcall2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.chat6.StateHolder;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;

public class AvatarLoadRunnable implements Runnable
{
    public final  HostVCallHintManage hintManage;
    public final String imageUrl; //图片地址
    public final LoadingImageView imageView; //背景图片
    public final LabelImageView avatarView; //头像控件

    public AvatarLoadRunnable(HostVCallHintManage hintManage, String imageUrl, LoadingImageView imageView, LabelImageView avatarView)
    {
        this.hintManage = hintManage;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        this.avatarView = avatarView;
    }

    /**
     * run only starts the load. The views change later through the listener, possibly after run
     * has returned.
     */
    @Override
    public void run()
    {
        CommonsSDK.loadImage(imageUrl, new ImageUtils.ImageLoadListener() {
            @Override
            public void onLoadFailed(String imageUri, View view, StateHolder failReason){
                //加载失败，使用默认背景
                final Bitmap finalBitmap = ((BitmapDrawable)ResourceHelper.getInstance().getDrawable(R.drawable.aappaa)).getBitmap();
                //背景图处理
                final Bitmap blurBitmap = LMBitmapHelper.createBackgroundWithFactor(finalBitmap, 2);
                // Both bitmaps are final locals so the posted task can capture them. The views are
                // touched only inside that task.
                hintManage.handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //控件展示
                        imageView.setImageBitmap(blurBitmap);
                        //头像展示
                        avatarView.setImageBitmap(finalBitmap);
                    }
                });
            }

            @Override
            public void onLoadComplete(String imageUri, View view, final Bitmap finalBitmap){
                // Unlike the failure path, the loaded bitmap goes through createBackground, which
                // takes no factor.
                final Bitmap blurBitmap = LMBitmapHelper.createBackground(finalBitmap);
                hintManage.handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //展示背景
                        imageView.setImageBitmap(blurBitmap);
                        //头像展示
                        avatarView.setImageBitmap(finalBitmap);
                    }
                });
            }
        });
    }
}
