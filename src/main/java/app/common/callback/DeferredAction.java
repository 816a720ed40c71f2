/*
 * Runnable that bundles up to four untyped arguments with a kind code and performs one of three
 * unrelated actions when run, usually after being posted to a handler. Kind 0 handles a web page
 * notification for a BasicWebFragment, kind 1 forwards its arguments to the bolts Task helper, and
 * any other kind fills in a guide message row in a chat list. The casts in run depend on the
 * constructor arguments matching the kind, so a mismatch fails with ClassCastException only when
 * the action executes, not when it is created.
 */
package app.common.callback;

import android.text.TextUtils;

import chat.message.helpers.ClickActionListener;
import app.dispatch.ClickDispatcher;
import app.follow.BasicWebFragment;
import app.lang.KeyCombiner;
import live.room.LiveRoomActivity;
import app.assets.ResourceHelper;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent;

import java.util.Objects;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object extra;
    public final Object code;
    public final Object detail;

    /**
     * The meaning of owner, code, detail and extra depends entirely on kind; run shows the
     * expected type of each slot per kind.
     */
    public DeferredAction(Object owner, Object code, Object detail, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
        this.detail = detail;
        this.extra = extra;
    }

    /**
     * Shortcut for the guide-row case that fixes kind to 2 and stores guideUrl and guideContent as
     * the two format arguments of the message text.
     */
    public DeferredAction(ChatMessageListController.GuideMessageViewHolder viewHolder, SysmsgControlMsgContent content, String guideUrl, String guideContent) {
        this.kind = 2;
        this.owner = viewHolder;
        this.extra = content;
        this.code = guideUrl;
        this.detail = guideContent;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BasicWebFragment fragment = (BasicWebFragment) this.owner;
                String types = (String) this.code;
                String jsonBean = (String) this.detail;
                int DEFAULT_VALUE = BasicWebFragment.DEFAULT_VALUE;
                // Fails fast with NullPointerException if no fragment was supplied, before any
                // matching is attempted.
                Objects.requireNonNull(fragment);
                int match = 0;
                // The hash comparison is a cheap pre-check before equals; match ends as 0 or 1
                // when types equals the key for that hash, and -1 for anything else.
                int hashCode = types.hashCode();
                if (hashCode != 55) {
                    if (hashCode == 56 && types.equals(KeyCombiner.combine("", ""))) {
                        match = 1;
                    } else {
                        match = -1;
                    }
                } else if (!types.equals(KeyCombiner.combine("", ""))) {
                    match = -1;
                }
                // A type matching neither key opens the live room screen, passing the fragment's
                // context, a null second argument and 3.
                if (match != 0) {
                    if (match != 1) {
                        LiveRoomActivity.launchWithPaths(fragment.getContext(), null, 3);
                    } else {
                        TextUtils.isEmpty(jsonBean);
                    }
                } else {
                    TextUtils.isEmpty(jsonBean);
                }
                return;
            case 1:
                // The caller must have packed token, completion source, continuation and task into
                // owner, code, detail and extra respectively, because they are cast and forwarded
                // in that order.
                Task.Companion.b((CancellationToken) this.owner, (TaskCompletionSource) this.code, (Continuation) this.detail,
                        (Task) this.extra);
                return;
            default:
                ChatMessageListController.GuideMessageViewHolder viewBinding = (ChatMessageListController.GuideMessageViewHolder) this.owner;
                SysmsgControlMsgContent payload = (SysmsgControlMsgContent) this.extra;
                String achievement = (String) this.code;
                String name = (String) this.detail;
                // Anchors get one label text with the action button hidden (GONE, 8) and a shared
                // static listener; other users see the button (VISIBLE, 0) wired to a
                // ClickDispatcher for this payload with action 9.
                if (viewBinding.controller.isAnchor) {
                    viewBinding.actionButton.setVisibility(8);
                    viewBinding.actionLabel.setAppText(R.string.aaxxee);
                    viewBinding.actionButton.setOnClickListener(ClickActionListener.guideClickListener);
                } else {
                    viewBinding.actionLabel.setAppText(R.string.cchhgg);
                    viewBinding.actionButton.setOnClickListener(new ClickDispatcher(viewBinding, payload, 9));
                    viewBinding.actionButton.setVisibility(0);
                }
                // Formats the message from the two strings stored by the guide constructor, URL
                // first and content second.
                viewBinding.messageView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.cchhff, achievement, name));
                return;
        }
    }
}
