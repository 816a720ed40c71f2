/*
 * Turns a gift ranking response into GiftListEntry objects and shows them in the rank fragment.
 * Parsing runs on the calling thread. Replacing the fragment's items and switching between the
 * empty view and the refresh layout is posted to the fragment's uiHandler.
 */
package gift.panel;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.strings.StringDecoder;
import renvatia.GiftListEntry;
import java.util.ArrayList;
import app.listener2.Callback;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListResultCallback implements Callback {
    public final GiftRankFragment fragment;

    public ListResultCallback(GiftRankFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onResult(int type, Object message) {
        // The list starts empty, so a message that is not a JSONObject, or a type other than 1,
        // still posts an empty list, which clears the fragment and shows the empty view.
        ArrayList localList = new ArrayList();
        if ((message instanceof JSONObject) && type == 1) {
            // JSON keys are read through StringDecoder.decode. If the array is missing, the list
            // stays empty.
            JSONArray arr = ((JSONObject) message).optJSONArray(StringDecoder.decode("", ""));
            if (arr != null) {
                for (int i = 0; i < arr.length(); ++i) {
                    // Each array element becomes one entry, in array order. optInt and optString
                    // return 0 and an empty string when a key is absent.
                    JSONObject obj = arr.optJSONObject(i);
                    GiftListEntry entry = new GiftListEntry();
                    obj.optLong(StringDecoder.decode("", ""));
                    entry.rank = obj.optInt(StringDecoder.decode("", ""));
                    entry.count = obj.optInt(StringDecoder.decode("", ""));
                    entry.url = obj.optString(StringDecoder.decode("", ""));
                    entry.state = obj.optInt(StringDecoder.decode("", ""));
                    obj.optString(StringDecoder.decode("", ""));
                    entry.type = obj.optInt(StringDecoder.decode("", ""));
                    entry.subtitle = obj.optString(StringDecoder.decode("", ""));
                    entry.title = obj.optString(StringDecoder.decode("", ""));
                    obj.optInt(StringDecoder.decode("", ""));
                    obj.optString(StringDecoder.decode("", ""));
                    entry.name = obj.optString(StringDecoder.decode("", ""));
                    entry.icon = obj.optString(StringDecoder.decode("", ""));
                    localList.add(entry);
                }
            }
        }
        // This final local lets the anonymous Runnable capture the parsed list.
        final ArrayList entries = localList;
        this.fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing before addAll replaces the contents, so each result overwrites the
                // previous one instead of being appended.
                ListResultCallback.this.fragment.items.clear();
                ListResultCallback.this.fragment.items.addAll(entries);
                // With zero entries, the empty view is shown and the refresh layout hidden.
                // Otherwise the empty view is hidden, the adapter is told the data changed, and
                // the refresh layout is shown and refreshed.
                if (ListResultCallback.this.fragment.items.size() <= 0) {
                    // Each view is null-checked, so the update still runs when some views do not
                    // exist.
                    if (ListResultCallback.this.fragment.emptyView != null)
                        ListResultCallback.this.fragment.emptyView.setVisibility(View.VISIBLE);
                    if (ListResultCallback.this.fragment.refreshLayout != null)
                        ListResultCallback.this.fragment.refreshLayout.setVisibility(View.GONE);
                } else {
                    if (ListResultCallback.this.fragment.emptyView != null)
                        ListResultCallback.this.fragment.emptyView.setVisibility(View.GONE);
                    if (ListResultCallback.this.fragment.rankAdapter != null)
                        ListResultCallback.this.fragment.rankAdapter.notifyDataSetChanged();
                    if (ListResultCallback.this.fragment.refreshLayout != null) {
                        ListResultCallback.this.fragment.refreshLayout.setVisibility(View.VISIBLE);
                        ListResultCallback.this.fragment.refreshLayout.refresh();
                    }
                }
            }
        });
    }
}
