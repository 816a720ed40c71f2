/*
 * Hooks the image preview dialog's dismissal: it drops the holder's reference to its preview
 * bitmap and then notifies the holder's listener.
 */
package app.dialog5;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class BitmapReleaseListener implements BaseDialog.DismissListener  {
    public final ImagePreviewDialog holder;

    public BitmapReleaseListener(ImagePreviewDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(BaseDialog dialog)
    {
        // The listener is told only when a live bitmap was still held, so a recycled or already
        // cleared bitmap leaves it silent.
        if (holder.previewBitmap != null && !holder.previewBitmap.isRecycled())
        {
             holder.previewBitmap = null;

            if (holder.listener != null)
            {
                holder.listener.onDismiss();
            }
        }
    }
}
