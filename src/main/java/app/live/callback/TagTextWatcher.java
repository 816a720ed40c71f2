/*
 * Text watcher for the song search box that rebuilds a keyword from the text after each edit. The
 * text is split into parts, and each non-empty part is cleaned by a chain of replacements and
 * written twice into a wrapped segment. Segments are joined with a separator and framed by a
 * prefix and suffix into the fragment's keyword. A non-empty keyword resets the song adapter and
 * calls loadSongs with true; empty input clears the song list.
 */
package app.live.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.live.ui3.SearchInputFragment;
import util.strings.StringDecoder;

import java.util.Objects;

public class TagTextWatcher implements TextWatcher {
    public final SearchInputFragment editorFragment;

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public TagTextWatcher(SearchInputFragment searchInputFragment) {
        this.editorFragment = searchInputFragment;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        String valueOf = String.valueOf(editable);
        String[] split = valueOf.split(StringDecoder.decode("", ""));
        // Empty text, or text where split yields no parts, takes the else branch and clears the
        // results.
        if (!TextUtils.isEmpty(editable) && split.length != 0) {
            SearchInputFragment searchInputFragment = this.editorFragment;
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            SearchInputFragment searchInputFragment2 = this.editorFragment;
            int i = SearchInputFragment.DEFAULT_TYPE;
            Objects.requireNonNull(searchInputFragment2);
            StringBuilder sb2 = new StringBuilder();
            for (int i2 = 0; i2 < split.length; i2++) {
                if (!TextUtils.isEmpty(split[i2])) {
                    // The nine replace calls run in order, and a later one can match text produced
                    // by an earlier one. Reordering them changes the result.
                    String replace = split[i2].replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    sb2.append(StringDecoder.decode("", ""));
                    sb2.append(replace);
                    sb2.append(StringDecoder.decode("", ""));
                    sb2.append(replace);
                    sb2.append(StringDecoder.decode("", ""));
                    // The separator is written after a part only when split has a later element.
                    if (i2 + 1 < split.length) {
                        sb2.append(StringDecoder.decode("", ""));
                    }
                }
            }
            sb.append(sb2.toString());
            sb.append(StringDecoder.decode("", ""));
            searchInputFragment.keyword = sb.toString();
            // loadSongs is called only when the finished keyword is non-empty, and the adapter is
            // reset just before it.
            if (!TextUtils.isEmpty(this.editorFragment.keyword)) {
                this.editorFragment.songAdapter.reset();
                this.editorFragment.loadSongs(true, this.editorFragment.keyword);
            }
        } else {
            // The list is emptied and the adapter notified before reset, so the view reflects the
            // cleared data.
            this.editorFragment.songs.clear();
            this.editorFragment.songAdapter.notifyDataSetChanged();
            this.editorFragment.songAdapter.reset();
        }
    }
}
