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
            fragment.contactAdapter.resetState();
            fragment.contactAdapter.clearItems();
            fragment.contactAdapter.addItems(fragment.contactList);
            fragment.contactAdapter.notifyChanged();
            fragment.indexBar.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(fragment.contactList.size() != 0 ? View.GONE : View.VISIBLE);
        } else {
            for (int i = 0; i < fragment.contactList.size(); i++) {
                FeedEntry entry = fragment.contactList.get(i);
                if (entry.contact.name.toLowerCase().contains(keyword.toLowerCase())) {
                    matches.add(entry);
                }
            }
            MsgContactAdapter adapter = fragment.contactAdapter;
            adapter.keyword = keyword;
            adapter.showResults(matches);
            fragment.indexBar.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(matches.size() != 0 ? View.GONE : View.VISIBLE);
        }
    }
}
