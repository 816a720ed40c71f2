/*
 * Gives the contact screen its search look when the search field gains focus: the index bar hides,
 * the search button shows, the background turns white, and the field gets another background and
 * hint color. Losing focus changes nothing here; SearchClearClickListener restores the normal
 * look.
 */
package app.chat.ui;

import android.graphics.Color;
import android.view.View;

import com.highlive.live.R;
import com.hl.letter.view.fragment.MsgContactFragment;

import app.text.TextDecoder;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final MsgContactFragment fragment;
    
    public SearchFocusListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.indexBar.setVisibility(View.GONE);
            fragment.searchButton.setVisibility(View.VISIBLE);
            fragment.contentView.setBackgroundColor(Color.WHITE);
            fragment.searchInput.setBackgroundResource(R.drawable.aaddhh);
            fragment.searchInput.setHintTextColor(Color.parseColor(TextDecoder.decode("", "")));
        }
    }
}
