package app.follow.listener2;

import com.hl.follow.fragment.FollowFragmentNew;

import app.widget5.FoldTextView;

public class FollowFragmentNewCallback implements FoldTextView.FoldTextViewListener {

    public final FollowFragmentNew fragment;

    public FollowFragmentNewCallback(FollowFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFold() {
        fragment.loaded = false;
    }
}
