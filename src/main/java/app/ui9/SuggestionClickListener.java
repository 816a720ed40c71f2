/*
 * Responds to a tap on a dropdown row by reading the text of the row's ddhhbb text view. It passes
 * that text to EmailSuggestView.replaceWithSuggestion along with the owner.
 */
package app.ui9;

import android.view.View;
import android.widget.AdapterView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.login2.EmailSuggestView;

/**
 * Item click handler for suggestion dropdown.
 * Applies selected suggestion to the input via callback.
 */
public class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final EmailSuggestView owner;

    public SuggestionClickListener(EmailSuggestView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LMTextView textView = view.findViewById(R.id.ddhhbb);
        // Rows without that text view are ignored, so the input stays unchanged.
        if (textView != null) {
            EmailSuggestView.replaceWithSuggestion(owner, textView.getText());
        }
    }
}
