/*
 * Shows the host's avatar view only while the title field holds text, and records in host.enabled
 * whether that field is empty.
 */
package app.poster.edit;

import android.text.TextUtils;

import app.util2.ViewVisibility;
import poster.PosterEditActivity;

public class ClearButtonTextWatcher extends ViewVisibility.TextWatcherAdapter
{
    public final PosterEditActivity host;
    
    public ClearButtonTextWatcher(final PosterEditActivity host) {
        super();
        this.host = host;
    }
    
    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // Reads the title field directly and ignores the callback's text and position arguments,
        // so the check always uses the field's current content.
        this.host.enabled = TextUtils.isEmpty(this.host.titleEdit.getText());
        int n4;
        // Empty text gives 8 (View.GONE) and any text gives 0 (View.VISIBLE).
        if (this.host.enabled) {
            n4 = 8;
        }
        else {
            n4 = 0;
        }
        ViewVisibility.setVisibility(this.host.avatarView, n4);
    }
}
