/*
 * Click handler that empties the host's title field and hides the avatar view.
 */
package app.poster.edit;

import android.text.TextUtils;
import android.view.View;

import poster.PosterEditActivity;

public class ClearTextClickListener implements View.OnClickListener {
    public final PosterEditActivity host;

    public ClearTextClickListener(final PosterEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(final View view) {
        // When the field is already empty it does nothing, so repeated clicks neither reset the
        // text nor change visibility again.
        if (!TextUtils.isEmpty((CharSequence)this.host.titleEdit.getText().toString())) {
            this.host.titleEdit.setText((CharSequence)"");
            this.host.avatarView.setVisibility(8);
        }
    }
}
