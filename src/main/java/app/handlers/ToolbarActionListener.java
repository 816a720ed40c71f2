/*
 * Handles title-bar component clicks for UnfollowActivity. Component 2 closes the screen with
 * RESULT_OK through the transition-aware finish. Component 3 opens an action dialog; when it
 * reports result 1, the grouped list that belongs to the current page is scanned, users with a
 * non-zero version are reset to 0 and collected, their messages are deleted in two passes, open
 * fragments are refreshed and the system unread count is cleared. Other component ids are ignored.
 */
package app.handlers;

import android.content.ContentValues;
import android.view.View;

import app.dialog10.DialogFactory;
import app.invite.UnfollowActivity;
import app.listener2.Callback;
import app.login2.TitleBarView;
import app.chat.sync.ConversationManager;

import com.hl.letter.data.UserInfo;

import java.util.ArrayList;

import util.strings.StringDecoder;

public class ToolbarActionListener implements TitleBarView.ComponentClickListener {
    public final UnfollowActivity owner;

    public ToolbarActionListener(UnfollowActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onComponentClick(View v, byte componentId) {
        switch (componentId) {
            case 2:
                owner.setResult(-1);
                owner.finishWithTransition();
                break;
            case 3:
                // The dialog reference is stored on the activity, which owns its lifetime.
                owner.dialog = DialogFactory.showActionDialog(owner,
                        new Callback() {
                            @Override
                            public void onResult(int resultCode, Object data) {
                                if (resultCode == 1) {
                                    StringDecoder.decode("", "");
                                    ContentValues cv = new ContentValues();
                                    cv.put(StringDecoder.decode("", ""), 2);
                                    ConversationManager conversationManager =
                                            ConversationManager.Holder.INSTANCE;
                                    // Page index 0 maps to group 1, and any other page maps to
                                    // group 2.
                                    int cur = owner.viewPager.getCurrentItem() + 1;
                                    // The whole cleanup is skipped only when both groups are
                                    // empty, even if the current page's group is the one with
                                    // entries.
                                    if (conversationManager.groupedLists.size(1) != 0
                                            || conversationManager.groupedLists.size(2) != 0) {
                                        ArrayList<String> list = new ArrayList<>();
                                        if (cur == 1) {
                                            for (int i = 0; i < conversationManager.groupedLists.size(1); i++) {
                                                UserInfo info = conversationManager.groupedLists.get(1, i).user;
                                                // Only users with a non-zero version are collected,
                                                // and their version is zeroed as they are added;
                                                // e.g. versions 2, 0 and 5 yield the first and third
                                                // ids.
                                                if (info.version != 0) {
                                                    info.version = 0;
                                                    list.add(info.userId);
                                                }
                                            }
                                        } else {
                                            for (int i = 0; i < conversationManager.groupedLists.size(2); i++) {
                                                UserInfo info = conversationManager.groupedLists.get(2, i).user;
                                                if (info.version != 0) {
                                                    info.version = 0;
                                                    list.add(info.userId);
                                                }
                                            }
                                        }
                                        // Both calls receive the same id list, even when it is
                                        // empty.
                                        conversationManager.deleteMessages(1, list);
                                        conversationManager.deleteMessages(3, list);
                                        if (conversationManager.conversationView != null) {
                                            ((UnfollowActivity) conversationManager.conversationView).refreshFragments();
                                        }
                                        // Runs after the deletions and fragment refresh.
                                        conversationManager.clearSystemUnread();
                                    }
                                }
                            }
                        });
                // The dialog is shown only when the factory returned one and the activity is not
                // finishing, so no window is attached to an activity that is closing.
                if (owner.dialog != null && !owner.isFinishing()) {
                    owner.dialog.show();
                }
                break;
        }
    }
}
