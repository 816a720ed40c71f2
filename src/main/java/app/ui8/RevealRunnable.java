/*
 * Makes the dialog's content and action button visible, enables the button, and starts loading the
 * default image through the dialog's image loader, skipping each step whose view or loader is
 * null.
 */
package app.ui8;

import android.net.Uri;
import android.view.View;

import app.dialog4.GameInfoDialog;

import com.highlive.live.R;

public class RevealRunnable implements Runnable {
    public final GameInfoDialog host;

    public RevealRunnable(GameInfoDialog gameInfoDialog) {
        this.host = gameInfoDialog;
    }

    @Override
    public void run() {
        if (this.host.contentView != null) {
            this.host.contentView.setVisibility(View.VISIBLE);
        }
        if (this.host.actionButton != null) {
            this.host.actionButton.setVisibility(View.VISIBLE);
            if (this.host.actionButton != null) {
                this.host.actionButton.setEnabled(true);
            }
        }
        Uri uri;
        if (this.host.imageLoader != null) {
            // The drawable id is first turned into a Uri, which is what loadUri takes.
            uri = this.host.imageLoader.resourceUri(R.drawable.default_image);
            this.host.imageLoader.loadUri(uri, null);
        }
    }
}
