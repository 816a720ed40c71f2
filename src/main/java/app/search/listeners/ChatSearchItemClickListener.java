/*
 * Reacts to a tap on a chat search result by closing the soft keyboard on the owning fragment and
 * then firing two event calls; the tapped position and id are not read.
 */
package app.search.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.hl.search.fragment.ChatSearchFragment;

import events.Event;

public class ChatSearchItemClickListener implements AdapterView.OnItemClickListener {

    public final ChatSearchFragment fra;

    public ChatSearchItemClickListener(ChatSearchFragment fra) {
        this.fra = fra;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fra.hideKeyboard();

        Event.onEvent("", "");
        Event.onEvent("", "");
    }
}
