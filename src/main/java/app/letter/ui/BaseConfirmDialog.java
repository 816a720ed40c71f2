/*
 * Confirmation dialog for removing a row from a blacklist list. onCreate sets the layout, routes
 * both buttons to onClick, styles the card, fixes the window size and picks title and button
 * strings from the owning adapter's mode. The cancel button only dismisses. The confirm button
 * reads the tapped row's PositionTag through the listener; when the fragment is usable and the row
 * has an item, it shows loading and sends a removal request chosen by the fragment's list type,
 * then dismisses.
 */
package app.letter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.letter.view.fragment.BlacklistFragment;
import com.hl.letter.view.fragment.BlacklistInputBridge;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.chat.ui.BlacklistEventForwarder;
import app.chat.ui.BlacklistItemForwarder;
import app.chat6.UrlHelper;
import app.contacts.BlacklistAdapter;
import app.contacts.GroupMemberContextView;
import app.contacts.ItemViewCallback;
import app.net3.UserManager;
import app.push3.PushNotificationManager;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.RoundRectDrawable;
import util.strings.StringDecoder;

public abstract class BaseConfirmDialog extends SafeDialog implements View.OnClickListener {
    public LMTextView cancelButton, confirmButton;
    public LMTextView titleView;
    public ConfirmListener listener;

    public BaseConfirmDialog(Context context) {
        super(context, R.style.hhzz);
    }

    @Override
    public void onClick(View v) {
        // R.id.aaaaaa is the view stored as cancelButton in onCreate, so this branch closes the
        // dialog with no other effect.
        if (v.getId() == R.id.aaaaaa) {
            dismiss();
        } else if (v.getId() == R.id.aawwmm) {
            if (this.listener != null) {
                // The listener must be an ItemViewCallback, or this cast throws
                // ClassCastException; its view's tag carries the row data and its owner is the
                // adapter.
                ItemViewCallback callback = (ItemViewCallback) this.listener;
                BlacklistAdapter.PositionTag tag = (BlacklistAdapter.PositionTag) callback.view.getTag();
                // A row without a tag sends no request, but the dialog is still dismissed at the
                // end.
                if (tag != null) {
                    BlacklistAdapter adapter = callback.owner;
                    BlacklistAdapter.BlacklistCallback adapterListener = adapter.callback;
                    if (adapterListener != null) {
                        // Copies the adapter's current mode into the tag, so the tag handed to the
                        // forwarders below carries the mode active at confirm time.
                        tag.mode = adapter.mode;
                        // The adapter callback must be a BlacklistInputBridge; the fragment it
                        // holds supplies the list type.
                        BlacklistFragment fragment = ((BlacklistInputBridge) adapterListener).fragment;
                        // Skipped when the fragment is not usable or the tag has no item.
                        if (fragment.isUsable() && tag.item != null) {
                            fragment.showLoading();
                            int listType = fragment.listType;
                            // List type 1 removes the user through PushNotificationManager with
                            // the current user's id, and list type 3 removes the member through
                            // UrlHelper; other types send nothing. Each request gets a forwarder
                            // built from the fragment and tag.
                            if (listType == 1) {
                                PushNotificationManager.getInstance().removeUser(tag.item.id,
                                        UserManager.instance.getUserId(),
                                        new BlacklistEventForwarder(fragment, tag));
                            } else if (listType == 3) {
                                UrlHelper.getInstance().removeMember(tag.item.id, "", 2,
                                        new BlacklistItemForwarder(fragment, tag));
                            }
                        }
                    }
                }
            }
            // Closes whether or not a request was sent, without waiting on the forwarder.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmxx);
        this.cancelButton = findViewById(R.id.aaaaaa);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton = findViewById(R.id.aawwmm);
        this.confirmButton.setOnClickListener(this);
        this.titleView = findViewById(R.id.hhzzoo);

        // The card background is a RoundRectDrawable with a 10dp value converted to pixels and a
        // colour parsed from StringDecoder output; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        RoundRectDrawable dock = new RoundRectDrawable(
                0,
                0xFFFFFFFF,
                Color.parseColor(StringDecoder.decode("", "")),
                DisplayUtils.dpToPx(10.0F)
        );
        findViewById(R.id.aayykk).setBackgroundDrawable(new ShapeDrawable(dock));
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Fixes the window at 288 by 180 dp, converted to pixels, instead of the theme's size.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.dpToPx(288.0F);
        lp.height = DisplayUtils.dpToPx(180.0F);
        window.setAttributes(lp);

        TextView cancel = this.cancelButton;
        TextView confirm = this.confirmButton;
        LMTextView title = this.titleView;
        // Reads the mode from this dialog's owner, seen as a GroupMemberContextView. Modes 1 and 3
        // share the cancel string but differ in title and confirm text; any other mode keeps the
        // layout's own text.
        int m = ((GroupMemberContextView) this).owner.mode;
        if (m == 1) {
            title.setAppText(R.string.aaeehh);
            cancel.setText(R.string.aaeeff);
            confirm.setText(R.string.aaeekk);
        } else if (m == 3) {
            title.setAppText(R.string.aaaajj);
            cancel.setText(R.string.aaeeff);
            confirm.setText(R.string.ffoocc);
        }
    }

    public interface ConfirmListener {
    }
}
