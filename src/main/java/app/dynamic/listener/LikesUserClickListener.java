/*
 * Opens the profile of a user shown in a likes list when that entry is tapped. It passes the
 * entry's uid to UserProfileLauncher along with the application context.
 */
package app.dynamic.listener;

import android.app.Application;
import android.view.View;

import com.hl.follow.bean.DynamicLikesBean;

import java.util.Objects;

import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;
import app.util2.DialogLauncher;
import app.AppRuntime;
import app.ui7.UserProfileLauncher;

public class LikesUserClickListener implements View.OnClickListener {
    public final DynamicLikesBean likes;

    public LikesUserClickListener(DynamicLikesDelegate delegate, DynamicLikesBean likes) {
        this.likes = likes;
    }

    @Override
    public void onClick(View v) {
        DialogFactoryProvider provider = SessionHolder.getInstance().session;
        Application application = AppRuntime.application;
        // The uid is passed on without an emptiness check.
        String uid = likes.getUid();
        // A null session throws NullPointerException and a session that is not a DialogLauncher
        // throws ClassCastException, and either one stops the launch.
        Objects.requireNonNull((DialogLauncher) provider);
        UserProfileLauncher.launch(application, uid, null, 0, true);
    }
}
