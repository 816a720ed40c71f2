/*
 * On click, toggles a user row's follow check for a logged-in user; a logged-out user is sent to
 * login instead.
 */
package app.userlist;

import android.view.View;

import app.net.json.SessionHolder;
import app.login7.LoginActivity2;
import app.net3.FeedEntry;
import app.net3.UserManager;
import app.user.list.FollowItem;
import app.widget5.BitmapSafeImageView;
import com.highlive.live.R;

import app.AppRuntime;

public class CheckToggleClickListener implements View.OnClickListener {
    public final FeedEntry row;

    public CheckToggleClickListener(UserListAdapter adapter, FeedEntry feed) {
        row = feed;
    }

    @Override
    public void onClick(View view) {

        if (UserManager.instance.isLoggedIn()) {

            var v = view.getTag();
            // Flips the tag's followed flag and the check mark's visibility together, then stores
            // 1 on the row for visible and 0 otherwise, so a rebound row shows the same mark.
            if (v != null && v instanceof FollowItem) {
                FollowItem followItem = (FollowItem) v;
                followItem.followed = !followItem.followed;

                BitmapSafeImageView checkImage = view.findViewById(R.id.check_mark);
                checkImage.setVisibility(checkImage.getVisibility() != View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                row.state = checkImage.getVisibility() != View.VISIBLE ? 0 : 1;
            }

        } else {

            var dialogLauncher = SessionHolder.getInstance().session;
            // Login is started from the application context with the fixed arguments 2 and 4.
            LoginActivity2.launchLogin(AppRuntime.application, 2, 4);
        }
    }
}
