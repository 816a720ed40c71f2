/*
 * Opens the profile of a user @mentioned in a comment. The mention is resolved through the
 * comment's mention map, and a non-empty user id is passed to UserProfileLauncher together with
 * the application context. isValidMention returns true only when the mention maps to the signed-in
 * user's id.
 */
package app.dynamic.listener;

import android.app.Application;
import android.text.TextUtils;

import com.hl.follow.bean.CommentBean;

import java.util.Objects;

import app.widget5.MentionTextView;
import app.ui7.UserProfileLauncher;
import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;
import app.util2.DialogLauncher;
import app.AppRuntime;
import app.net3.UserManager;

public class CommentAtMentionListener implements MentionTextView.MentionListener {
    public final CommentBean comment;

    public CommentAtMentionListener(CommentAdapter adapter, CommentBean comment) {
        this.comment = comment;
    }

    @Override
    public void onMentionClick(String mention) {
        // The map must exist, hold the key and map it to a non-null entry; otherwise the tap does
        // nothing.
        if (comment.getmAtMap() != null && comment.getmAtMap().containsKey(mention) && comment.getmAtMap().get(mention) != null) {
            String userId = comment.getmAtMap().get(mention).getUser_id();
            // A null or empty id stops the launch.
            if (!TextUtils.isEmpty(userId)) {
                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                Application application = AppRuntime.application;
                // This runs before the launch. A null session throws NullPointerException and a
                // session that is not a DialogLauncher throws ClassCastException, so in either
                // case no profile opens.
                Objects.requireNonNull((DialogLauncher) provider);
                // Launches from the application context, so no view or Activity has to be held.
                UserProfileLauncher.launch(application, userId, null, 0, true);
            }
        }
    }

    @Override
    public boolean isValidMention(String mention) {
        return comment.getmAtMap() != null && comment.getmAtMap().containsKey(mention) && comment.getmAtMap().get(mention) != null && TextUtils.equals(comment.getmAtMap().get(mention).getUser_id(), UserManager.instance.getUserId());
    }
}
