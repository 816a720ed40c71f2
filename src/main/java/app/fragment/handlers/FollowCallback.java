/*
 * Holds a FollowFra as the page callback given to UserListActivity; the class declares no methods
 * of its own.
 */
package app.fragment.handlers;

import com.hl.user.fra.FollowFra;

import app.ui7.UserListActivity;

public class FollowCallback implements UserListActivity.PageCallback {

    public final FollowFra fragment;

    public FollowCallback(FollowFra fragment) {
        super();
        this.fragment = fragment;
    }

}
