/*
 * Puts a gift icon into a character range of a dialog's text when an image load ends, then shows
 * the updated text in the dialog's content view. On success the loaded bitmap is used; on failure
 * a bundled drawable takes its place, so the range gets an icon either way. Both paths size the
 * icon identically.
 */
package app.gift.guide;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import app.chat6.StateHolder;
import app.AppRuntime;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.guide.NewUserShowGiftFraGuideDialog;

public class GiftImageLoadCallback implements ImageUtils.ImageLoadListener {

    public final NewUserShowGiftFraGuideDialog dialog;
    public final SpannableString text;
    public final int start;
    /**
     * The range [start, end) must lie inside text, or setSpan throws IndexOutOfBoundsException.
     */
    public final int end;

    public GiftImageLoadCallback(NewUserShowGiftFraGuideDialog dialog, SpannableString text, int start, int end) {
        this.dialog = dialog;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override // com.hl.live.utils.classload.ImageUtils.ImageLoadListener
    public void onLoadFailed(String str, View view, StateHolder stateHolder) {
        Drawable drawable2 = ResourceHelper.getInstance().getDrawable(R.drawable.aarrrr);
        ImageSpan imageSpan2 = new ImageSpan(drawable2, 0);
        Rect bounds2 = imageSpan2.getDrawable().getBounds();
        // Keeps the left edge, moves the top to 0 and makes the icon 15 dp square, matching a
        // loaded bitmap's size.
        imageSpan2.getDrawable().setBounds(bounds2.left, 0, bounds2.left + DisplayUtils.dpToPx(15.0f), DisplayUtils.dpToPx(15.0f));
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; text is changed in place and then handed back to
        // the view.
        text.setSpan(imageSpan2, start, end, 17);
        dialog.contentView.setAppText(text);
    }

    @Override // com.hl.live.utils.classload.ImageUtils.ImageLoadListener
    public void onLoadComplete(String str, View view, Bitmap bitmap) {
        ImageSpan imageSpan = new ImageSpan(AppRuntime.application, bitmap, 0);
        Rect bounds = imageSpan.getDrawable().getBounds();
        imageSpan.getDrawable().setBounds(bounds.left, 0, bounds.left + DisplayUtils.dpToPx(15.0f), DisplayUtils.dpToPx(15.0f));
        text.setSpan(imageSpan, start, end, 17);
        dialog.contentView.setAppText(text);
    }
}
