/*
 * A fragment dialog for the live-room chat menu. createDialog builds it from the menu layout with
 * no background dimming. onRestoreState attaches the show, dismiss and cancel listeners and a
 * click handler for each row. Every handler gets this dialog and reaches the live-room fragment by
 * casting listener to DialogCallbackAdapter.
 */
package ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dialog5.UnreadBadgeView;
import app.banner4.ClickDispatcher;
import util.strings.StringDecoder;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public class ChatMenuDialog extends LMDialogFragmentProxy {

    public static final int DEFAULT_MODE;
    public UnreadBadgeView badgeView = null;
    /**
     * The handlers cast this to DialogCallbackAdapter to reach the fragment.
     */
    public ChatMenuListener listener;

    static {
        DEFAULT_MODE = 0;
        StringDecoder.decode("", "");
    }

    public interface ChatMenuListener {
    }

    public ChatMenuDialog(ChatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.dialog_chat_menu);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // A dim amount of 0 leaves the content behind the menu undimmed.
        params.dimAmount = 0.0F;
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Each listener keeps this dialog so it can reach the fragment through listener.
        onShowListener = new WishListShowListener(this);
        onDismissListener = new DialogDismissListener(this);
        onCancelListener = new DialogCancelListener(this);

        LinearLayout blockListView = (LinearLayout) findViewById4(R.id.layout_block_list);
        blockListView.setOnClickListener(new BlockListClickListener(this));

        ViewGroup rootView = (ViewGroup) findViewById4(R.id.layout_login_guard);
        LabelImageView loginGuardView = (LabelImageView) findViewById4(R.id.img_login_guard);
        loginGuardView.setOnClickListener(new LoginGuardClickListener(this));

        badgeView = (UnreadBadgeView) findViewById4(R.id.unread_badge);
        // The badge shows the first count when it is positive, else the second; for example 3
        // gives type 1 showing 3, while 0 gives type 2 showing letterNum.
        if (badgeView != null) {
            int chatMsgNewsize = ((ControllerView) StateHolder.getInstance().value).getPosition("");
            int letterNum = ((ControllerView) StateHolder.getInstance().value).getUnreadCount("");
            if (chatMsgNewsize > 0) {
                badgeView.setType(1);
                badgeView.setUnreadNum(chatMsgNewsize);
            } else {
                badgeView.setType(2);
                badgeView.setUnreadNum(letterNum);
            }
        }

        final ViewGroup rootView1 = (ViewGroup) findViewById4(R.id.layout_wish_list);
        LabelImageView mRoomWishListView = (LabelImageView) findViewById4(R.id.img_room_wish_list);
        mRoomWishListView.setOnClickListener(new WishListClickListener(this));

        LinearLayout infoView = (LinearLayout) findViewById4(R.id.layout_info);
        infoView.setOnClickListener(new ClickDispatcher(this, 27));
    }
}
