/*
 * Keeps the chat search result list in step with the search box: on every focus change of the
 * input, the list is shown when the box holds text and hidden when it is empty.
 */
package app.search.listeners;

import android.text.TextUtils;
import android.view.View;

import com.hl.search.fragment.ChatSearchFragment;

import events.Event;

public class ChatSearchFocusListener implements View.OnFocusChangeListener {

    public final ChatSearchFragment fra;

    public ChatSearchFocusListener(ChatSearchFragment fra) {
        this.fra = fra;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        Event.onEvent("", "");
        Event.onEvent("", "");

        // Both branches reach the same outcome, so gaining or losing focus each leaves the list
        // visible exactly when the input text is non-empty.
        if (hasFocus) {
            if (TextUtils.isEmpty(fra.searchInput.getText().toString())) {
                fra.resultListView.setVisibility(View.GONE);
            } else {
                fra.resultListView.setVisibility(View.VISIBLE);
            }
        } else {
            if (fra.searchInput.getText().length() != 0) {
                fra.resultListView.setVisibility(View.VISIBLE);
            } else {
                fra.resultListView.setVisibility(View.GONE);
            }
        }
    }
}
