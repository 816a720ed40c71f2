package app.follow.listener2;

import com.hl.follow.fragment.FollowFragment;

import app.widget5.FoldTextView;

public class FollowFragmentCallback implements FoldTextView.FoldTextViewListener {

    public final FollowFragment fragment;

    public FollowFragmentCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFold() {
        fragment.loaded = false;
    }
}
