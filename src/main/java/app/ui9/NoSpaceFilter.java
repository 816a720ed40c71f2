/*
 * An input filter that rejects any insertion containing a space and otherwise applies the
 * inherited length cap.
 */
package app.ui9;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import app.login2.PhoneLoginView;

public class NoSpaceFilter extends InputFilter.LengthFilter {
    /**
     * Constructor.
     *
     * @param max The maximum length of the sequence.
     */
    public NoSpaceFilter(PhoneLoginView loginView, int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(!TextUtils.isEmpty(source)) {
            for(int index=start; index<end; ++index) {

                // A single space anywhere in the inserted range drops the whole chunk. For
                // example, pasting "12 34" inserts nothing.
                if (" ".charAt(0) == source.charAt(index)) {
                    // do not insert any space
                    return "";

                }
            }

        }

        // Space-free input falls through to LengthFilter, which trims it to the maximum length.
        return super.filter(source,start,end,dest,dstart,dend);
    }
}
