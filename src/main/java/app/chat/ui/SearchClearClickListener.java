/*
 * Takes the contact screen out of search mode: it clears focus and text from the search field,
 * hides the search button, posts a HideKeyboardTask for the fragment and view, shows the index bar
 * again, scrolls to the top, and restores the field's normal background, hint color and search
 * icon.
 */
package app.chat.ui;

import android.graphics.Color;
import android.view.View;

import com.highlive.live.R;
import com.hl.letter.view.fragment.MsgContactFragment;

import app.assets.ResourceHelper;
import app.text.TextDecoder;

public class SearchClearClickListener implements View.OnClickListener {
    public final MsgContactFragment fragment;
    
    public SearchClearClickListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.searchInput.clearFocus();
        fragment.searchInput.getText().clear();
        fragment.searchButton.setVisibility(View.GONE);
        fragment.contentView.setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.vvxx));
        // Posting runs the task on a later pass of the view's message queue, after this click has
        // been handled.
        v.post(new HideKeyboardTask(fragment, v));
        fragment.indexBar.setVisibility(View.VISIBLE);
        fragment.recyclerView.scrollToPosition(0);
        // This replaces the background color set a few lines up, so only the parsed color stays on
        // the content view.
        fragment.contentView.setBackgroundColor(Color.parseColor(TextDecoder.decode("", "")));
        fragment.searchInput.setBackgroundResource(R.drawable.bbllee);
        fragment.searchInput.setHintTextColor(Color.parseColor(TextDecoder.decode("", "")));
        fragment.searchLayout.setImageResource(R.drawable.ccffbb);
    }
}
