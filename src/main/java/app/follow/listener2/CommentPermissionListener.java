/*
 * Handles a three-choice dialog for a comment fragment. The first choice reports the feed item
 * with the fragment's source and then deletes through the fragment. The second choice does
 * nothing, the third requests storage permissions, and cancel resets the input.
 */
package app.follow.listener2;

import androidx.core.app.ActivityCompat;

import app.bridge2.PermissionUtils;
import app.stats.FeedReporter;

import com.hl.follow.fragment.CommentFragment;

import app.dialog10.DialogHelper;

public class CommentPermissionListener implements DialogHelper.ThreeChoiceListener {

    public final CommentFragment fragment;

    public CommentPermissionListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstChoice() {
        FeedReporter.reportFeed(fragment.dynamicBean, 8, fragment.source, 1);
        CommentFragment.deleteComment(fragment);
    }

    @Override
    public void onSecondChoice() {
    }

    @Override
    public void onThirdChoice() {
        // Request code 2 is the code the host activity's permission-result callback receives for
        // this request.
        ActivityCompat.requestPermissions(fragment.hostActivity, PermissionUtils.PERMISSIONS_STORAGE, 2);
    }

    @Override
    public void cancel() {
        this.fragment.resetInput();
    }
}
