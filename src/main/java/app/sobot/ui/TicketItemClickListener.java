/*
 * Opens TicketActivity for a tapped row, passing the SobotTicketInfoFragment's q1 and s1 values
 * and the ticket at that position in p1.list. After the launch it clears the ticket's new flag and
 * calls p1.notifyDataSetChanged.
 */
package app.sobot.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sobot.chat.api.model.SobotUserTicketInfo;
import com.sobot.chat.fragment.SobotTicketInfoFragment;

import imageviewer.TicketActivity;

import java.util.List;

public class TicketItemClickListener implements AdapterView.OnItemClickListener {
    public final SobotTicketInfoFragment ticketFragment;

    public TicketItemClickListener(SobotTicketInfoFragment fragment) {
        this.ticketFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<SobotUserTicketInfo> ticketInfo = ticketFragment.p1.list;

        // With a null list the ticket stays null and is put into the intent as a null extra.
        SobotUserTicketInfo ticket = null;
        if (ticketInfo != null) {
            ticket = ticketInfo.get(position);
        }

        Context context = this.ticketFragment.getContext();
        String title = ticketFragment.s1;
        String tid = ticketFragment.q1;
        Intent intent = new Intent(context, TicketActivity.class);
        intent.putExtra(TicketActivity.EXTRA_TID, tid);
        intent.putExtra(TicketActivity.EXTRA_TITLE, title);
        intent.putExtra(TicketActivity.EXTRA_TICKET, ticket);
        // Request code 1 is the value the fragment's onActivityResult receives when TicketActivity
        // returns.
        ticketFragment.startActivityForResult(intent, 1);
        // The flag is cleared on the same object held in p1.list, so the notify call below sees
        // the change.
        ticket.setNewFlag(false);
        ticketFragment.p1.notifyDataSetChanged();
    }
}
