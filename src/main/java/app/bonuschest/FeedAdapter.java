/*
 * Creates list rows from two layouts. View type 1 inflates an ItemHolder, which looks up its
 * avatar, name, badge, tag, icon and time views once. View type 2 inflates an EmptyFooterHolder.
 * Binding a footer stretches it across every column of a staggered grid, blanks its description
 * and makes its container visible. Both holders derive from BaseHolder, which lets
 * onBindViewHolder cast any holder it receives before it checks for the footer case.
 */
package app.bonuschest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.push3.PushNotificationManager;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class FeedAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemViewType(int position) {
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseHolder holder = null;

        // Any view type other than 1 or 2 leaves holder null, and null is returned as is.
        if (viewType == 1) {
            View view = LayoutInflater.from(null).inflate(R.layout.nnaa, parent, false);
            holder = new ItemHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(null).inflate(R.layout.aattrr, parent, false);
            holder = new EmptyFooterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseHolder holder = (BaseHolder) viewHolder;

        if (!(holder instanceof EmptyFooterHolder)) {
            throw null;
        }
        ((EmptyFooterHolder) holder).bind(null, 0);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * BaseHolder adds nothing to ViewHolder; it gives both row types one shared type for the cast
     * in onBindViewHolder.
     */
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemHolder extends BaseHolder implements View.OnClickListener {
        public View root;
        public LabelImageView avatarView;
        public LMTextView nameView;
        public BitmapSafeImageView badgeView;
        public LMTextView tagView;
        public LoadingImageView iconView;

        public LMTextView timeView;

        /**
         * Views are found once here and kept in fields, so later binds can set them without
         * repeating findViewById lookups.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            avatarView = itemView.findViewById(R.id.ddmmuu);

            nameView = itemView.findViewById(R.id.iiqqkk);
            badgeView = itemView.findViewById(R.id.ddllii);
            tagView = itemView.findViewById(R.id.iippee);
            BitmapSafeImageView likeView = itemView.findViewById(R.id.ddjjbb);

            EditText commentView = itemView.findViewById(R.id.bbkkhh);
            iconView = itemView.findViewById(R.id.ddllww);

            timeView = itemView.findViewById(R.id.iillhh);
        }


        @Override
        public void onClick(View v) {

        }
    }

    public class EmptyFooterHolder extends BaseHolder {

        public EmptyFooterHolder(View itemView) {
            super(itemView);
        }

        /**
         * Neither argument is read, so the footer looks the same at every position.
         */
        public void bind(PushNotificationManager mListener, int position) {
            // setFullSpan applies only under a StaggeredGridLayoutManager. With any other layout
            // manager the params are of another type, and the footer keeps its normal size.
            if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }

            View view = itemView;
            LMTextView descView = view.findViewById(R.id.jjggqq);
            LinearLayout containerLayout = view.findViewById(R.id.ccxxss);

            // Text and visibility are set on every bind because a recycled holder can come back
            // with state left by an earlier bind.
            descView.setAppText("");
            containerLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
    }
}
