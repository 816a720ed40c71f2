/*
 * Binds a RecommendFra as the listener for FollowListAdapter; the class itself declares no
 * methods.
 */
package app.fragment.handlers;

import com.hl.user.fra.RecommendFra;

import app.user.list.FollowListAdapter;

public class RecommendListener implements FollowListAdapter.Listener {
    public final RecommendFra fragment;

    public RecommendListener(RecommendFra fragment) {
        super();
        this.fragment = fragment;
    }

}
