/*
 * A RecyclerView scroll listener that takes a PersonalPageFragment but keeps no reference to it,
 * and only passes scroll events to the base class.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.personal.PersonalPageFragment;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public ScrollListener(PersonalPageFragment personalPageFragment) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
