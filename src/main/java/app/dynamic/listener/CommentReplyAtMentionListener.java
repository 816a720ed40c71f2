/*
 * Opens the profile of a user @mentioned in a comment reply. The mention is resolved through the
 * reply's mention map, and a non-empty user id is passed to UserProfileLauncher together with the
 * application context. isValidMention returns true only when the mention maps to the signed-in
 * user's id.
 */
package app.dynamic.listener;

import android.app.Application;
import android.text.TextUtils;

import com.hl.follow.bean.CommentReplayInfo;

import java.util.Objects;

import app.widget5.MentionTextView;
import app.ui7.UserProfileLauncher;
import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;
import app.util2.DialogLauncher;
import app.AppRuntime;
import app.net3.UserManager;

public class CommentReplyAtMentionListener implements MentionTextView.MentionListener {
    public final CommentReplayInfo info;

    public CommentReplyAtMentionListener(CommentReplyDelegate delegate, CommentReplayInfo replay) {
        this.info = replay;
    }

    @Override
    public void onMentionClick(String mention) {
        // The map must exist, hold the key and map it to a non-null entry; otherwise the tap does
        // nothing.
        if (info.getmAtMap() != null && info.getmAtMap().containsKey(mention) && info.getmAtMap().get(mention) != null) {
            String userId = info.getmAtMap().get(mention).getUser_id();
            // A null or empty id stops the launch.
            if (!TextUtils.isEmpty(userId)) {
                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                Application application = AppRuntime.application;
                // This runs before the launch. A null session throws NullPointerException and a
                // session that is not a DialogLauncher throws ClassCastException, so in either
                // case no profile opens.
                Objects.requireNonNull((DialogLauncher) provider);
                // Launches from the application context, so the reply view is not needed.
                UserProfileLauncher.launch(application, userId, null, 0, true);
            }
        }
    }

    @Override
    public boolean isValidMention(String mention) {
        return info.getmAtMap() != null && info.getmAtMap().containsKey(mention) && info.getmAtMap().get(mention) != null && TextUtils.equals(info.getmAtMap().get(mention).getUser_id(), UserManager.instance.getUserId());
    }
}
