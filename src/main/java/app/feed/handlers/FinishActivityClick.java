/*
 * Closes the image preview activity when the attached view is clicked.
 */
package app.feed.handlers;

import android.view.View;

import app.ui7.ImagePreviewActivity;

public class FinishActivityClick implements View.OnClickListener {

    public final ImagePreviewActivity owner;

    public FinishActivityClick(ImagePreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
