/*
 * Filters the message contact list as the user types in the search box. After each edit it either
 * restores the fragment's full contacts list or builds a new list of the entries whose label
 * contains the query, and hands that list and the query to the adapter. Either way the index bar
 * is hidden, and the empty view shows only when the list now shown is empty.
 */
package app.chat.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.net3.FeedEntry;

import com.hl.letter.view.adapter.MsgContactAdapter;
import com.hl.letter.view.fragment.MsgContactFragment;

import java.util.ArrayList;

public class ContactSearchWatcher implements TextWatcher {
    public final MsgContactFragment fragment;
    
    public ContactSearchWatcher(MsgContactFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    
    @Override
    public void afterTextChanged(Editable s) {
        MsgContactFragment fragment = this.fragment;
        String keyword = s.toString();
        ArrayList<FeedEntry> matches = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            // Empty query: show the full contact list again
            fragment.adapter.query = "";
            fragment.adapter.clearItems();
            // The full list is rebuilt by clearing and adding, and the adapter is told to redraw
            // explicitly, unlike the filter branch, which hands its list to setContacts.
            fragment.adapter.addContacts(fragment.contacts);
            fragment.adapter.notifyDataSetChanged();
            fragment.indexBar.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(fragment.contacts.size() != 0 ? View.GONE : View.VISIBLE);
        } else {
            for (int i = 0; i < fragment.contacts.size(); i++) {
                FeedEntry entry = fragment.contacts.get(i);
                // Both sides are lower-cased before a plain substring test, so the query "an"
                // matches the label "Dan"; every entry needs a non-null info and label.
                if (entry.info.label.toLowerCase().contains(keyword.toLowerCase())) {
                    matches.add(entry);
                }
            }
            MsgContactAdapter adapter = fragment.adapter;
            adapter.query = keyword;
            adapter.setContacts(matches);
            fragment.indexBar.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(matches.size() != 0 ? View.GONE : View.VISIBLE);
        }
    }
}
