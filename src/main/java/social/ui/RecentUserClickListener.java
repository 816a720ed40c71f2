/*
 * Handles a tap on a recent user's avatar. It records the tap with a code that depends on the
 * item's isSelf flag. It then opens a chat with that user when ChatHelper.appendForResult agrees,
 * or shows a ShareDialog otherwise.
 */
package social.ui;

import android.view.View;
import android.view.Window;

import androidx.browser.trusted.p_2;

import app.dispatch.ChatHelper;
import app.ui.anim.CommonHelper;
import app.dialogs.ShareDialog;
import app.model16.ContentItem;
import app.settings3.PrefsStore;
import app.net3.UserManager;

public class RecentUserClickListener implements View.OnClickListener {
    public final ContentItem item;
    public final RecentUserView.RecentUserViewHolder holder;

    public RecentUserClickListener(RecentUserView.RecentUserViewHolder holder, ContentItem item) {
        this.holder = holder;
        this.item = item;

    }

    @Override
    public void onClick(View v) {
        if (!item.isSelf) {
            // Items not flagged isSelf are recorded with 12, flagged ones with 15.
            CommonHelper.sendRecord(item.name, item.url, 12, 1);
        } else {
            CommonHelper.sendRecord(item.name, item.url, 15, 1);
        }

        PrefsStore config = PrefsStore.getInstance(holder.outer.context);
        if (ChatHelper.appendForResult("", "", p_2.c(config, UserManager.instance.getUserId()),
                "", "", config, false)) {// 发起聊天.
            CommonHelper.startChatActivity(v.getContext(), item.url, 204);
        } else {
            // The dialog closes on a tap outside it and is shown without a title bar.
            ShareDialog shareDialog = new ShareDialog(holder.outer.context
                    , new ShareDialog.DismissListener() {
            });
            shareDialog.setCanceledOnTouchOutside(true);// 外部点击取消
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.show();
        }
    }
}
