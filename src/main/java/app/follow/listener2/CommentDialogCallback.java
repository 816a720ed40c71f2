/*
 * Handles the three choices of a comment's action dialog for a CommentFragment, plus its cancel.
 * The first choice reports and deletes the comment. The second opens a feedback dialog and reloads
 * the comments from scratch once feedback is submitted. The third asks for storage permissions,
 * and cancel resets the fragment's input.
 */
package app.follow.listener2;

import androidx.core.app.ActivityCompat;

import com.hl.follow.fragment.CommentFragment;

import app.media.thumb.FeedbackDialog;
import app.lifecycle2.DialogRegistry;
import app.bridge2.PermissionUtils;
import app.dialog10.DialogHelper;
import app.stats.FeedReporter;

public class CommentDialogCallback implements DialogHelper.ThreeChoiceListener {
    public final CommentFragment fragment;
    public final String pageId;

    public CommentDialogCallback(CommentFragment fragment, String pageId) {
        this.fragment = fragment;
        this.pageId = pageId;
    }

    @Override
    public void onFirstChoice() {
        // The feed report is sent before deleteComment runs, so it is built from the fragment's
        // dynamicBean and source as they stand before the delete.
        FeedReporter.reportFeed(this.fragment.dynamicBean, 8, this.fragment.source, 1);
        CommentFragment.deleteComment(this.fragment);
    }

    @Override
    public void onSecondChoice() {
        // The pageId given to the constructor is passed to DialogRegistry.show unchanged, and the
        // dialog is attached to the fragment's child fragment manager.
        DialogRegistry.show(this.fragment.getChildFragmentManager(), this.pageId, "", new FeedbackDialog.FeedbackListener() {
            @Override
            public void onSubmitted() {
                // The list is emptied and the adapter notified before reloading, so the
                // RecyclerView never shows rows that are no longer in the list; each field is
                // null-checked because the fragment may not have built them yet.
                if (CommentDialogCallback.this.fragment.items != null) {
                    CommentDialogCallback.this.fragment.items.clear();
                }
                if (CommentDialogCallback.this.fragment.adapter != null) {
                    CommentDialogCallback.this.fragment.adapter.notifyDataSetChanged();
                }
                // The cursor and commentTotal are cleared before loadComments is called, so the
                // reload does not build on the previous paging state.
                CommentDialogCallback.this.fragment.cursor = "";
                CommentDialogCallback.this.fragment.commentTotal = 0;
                CommentDialogCallback.this.fragment.loadComments();
            }
        });
    }

    @Override
    public void onThirdChoice() {
        // The permission result comes back to the host activity's onRequestPermissionsResult with
        // request code 2.
        ActivityCompat.requestPermissions(this.fragment.hostActivity, PermissionUtils.PERMISSIONS_STORAGE, 2);
    }

    @Override
    public void cancel() {
        this.fragment.resetInput();
    }
}
