/*
 * Builds its whole view in code: the picture at full width above a row of one or two buttons. The
 * picture loads in the background from imageUrl. The confirm button opens the announcement's
 * address when there is one, then closes. Callers learn of the close through the dismissListener
 * field.
 */
package noticedialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;

import java.io.File;

/**
 * The app's announcement: its picture, a button that opens the announcement's page and one that closes it.
 * It cannot be cancelled otherwise.
 */
public class AnnouncementDialog extends Dialog {
    /**
     * Read when confirm is clicked, not copied into the click handler.
     */
    public final String url;
    public final String imageUrl;
    public final ImageView imageView;
    /**
     * Read at dismiss time, so it may be set any time before the dialog closes.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public AnnouncementDialog(final Context context, String url, String imageUrl, String confirmText, String cancelText) {
        super(context);
        this.url = url;
        this.imageUrl = imageUrl;
        // Together with the next line, back and a touch outside do nothing, so only the buttons
        // close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        // Keeps the picture's aspect ratio while its height wraps the content.
        imageView.setAdjustViewBounds(true);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty cancelText gives no cancel button, and confirm then fills the row alone.
        if (!TextUtils.isEmpty(cancelText)) {
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Width 0 with weight 1 splits the row evenly between the buttons present.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        Button confirm = new Button(context);
        confirm.setText(TextUtils.isEmpty(confirmText) ? context.getString(android.R.string.ok) : confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty address, confirm only closes the dialog.
                if (!TextUtils.isEmpty(AnnouncementDialog.this.url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AnnouncementDialog.this.url));
                    CommonsSDK.startActivitySafely(context, intent);
                }
                dismiss();
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
        // The dialog's own dismiss listener is taken here for forwarding; setting another from
        // outside would replace it and cut off dismissListener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        // Loading starts in the constructor; until it completes the picture stays empty.
        ImageUtils.loadImage(imageUrl, -1, -1, new ImageUtils.ImageLoadListener() {
            @Override
            public void onLoadComplete(String loaded, Bitmap bitmap, File file) {
                // A failed load (null bitmap) leaves the picture blank, with the buttons still
                // working.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
