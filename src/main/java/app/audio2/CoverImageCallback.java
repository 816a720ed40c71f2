/*
 * Image-load listener for one cover image. When a bitmap arrives, it is scaled to 400 px wide,
 * wrapped with its source url and list index, and handed to the sticker view of the owning
 * loader's target, which is cast to VideoEditActivity. The activity's loading indicator is hidden
 * when loading completes, whether or not a bitmap came back, and also when loading starts.
 */
package app.audio2;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;
import com.lorvirio.recordlib.service.model.base.WrapBitmap;

import app.chat6.StateHolder;

import live.room.VideoEditActivity;

public class CoverImageCallback implements ImageUtils.ImageLoadListener
{
    public final ListLoader owner;
    
    public final int index;
    
    public final String url;
    
    public CoverImageCallback(ListLoader owner, String url, int index)
    {
        this.owner = owner;
        this.url = url;
        this.index = index;
    }
    
    @Override
    public void onLoadComplete(String s, View view, Bitmap bitmap)
    {
        // With no target set on the owner, the bitmap is dropped and no loading state changes.
        if (owner.target != null)
        {
            if (bitmap != null)
            {
                int bitmapWidth = bitmap.getWidth();
                // Width is fixed at 400 and height keeps the aspect ratio: an 800x600 bitmap
                // becomes 400x(600*400/800) = 400x300, and the int cast truncates any fraction.
                bitmap = LMBitmapHelper.scaleBitmap(bitmap, 400, (int) (bitmap.getHeight() * 400f / bitmapWidth), null, true);
                WrapBitmap wbitmap = new WrapBitmap(bitmap);
                wbitmap.setUrl(url);
                wbitmap.setIndex(index);
                VideoEditActivity act = (VideoEditActivity) owner.target;
                if (act.stickerView != null)
                {
                    act.stickerView.addBitmap(wbitmap);
                }
            }
            VideoEditActivity videoAct = (VideoEditActivity) owner.target;
            videoAct.hideLoading();
        }
    }

    @Override
    public void onLoadStarted(String s, View view, StateHolder stateholder)
    {
        // Reads the target once, so the null check and the cast use the same value.
        ListLoader.ItemTarget target = owner.target;
        if (target != null)
        {
            ((VideoEditActivity) target).hideLoading();
        }
    }
}
