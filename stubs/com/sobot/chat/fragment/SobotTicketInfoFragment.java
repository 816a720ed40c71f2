/*
 * Stand-in for the customer-service chat SDK's list of the user's tickets (fragment): it holds
 * the list's adapter (p1), the ticket list title (s1) and the id it is for (q1), which the
 * app's item listener reads. The SDK's own screen is not rebuilt and no server is reached.
 */
package com.sobot.chat.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sobot.chat.api.model.SobotUserTicketInfo;

import java.util.List;

public class SobotTicketInfoFragment extends SobotBaseFragment {
    public TicketListAdapter p1;
    public String s1;
    public String q1;

    /** Shows the tickets, one line each. */
    public static class TicketListAdapter extends ArrayAdapter<SobotUserTicketInfo> {
        public final List<SobotUserTicketInfo> list;

        public TicketListAdapter(Context context, List<SobotUserTicketInfo> list) {
            super(context, android.R.layout.simple_list_item_1, list);
            this.list = list;
        }
    }
}
