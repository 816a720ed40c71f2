/*
 * Shows the state of a task row on the home feed. The item's payload must be a RetryCounter whose
 * retryCount selects one of six status texts, and only state 3 shows the action button and icon.
 * Each bind installs a ClaimRewardClickListener on the button, which reads the same counter and
 * this card's lastClickTime.
 */
package app.homecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.country.data.RetryCounter;

import feed.FeedItem;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.BitmapSafeImageView;

public class TaskStatusCard extends BaseCard {

    /**
     * Time of the last accepted claim tap, written and read by ClaimRewardClickListener to
     * debounce taps, and shared by every row this card instance binds.
     */
    public long lastClickTime;

    /**
     * Holder for the status text, the action button and its icon; it stores itself as the view's
     * plain tag for onBindViewHolder.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public final LMTextView statusText;

        public final LMTextView actionButton;

        public final BitmapSafeImageView actionIcon;

        public TaskViewHolder(View view) {
            super(view);
            this.statusText = (LMTextView) view.findViewById(R.id.hhkkqq);
            this.actionButton = (LMTextView) view.findViewById(R.id.hhkkjj);
            this.actionIcon = (BitmapSafeImageView) view.findViewById(R.id.hhkkii);
            view.setTag(this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String key) {
        if (viewHolder != null && viewHolder.itemView != null && context != null) {
            int state = HomePageDataMgr.state;
            HomePageDataMgr companion = HomePageDataMgr.Companion.instance;
            HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
            // Out-of-range positions and views whose tag is not a TaskViewHolder are ignored.
            if (position >= 0 && position <= companion.getItems(dataType, key).size() - 1) {
                FeedItem feedItem = (FeedItem) companion.getItems(dataType, key).get(position);
                View itemView = viewHolder.itemView;
                // currentItem is updated before the tag and payload checks, so it changes even
                // when the bind stops early.
                this.currentItem = feedItem;
                Object tag = itemView.getTag();
                if (tag != null && (tag instanceof TaskViewHolder)) {
                    Object obj = feedItem.payload;
                    if (obj != null) {
                        // A payload of another type returns before any view or listener is
                        // touched.
                        if (!(obj instanceof RetryCounter)) {
                            return;
                        }
                        TaskViewHolder taskViewHolder = (TaskViewHolder) tag;
                        RetryCounter retryCounter = (RetryCounter) obj;
                        int status = retryCounter.retryCount;
                        // States 1, 2, 4, 5 and 6 set their text and hide both the button and the
                        // icon (8 is View.GONE), while state 3 sets its text and shows them (0 is
                        // View.VISIBLE). Any other value leaves the text and visibility from the
                        // previous bind.
                        if (status == 1) {
                            VcallUtils.setTextFromId(R.string.jjaaii, taskViewHolder.statusText);
                            taskViewHolder.actionButton.setVisibility(8);
                            taskViewHolder.actionIcon.setVisibility(8);
                        } else if (status == 2) {
                            VcallUtils.setTextFromId(R.string.jjaaqq, taskViewHolder.statusText);
                            taskViewHolder.actionButton.setVisibility(8);
                            taskViewHolder.actionIcon.setVisibility(8);
                        } else if (status == 3) {
                            VcallUtils.setTextFromId(R.string.iizzxx, taskViewHolder.statusText);
                            taskViewHolder.actionButton.setVisibility(0);
                            taskViewHolder.actionIcon.setVisibility(0);
                        } else if (status == 4) {
                            VcallUtils.setTextFromId(R.string.ddmmcc, taskViewHolder.statusText);
                            taskViewHolder.actionButton.setVisibility(8);
                            taskViewHolder.actionIcon.setVisibility(8);
                        } else if (status == 5) {
                            VcallUtils.setTextFromId(R.string.iiqqll, taskViewHolder.statusText);
                            taskViewHolder.actionButton.setVisibility(8);
                            taskViewHolder.actionIcon.setVisibility(8);
                        } else if (status == 6) {
                            VcallUtils.setTextFromId(R.string.jjaaff, taskViewHolder.statusText);
                            taskViewHolder.actionButton.setVisibility(8);
                            taskViewHolder.actionIcon.setVisibility(8);
                        }
                        // Set for every state, but the listener only acts when retryCount is 3,
                        // which is the only state where the button is visible.
                        taskViewHolder.actionButton.setOnClickListener(new ClaimRewardClickListener(this, retryCounter, context));
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position, Context context, String key) {
        // The card is stored under the aaaaoo tag key, and the holder takes the plain tag.
        View view = LayoutInflater.from(context).inflate(R.layout.aassxx, parent, false);
        view.setTag(R.id.aaaaoo, this);
        return new TaskViewHolder(view);
    }
}
