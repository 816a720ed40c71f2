/*
 * Focus listener for the search field: gaining focus hides the empty header and shows the search
 * button. Losing focus brings the header back but leaves the button alone, and
 * ClearSearchClickListener is what hides it.
 */
package handlers;

import android.view.View;

import gamematch.MessageContactActivity;

public class SearchFocusListener implements View.OnFocusChangeListener {

    public final MessageContactActivity activity;

    public SearchFocusListener(MessageContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.emptyHeader.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        if(hasFocus) {
            activity.searchButton.setVisibility(View.VISIBLE);
        }
    }

}
