/*
 * On a tap, logs report event 2022008 through ReportUtils. It then opens a ReportVideoDialog for
 * the draft using the adapter's context, with a ReportCallback that points back to this listener.
 */
package app.chat4;

import android.content.Context;
import android.view.View;

import com.hl.letter.message.rong.MessageJsonUtil;

import app.stats3.ReportUtils;
import app.legion.view.ReportVideoDialog;

public class ReportClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageJsonUtil.DraftInfo draft;
    public final ChatMessage message;

    public ReportClickListener(MessageAdapter adapter, MessageJsonUtil.DraftInfo draft, ChatMessage message) {
        this.adapter = adapter;
        this.draft = draft;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the dialog opens, so it is counted even if the user then
        // cancels.
        ReportUtils.report(2022008);
        Context context = adapter.context;
        new ReportVideoDialog(context, draft, new ReportCallback(this)).showDialog();
    }
}
