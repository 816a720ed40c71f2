/*
 * Holds a list row's avatar, badge image, title and root view. They are looked up once from the
 * inflated row so bind code can reuse them.
 */
package live.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LoadingImageView;

public class ListItemHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public AvatarView avatarView;
    /**
     * Final, so the badge view cannot be swapped after construction.
     */
    public final LoadingImageView badgeView;
    public LMTextView titleText;
    public ListItemHolder(View view) {
        super(view);
        avatarView = (AvatarView)view.findViewById(R.id.eejjcc);
        badgeView = (LoadingImageView)view.findViewById(R.id.eejjdd);
        titleText = (LMTextView)view.findViewById(R.id.aadduu);
        rootView = view;
    }
}
