/*
 * Opens the item menu of a CommentFragment when a comment row is long-pressed, passing the row
 * position to the fragment's static showItemMenu.
 */
package app.follow.listener2;

import android.view.View;

import com.hl.follow.fragment.CommentFragment;

import app.multitype.ItemLongClickListener;

public class CommentItemClickListener2 implements ItemLongClickListener {
    public final CommentFragment fragment;

    public CommentItemClickListener2(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
        // The adapter position is passed as is; showItemMenu is given the fragment explicitly
        // because it is static.
        CommentFragment.showItemMenu(this.fragment, position);
    }
}
