/*
 * Text watcher that refilters the contact adapter after each edit. An empty query rebuilds the
 * full list with letter headers. Any other text keeps the contacts whose nickname contains it,
 * ignoring case, and passes them with the query to the adapter. In both cases the empty view and
 * the count text are toggled so that exactly one of them is visible.
 */
package handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.net3.FeedEntry;
import app.util2.BackgroundUtils;

import gamematch.MessageContactActivity;

import com.hl.letter.view.adapter.MsgContactAdapter;

import java.util.ArrayList;

public class ContactSearchWatcher extends BackgroundUtils.SimpleTextWatcher {

    public final MessageContactActivity activity;

    public ContactSearchWatcher(MessageContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        ArrayList<FeedEntry> filtered = new ArrayList<FeedEntry>();
        String query = s.toString();// 输入的内容

        // For the full list the four adapter calls run in this order: clear, add letter headers,
        // add all contacts, then removeRedundantHeaders.
        if (TextUtils.isEmpty(query)) {
            // 为空则显示全部
            activity.contactAdapter.clearItems();
            activity.contactAdapter.addLetterHeaders();
            activity.contactAdapter.addContacts(activity.contacts);
            activity.contactAdapter.removeRedundantHeaders();
            activity.emptyView.setVisibility(activity.contacts.size() == 0 ? View.VISIBLE : View.GONE);
            activity.countText.setVisibility(activity.contacts.size() == 0 ? View.GONE : View.VISIBLE);

        } else {

            // 开始过滤
            FeedEntry entry;
            for (int i = 0; i < activity.contacts.size(); i++) {
                entry = activity.contacts.get(i);
                // Both sides are lower-cased, so the query "Li" keeps nicknames "lily" and "Ali";
                // kept entries stay in the order of activity.contacts.
                if (entry.info.nickname.toLowerCase().contains(query.toLowerCase())) {
                    // 包含搜索的内容
                    filtered.add(entry);
                }
            }

            MsgContactAdapter adapter = activity.contactAdapter;
            // The query is stored on the adapter before setContacts, so it is already set when the
            // filtered list is applied.
            adapter.query = query;
            adapter.setContacts(filtered);

            activity.emptyView.setVisibility(filtered.size() == 0 ? View.VISIBLE : View.GONE);
            activity.countText.setVisibility(filtered.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
