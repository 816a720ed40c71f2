/*
 * Completes a toggle request started from a type-1 row of ContactAdapter. onFailure always
 * re-enables the toggle on a posted runnable and uses its boolean argument to set the toggle's
 * drawable and tag, the contact's selected flag and the adapter's invitedIds. onSuccess only
 * re-enables the toggle.
 */
package app.invite3;

import com.highlive.live.R;
import com.hl.user.recommend.presenter.BO.RecContactBO;

import app.widget5.BitmapSafeImageView;

import app.dialog10.ResultCallback;

import app.report4.AppUtils;

import app.task5.MainHandler;

import app.utils.AppHelper;

public class ContactCallback implements ResultCallback {
    public final ContactAdapter adapter;
    public final RecContactBO contact;
    public final BitmapSafeImageView button;

    public ContactCallback(ContactAdapter adapter, RecContactBO bo, BitmapSafeImageView imageView) {
        this.adapter = adapter;
        this.contact = bo;
        this.button = imageView;
    }

    @Override
    public void onSuccess(Object result, boolean cancelled) {
        // The toggle is re-enabled only while the adapter's activity exists and is neither
        // destroyed nor finishing.
        if (adapter.activity != null && !adapter.activity.isDestroyed() && !adapter.activity.isFinishing()) {
            AppUtils.getHandler(adapter.activity).post(new Runnable() {
                public void run() {
                    button.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onFailure(Object result, boolean cancelled) {
        MainHandler.post2(new Runnable() {
            public void run() {
                // true marks the contact as selected, adds its name to invitedIds and records
                // event 8 with that name; false removes the name and shows the off drawable.
                if (cancelled) {
                    adapter.invitedIds.add(contact.name);
                    button.setImageResource(R.drawable.ccjjff);
                    button.setTag(R.drawable.ccjjff);
                    AppHelper.recordEvent(8, contact.name, 0);
                } else {
                    adapter.invitedIds.remove(contact.name);
                    button.setImageResource(R.drawable.bbkkcc);
                    button.setTag(R.drawable.bbkkcc);
                }
                contact.selected = cancelled;
                button.setEnabled(true);
            }
        });
    }
}
