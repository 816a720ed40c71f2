/*
 * Feeds a RecyclerView with one row per MessageCallbackData plus a trailing footer row, so the
 * adapter count is always the item count plus one. Each item row shows nickname, avatar, optional
 * level, tag, badge, role and VIP views, and a follow button whose look follows item.followState.
 * Tapping that button flips followState locally, then sends a RawRequest through HttpManager using
 * the presenter and conversation id of the ConversationFragment reached through
 * itemActionListener. updateItem lets outside code push a new follow state for one uid, and
 * noMoreData controls what the footer shows.
 */
package app.live2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.tallavik.immsgmodel.BaseContent;

import app.vip.VipLevelBadgeView;

import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.List;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import app.stats3.ReportUtils;

import app.bridge2.FollowConstants;

import app.bridge3.AppBridge;

import app.launch.WebActivity;

import app.format.TextHelper;

import request.RawRequest;

import app.message.handler.CallbackDispatcher;

import app.push3.PushNotificationManager;

import presenter.GroupListPresenter;

import data.vip.MessageCallbackData;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds no methods; the follow click handler casts it to CallbackHolder to reach the host
     * fragment, so anything assigned to itemActionListener must be a CallbackHolder.
     */
    public interface ItemActionListener {
       
    }

    /**
     * Footer row: a spinner while more pages may load, and a text shown when loading is over or
     * the list is short.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreText;

        public FootViewHolder(View itemView) {
            super(itemView);
            ViewGroup container = itemView.findViewById(R.id.uuii);
            progressBar = itemView.findViewById(R.id.ggllnn);
            loadMoreText = itemView.findViewById(R.id.ffaaqq);
        }
    }

    /**
     * Caches every view an item row binds, so onBindViewHolder does not search the hierarchy again
     * on each bind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public LabelImageView avatarView;
        public LabelImageView statusIcon;
        public LMTextView nameText;
        public LMTextView tagText;
        public LinearLayout levelContainer;
        public BitmapSafeImageView levelIcon;
        public LMTextView levelText;
        public LMTextView actionButton;
        public LabelImageView roleIcon;
        public VipLevelBadgeView vipBadge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ggkkhh);
            statusIcon = itemView.findViewById(R.id.ggkkjj);
            nameText = itemView.findViewById(R.id.ggkkii);
            tagText = itemView.findViewById(R.id.ggkkoo);
            levelContainer = itemView.findViewById(R.id.eeqqxx);
            levelIcon = itemView.findViewById(R.id.ffzzpp);
            levelText = itemView.findViewById(R.id.ffzzqq);
            actionButton = itemView.findViewById(R.id.ggkkff);
            roleIcon = itemView.findViewById(R.id.ggkkkk);
            vipBadge = itemView.findViewById(R.id.jjyyrr);
        }
    }

    public Context context;
    /**
     * Shared with the fragment: ConversationFragment clears and refills this list in onLoadResult,
     * then calls notifyDataSetChanged.
     */
    public List<MessageCallbackData> items = new ArrayList<>();
    /**
     * When true, the footer shows its end text instead of the spinner; ConversationFragment sets
     * it when a load returns no items.
     */
    public boolean noMoreData = false;
    /**
     * Stays null until ConversationFragment.onCreateView sets it; while it is null, follow taps do
     * nothing.
     */
    public ItemActionListener itemActionListener;

    public ConversationAdapter(String conversationId,Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still has one row and a count of 1.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the load-more footer
        if (position == getItemCount() - 1) {
            // Type 1 marks the footer, and onCreateViewHolder inflates the footer layout for it;
            // other rows get the superclass default type, 0.
            return 1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Finds the first item whose uid equals data.uid and sets its followState to 1 or 0 from
     * data.isFollowed(). The break leaves later items with the same uid unchanged. data must be
     * non-null whenever the list has entries, since data.uid is read for each compared item. The
     * whole list is redrawn even when no uid matched.
     */
    public void updateItem(MessageCallbackData data) {
        if (items != null) {
            for (MessageCallbackData item : items) {
                if (item != null && TextUtils.equals(item.uid, data.uid)) {
                    if (data.isFollowed()) {
                        item.followState = 1;
                    } else {
                        item.followState = 0;
                    }
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // A count of 1 means only the footer exists, so both footer views are hidden for an
            // empty list.
            if (getItemCount() == 1) {
                footHolder.loadMoreText.setVisibility(View.GONE);
                footHolder.progressBar.setVisibility(View.GONE);
            } else if (this.noMoreData || getItemCount() < 6) {
                footHolder.progressBar.setVisibility(View.GONE);
                footHolder.loadMoreText.setVisibility(View.VISIBLE);
            } else {
                footHolder.progressBar.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final MessageCallbackData item = items.get(position);

            // Rows are recycled, so the optional views are hidden first and shown again only when
            // this item needs them; otherwise a previous item's tag, level or badge could remain.
            itemHolder.tagText.setVisibility(View.GONE);
            itemHolder.levelContainer.setVisibility(View.GONE);
            itemHolder.statusIcon.setVisibility(View.GONE);

            itemHolder.nameText.setAppText(item.nickname);
            itemHolder.avatarView.displayImage(item.avatarUrl, R.drawable.aawwtt, null);

            // Level views appear only when the level is positive and AppBridge.isAnchor() is true;
            // FollowConstants maps the level to its text, background and icon.
            if (item.level > 0) {
                if (AppBridge.isAnchor()) {
                    itemHolder.levelContainer.setVisibility(View.VISIBLE);
                    itemHolder.levelText.setAppText(FollowConstants.getLevelText(item.level));
                    itemHolder.levelContainer.setBackgroundResource(FollowConstants.getLevelBackground(item.level));
                    itemHolder.levelIcon.setImageResource(FollowConstants.getLevelIcon(item.level));
                }
            }

            //显示标签
            if (item.tag > 0) {
                itemHolder.tagText.setVisibility(View.VISIBLE);
                FollowConstants.showTag(itemHolder.tagText, item.tag);
            }

            // A return of -1 from RoomInfo.getBadgeIcon means there is no icon for this badge
            // type, so statusIcon stays hidden.
            int iconResId = RoomInfo.getBadgeIcon(item.badgeType);
            if (iconResId != -1) {
                itemHolder.statusIcon.setVisibility(View.VISIBLE);
                itemHolder.statusIcon.setImageResource(iconResId);
            }

            //关注、取关
            if (!item.isFollowed()) {
                // Unfollowed items get the first drawable, color and string, and followed items
                // get the second set, so a redraw after followState changes swaps the button look.
                itemHolder.actionButton.setBackgroundResource(R.drawable.bbttkk);
                ((TextHelper) null).setTextColorRes(R.color.iiyy, itemHolder.actionButton);
                VcallUtils.setTextFromId(R.string.ggiijj, itemHolder.actionButton);
            } else {
                itemHolder.actionButton.setBackgroundResource(R.drawable.bbttjj);
                ((TextHelper) null).setTextColorRes(R.color.oott, itemHolder.actionButton);
                VcallUtils.setTextFromId(R.string.ggiikk, itemHolder.actionButton);
            }

            // roleIcon is always made visible; roleType 1, roleType 0 and any other value each
            // select a different drawable.
            if (item.roleType == 1) {
                itemHolder.roleIcon.setVisibility(View.VISIBLE);
                itemHolder.roleIcon.setImageResource(R.drawable.bbxxjj);
            } else if (item.roleType == 0) {
                itemHolder.roleIcon.setVisibility(View.VISIBLE);
                itemHolder.roleIcon.setImageResource(R.drawable.bbwwjj);
            } else {
                itemHolder.roleIcon.setVisibility(View.VISIBLE);
                itemHolder.roleIcon.setImageResource(R.drawable.ccaacc);
            }

            //显示VIP
            final BaseContent.VipLevelInfo vipLevelInfo = item.vipLevelInfo;
            // A missing vipLevelInfo hides the badge. When it is present, a tap opens the
            // signature URL after ReportUtils.appendSuffix(..., 2008), and an empty signature
            // makes the tap do nothing.
            if (vipLevelInfo != null) {
                itemHolder.vipBadge.setVipLevelInfo(vipLevelInfo);
                itemHolder.vipBadge.setVisibility(View.VISIBLE);
                itemHolder.vipBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(vipLevelInfo.signature)) {
                            String url = ReportUtils.appendSuffix(vipLevelInfo.signature, 2008);
                            WebActivity.startWithHeader(context, url, true);
                        }
                    }
                });
            } else {
                itemHolder.vipBadge.setVisibility(View.GONE);
            }

            itemHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        // followState is flipped before the request is sent, so the row already
                        // holds the requested state, and RawRequest is built from this new value
                        // and the uid.
                        item.followState = item.isFollowed() ? 0 : 1;
                        // The cast relies on ConversationFragment having set a CallbackHolder,
                        // whose host field gives the fragment, its presenter and its conversation
                        // id.
                        CallbackHolder handler = (CallbackHolder) itemActionListener;
                        if (item != null && !TextUtils.isEmpty(item.uid)) {
                            ConversationFragment fragment = handler.host;
                            GroupListPresenter listPresenter = fragment.presenter;
                            String conversationId = fragment.conversationId;
                            ((ConversationFragment) listPresenter.view).showRefreshing();
                            PushNotificationManager followModel = listPresenter.repository;
                            RawRequest followRequest = new RawRequest(item.followState, item.uid,
                                    new CallbackDispatcher(followModel, listPresenter, conversationId, item));
                            HttpManager.getInstance().send(followRequest);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches getItemViewType: type 1 inflates the footer layout and every other type an item
        // row. attach is false so the RecyclerView attaches the row itself.
        if (viewType == 1) {
            View footView = LayoutInflater.from(context).inflate(R.layout.aallmm, parent, false);
            return new FootViewHolder(footView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.aarrpp, parent, false);
            return new ItemViewHolder(itemView);
        }
    }
}
