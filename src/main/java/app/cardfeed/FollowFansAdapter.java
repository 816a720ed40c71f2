/*
 * RecyclerView adapter for the follower and fan picker. Every position uses the single select-item
 * card type, and each bind hands the card its entry, the listener, the dialog's selected set and
 * the follow type before calling bindCard.
 */
package app.cardfeed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.FeedEntry;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.common.callback.DialogCallback;

import app.bridge2.FollowConstants;

import java.util.ArrayList;
import java.util.List;

public class FollowFansAdapter extends AbsRecyclerViewAdapter {
    public Context context;
    public List<FeedEntry> items = new ArrayList<>();
    public DialogCallback listener;
    public FollowConstants.FollowType followType;

    public FollowFansAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null list or a negative position yields -1; every valid row shares one view type.
        if (items != null && position >= 0) {
            return BaseCard.CardType.CARD_FOLLOW_FANS_SELECT_ITEM.ordinal();
        } else {
            return -1;
        }
    }

    public void clearItems() {
        items.clear();
        // Redraws the whole list after clearing; items must not be null here.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            Object object = holder.itemView.getTag(R.id.aaaaoo);
            if (object instanceof BaseCard) {
                BaseCard card = (BaseCard) object;
                if (card instanceof FollowFanCard) {
                    FeedEntry label = items.get(position);
                    FollowFanCard labelCard = (FollowFanCard) card;
                    labelCard.item = label;
                    labelCard.listener = listener;
                    // The listener must be a FollowDialog, and the card then shares that dialog's
                    // selected set, so selections persist across rebinds.
                    if (listener != null) {
                        labelCard.selectedItems = ((FollowDialog) listener).selectedItems;
                    }
                    labelCard.followType = followType;
                    labelCard.bindCard(holder, position, context, "");
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is used as an ordinal into CardType.values(), so it must be one returned by
        // getItemViewType; -1 would index out of range.
        return CardFactory.createCard(BaseCard.CardType.values()[viewType]).createCardViewHolder(parent, viewType, context, "");
    }
}
