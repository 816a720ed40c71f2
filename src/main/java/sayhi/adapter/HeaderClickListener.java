/*
 * Collapses or expands the fragment's new-user entries when a header row is tapped, working
 * directly on the fragment's shared item list. The fragment's canLoadMore flag records the current
 * state: true means the new users are in the list. Each tap removes them or appends them again,
 * flips that flag, and updates the header's noExpand value so TypeHeaderAdapter can redraw its
 * arrow. The adapter is then told to refresh everything.
 */
package sayhi.adapter;

import android.view.View;

import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;
import com.hl.live.activity.sayhi.fragment.SayHiFragment;

import torrevia.SayHiPickCallback;

/**
 * Built fresh on each full bind of a header, so it keeps the adapter and the holder it was bound
 * to.
 */
public class HeaderClickListener implements View.OnClickListener {
    public final TypeHeaderAdapter adapter;
    public final TypeHeaderAdapter.ViewHolder holder;

    public HeaderClickListener(TypeHeaderAdapter adapter, TypeHeaderAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // Expands or collapses the new-user entries below the clicked header.
    @Override
    public void onClick(View view) {
        // The position is read from the holder at click time, not when the listener is built, so
        // it follows any moves since binding.
        int adapterPosition = adapter.getPosition(holder);
        if (adapter.listener != null) {
            // The header listener is cast to SayHiPickCallback to reach the fragment, so any other
            // HeaderCallback implementation fails here with a ClassCastException.
            final SayHiFragment fragment = ((SayHiPickCallback) adapter.listener).fragment;
            if (fragment.canLoadMore) {
                if (fragment.newUsers.size() > 0) {
                    int allSize = fragment.items.size();
                    int sayhiSize = fragment.sayhiInfos.size();
                    int newSize = fragment.newUsers.size();
                    // Collapses only when the list is longer than the say-hi and new-user lists
                    // combined. For example, 3 say-hi entries and 2 new users with a 7-item list
                    // collapses, but a 5-item list does nothing.
                    if (allSize > sayhiSize + newSize) {
                        fragment.items.removeAll(fragment.newUsers);
                        final Object item = fragment.items.get(adapterPosition);
                        if (item instanceof SayhiTypeInfo) {
                            ((SayhiTypeInfo) item).setNoExpand(true);
                        }
                        // A full refresh is used because removing or appending spans many
                        // positions at once.
                        fragment.adapter.notifyDataSetChanged();
                        fragment.canLoadMore = false;
                    }
                }

            } else {
                if (fragment.newUsers.size() > 0) {
                    // The new users are appended at the end of the list, after every existing
                    // entry.
                    fragment.items.addAll(fragment.newUsers);
                    final Object item = fragment.items.get(adapterPosition);
                    if (item instanceof SayhiTypeInfo) {
                        ((SayhiTypeInfo) item).setNoExpand(false);
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.canLoadMore = true;
                }
            }

        }
    }
}
