/*
 * Rejects any inserted text that contains a space by returning an empty replacement, which drops
 * the whole insertion rather than only the space. Other text goes through LengthFilter's
 * maximum-length check.
 */
package app.ui9;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import app.login2.LoginInputView;

/**
 * Input filter that enforces maximum length while rejecting input containing a space.
 */
public class NoSpaceLengthFilter extends InputFilter.LengthFilter {

    public NoSpaceLengthFilter(LoginInputView owner, int maxLength) {
        super(maxLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null or empty source, as in a deletion, skips the scan.
        if (!TextUtils.isEmpty(source)) {
            for (int i = start; i < end; i++) {
                if (" ".charAt(0) == source.charAt(i)) {
                    return "";
                }
            }
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
