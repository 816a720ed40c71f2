/*
 * Handles clicks in the message-options popup by branching on the clicked view id. One branch
 * opens the signature editor. Another clears unread state across every list held by the
 * ConversationManager singleton and deletes stored messages of five types. Others report a
 * statistic and open the collection page, toggle the system-message setting, open message sync, or
 * only close. Each handled id dismisses the dialog after its work, and an unmatched id does
 * nothing.
 */
package app.dialog10;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.chat.sync.ConversationManager;
import app.chat.sync.UnreadCountManager;
import app.text.KeyDecoder;
import app.invite.MessageCollectActivity;
import app.invite.SignatureEditActivity;
import base.BaseActivity;
import messagesync.MessageSyncActivity;
import app.text.TextDecoder;
import app.userlist2.ChatItem;
import app.userlist2.UserList;
import app.util2.Analytics;
import app.util8.ToastCompat;
import analytics.StatsReporter;

import com.highlive.live.R;
import com.hl.letter.view.fragment.MsgFragment;

/**
 * Click handler for the message-options popup: each item id runs its own
 * action and then dismisses the dialog.
 */
public class MsgMenuClickListener implements View.OnClickListener {
	public final Activity activity;
	public final Dialog dialog;
	public final DialogFactory.DialogListener msgCallback;

	public MsgMenuClickListener(Activity activity, Dialog dialog, DialogFactory.DialogListener msgCallback) {
		this.activity = activity;
		this.dialog = dialog;
		this.msgCallback = msgCallback;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ddwwss) {
			Context context = this.activity;
			int pageId = SignatureEditActivity.PAGE_ID;
			context.startActivity(new Intent(context, SignatureEditActivity.class));
			this.dialog.dismiss();
		} else if (id == R.id.eebbdd) {
			// A listener of the wrong type fails here with ClassCastException, and a null one
			// makes throw null raise NullPointerException.
			MsgFragment.MenuHelper.MenuCallback callback = (MsgFragment.MenuHelper.MenuCallback) this.msgCallback;
			if (callback == null) {
				throw null;
			}
			TextDecoder.decode("", "");
			ContentValues values = new ContentValues();
			values.put(TextDecoder.decode("", ""), Integer.valueOf(1));
			String tag = ConversationManager.TAG;
			ConversationManager manager = ConversationManager.Holder.INSTANCE;
			// Counters are zeroed and a 0/0 count change is announced before the per-conversation
			// counts are reset below.
			manager.clearUnreadState();
			manager.unreadTotal = 0;
			manager.unreadPriority = 0;
			manager.notifyCountChanged(0, 0);
			ConversationManager.GroupedLists groupedLists = manager.groupedLists;
			// Both grouped lists, the main list and, further down, the system list each get every
			// item's user unreadCount set to zero.
			for (int i = 0; i < ((UserList) groupedLists.first).size(); i++) {
				((UserList) groupedLists.first).get(i).user.unreadCount = 0;
			}
			for (int i = 0; i < ((UserList) groupedLists.second).size(); i++) {
				((UserList) groupedLists.second).get(i).user.unreadCount = 0;
			}
			for (int i = 0; i < manager.mainList.size(); i++) {
				manager.mainList.get(i).user.unreadCount = 0;
			}
			UnreadCountManager topList = manager.topList;
			if (topList == null) {
				throw null;
			}
			// Top-list items are reset one by one only when the stored flag is set and the list is
			// non-empty, and null items are skipped. reset() runs in every case.
			if (UserList.hasStoredFlag()) {
				if (topList.size() > 0) {
					UserList list = topList.conversations;
					for (ChatItem item : list.items) {
						if (item != null) {
							item.user.unreadCount = 0;
						}
					}
				}
			}
			topList.reset();
			// The main-list entry of type 9, if one exists, has its members cleared.
			ChatItem systemItem = manager.mainList.find(9, KeyDecoder.decode("", ""));
			if (systemItem != null) {
				systemItem.members.clear();
			}
			UserList systemList = manager.systemList;
			for (int i = 0; i < systemList.size(); i++) {
				systemList.get(i).user.unreadCount = 0;
			}
			ConversationManager.MsgView msgView = manager.msgView;
			// The view is assumed to be a MsgFragment, and it is refreshed before the stored
			// messages are deleted.
			if (msgView != null) {
				((MsgFragment) msgView).refreshAll();
			}
			// Stored messages are deleted for types 2, 4, 1, 7 and 3, in that order.
			manager.deleteMessages(2, null);
			manager.deleteMessages(4, null);
			manager.deleteMessages(1, null);
			manager.deleteMessages(7, null);
			manager.deleteMessages(3, null);
			this.dialog.dismiss();
		} else if (id == R.id.bbpppp) {
			MsgFragment.MenuHelper.MenuCallback callback2 = (MsgFragment.MenuHelper.MenuCallback) this.msgCallback;
			if (callback2 == null) {
				throw null;
			}
			StatsReporter stats = StatsReporter.ofName(TextDecoder.decode("", ""));
			String source = TextDecoder.decode("", "");
			StatsReporter.report(2, stats.dialogTotal, source, stats);
			// This page is launched from the fragment's host activity, not this.activity. If that
			// context is null, only the dialog closes.
			Context context = callback2.helper.fragment.hostActivity3;
			int i2 = MessageCollectActivity.INITIAL_PAGE;
			if (context != null) {
				context.startActivity(BaseActivity.createIntent(context, MessageCollectActivity.class));
			}
			this.dialog.dismiss();
		} else if (id == R.id.ddxxmm) {
			DialogFactory.DialogListener tempListener = this.msgCallback;
			// enable is true when the stored flag is not set, so this item toggles. Enabling needs
			// isHighVip and otherwise shows a toast and tracks 10003, while disabling needs no
			// check and tracks 10005.
			boolean enable = !UserList.hasStoredFlag();
			MsgFragment.MenuHelper.MenuCallback callback3 = (MsgFragment.MenuHelper.MenuCallback) tempListener;
			if (callback3 == null) {
				throw null;
			} else if (enable) {
				if (UserList.isHighVip()) {
					String str = ConversationManager.TAG;
					ConversationManager.Holder.INSTANCE.setSystemEnabled(true);
					MsgFragment fragment = callback3.helper.fragment;
					String fragmentTag = MsgFragment.TAG;
					fragment.showGuideIfNeeded();
					Analytics.trackEvent(10002);
				} else {
					ToastCompat.showResToast(callback3.helper.fragment.getContext(), R.string.ddkkhh, 0);
					Analytics.trackEvent(10003);
				}
			} else {
				String str2 = ConversationManager.TAG;
				ConversationManager.Holder.INSTANCE.setSystemEnabled(false);
				Analytics.trackEvent(10005);
			}
			this.dialog.dismiss();
		} else if (id == R.id.ddxxii) {
			this.dialog.dismiss();
		} else if (id == R.id.eebboo) {
			Analytics.trackEvent(152824);
			MessageSyncActivity.launch(this.activity);
			this.dialog.dismiss();
		}
	}
}
