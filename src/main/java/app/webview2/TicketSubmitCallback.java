/*
 * Handles the result of creating a ticket. Both outcomes clear the host's submitting flag first,
 * so another submit is allowed. When the first code matches, it shows a toast, hides the keyboard
 * and finishes the form with result code 104 carrying content, type and attachments; when the
 * second branch matches, it shows the server's message instead.
 */
package app.webview2;

import android.content.Intent;

import com.sobot.chat.api.model.CommonModel;

import app.tips.TipHelper;
import chatutil.DialogUtils;

import imageviewer.TicketFormActivity;

import app.download5.ResultCallback;

import app.boot.KeyResolver;

import app.stats3.KeyboardUtils;

// Ticket creation submit result handler.
public class TicketSubmitCallback implements ResultCallback {
    public final TicketFormActivity host;

    public TicketSubmitCallback(TicketFormActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        CommonModel model = (CommonModel) result;
        this.host.submitting = false;
        // A null model, or a code matching neither branch, leaves the form open with no message.
        if (model != null && KeyResolver.resolveKey("", "").equals(model.getCode())) {
            DialogUtils.makeToast(this.host.getBaseContext(), DialogUtils.getString(this.host.getBaseContext(), KeyResolver.resolveKey("", "")), 1000, DialogUtils.getIcon(this.host.getBaseContext(), KeyResolver.resolveKey("", ""))).show();
            TicketFormActivity ticketFormActivity = this.host;
            // Any exception while hiding the keyboard or building the result is swallowed, and the
            // form is then not finished.
            try {
                KeyboardUtils.hideKeyboard(ticketFormActivity.getCurrentFocus());
                Intent intent = new Intent();
                intent.putExtra(KeyResolver.resolveKey("", ""), ticketFormActivity.ticketContent);
                intent.putExtra(KeyResolver.resolveKey("", ""), ticketFormActivity.ticketType);
                intent.putExtra(KeyResolver.resolveKey("", ""), ticketFormActivity.ticketAttachments);
                ticketFormActivity.setResult(104, intent);
                ticketFormActivity.finish();
            } catch (Exception e) {
            }
        } else if (model != null && KeyResolver.resolveKey("", "").equals(model.getCode())) {
            TicketFormActivity ticketFormActivity2 = this.host;
            TipHelper.show(ticketFormActivity2, model.getMsg());
        }
    }

    @Override
    public void onFailure(Exception e, String message) {
        this.host.submitting = false;
        TipHelper.show(this.host.getApplicationContext(), message);
    }
}
