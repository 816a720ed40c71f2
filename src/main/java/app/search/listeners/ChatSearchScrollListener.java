package app.search.listeners;

import com.hl.search.fragment.ChatSearchFragment;

import app.widget5.SwipeLayout;

/** The chat search layout's touch listener: touching or scrolling the list hides the keyboard. */
public class ChatSearchScrollListener implements SwipeLayout.SwipeListener {

    public final ChatSearchFragment fra;

    public ChatSearchScrollListener(ChatSearchFragment fra) {
        this.fra = fra;
    }

    @Override
    public void onSwipeRight() {
    }

    @Override
    public void onSwipeLeft() {
    }

    @Override
    public void onVerticalScroll() {
        fra.hideKeyboard();
    }

    @Override
    public void onTouchUp() {
    }

    @Override
    public void onTouchDown() {
        fra.hideKeyboard();
    }
}
