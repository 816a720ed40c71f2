/*
 * Binds one home-feed entry about a followed user into a card showing an avatar, a nickname, a
 * live indicator and a follow button. createViewHolder inflates the layout and tags the root view
 * with the card under R.id.aaaaoo, while the holder's constructor stores itself as the root's
 * plain tag, which bindData reads to get the holder back. bindData looks up the item by position
 * in the shared home-page list for cacheKey, records it as currentItem and reads its data as a
 * FollowActiveInfo.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.follow.bean.FollowActiveInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import feed.FeedItem;


import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

public class HomeFollowActiveCard extends BaseCard {
    /**
     * Context from the latest bindData call.
     */
    public Context context;
    /**
     * Info of the most recently bound item, replaced on each bind.
     */
    public FollowActiveInfo followActiveInfo;
    /** 列表交来的来源位置（上报用）。 */
    public byte offsetX;
    public byte offsetY;

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String cacheKey) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }
        int PAGE_ID = HomePageDataMgr.PAGE_ID;
        // Valid positions run from 0 to size - 1 of the list for cacheKey; with 4 items, position
        // 4 returns without binding.
        if (position < 0 || position > HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, cacheKey).size() - 1) {
            return;
        }
        FeedItem item = (FeedItem) HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE,  cacheKey).get(position);
        View rootView = holder.itemView;
        currentItem = item;
        this.context = context;
        HomeFollowActiveCardHolder cardHolder = (HomeFollowActiveCardHolder) rootView.getTag();
        // The item's data is expected to be a FollowActiveInfo; a null value skips all view
        // updates.
        followActiveInfo = (FollowActiveInfo) item.data;
        if (followActiveInfo != null) {
            // Avatar and nickname are set only when their text is non-empty; otherwise the view is
            // left as it was.
            if (followActiveInfo.face != null && !TextUtils.isEmpty(followActiveInfo.face)) {
                cardHolder.avatarView.loadImage(followActiveInfo.face, R.drawable.ttcc, null);
            }
            if (followActiveInfo.nickname != null && !TextUtils.isEmpty(followActiveInfo.nickname)) {
                cardHolder.nicknameView.setAppText(followActiveInfo.nickname);
            }

            // Only live_status 1 shows the live indicator; any other value hides it.
            if (followActiveInfo.live_status == 1) {
                cardHolder.liveStatusView.setVisibility(View.VISIBLE);
            } else {
                cardHolder.liveStatusView.setVisibility(View.GONE);
            }

            // is_follow 1 hides the follow button; otherwise it is shown with its selected state
            // reset to false, so a reused view starts unselected.
            if (followActiveInfo.is_follow == 1) {
                cardHolder.followButton.setVisibility(View.GONE);
            } else {
                cardHolder.followButton.setVisibility(View.VISIBLE);
                cardHolder.followButton.setSelected(false);
            }
            // New listeners are made on each bind and hold this card and the current holder, so
            // clicks act on the latest data.
            cardHolder.followButton.setOnClickListener(new FollowActiveClickListener(this, cardHolder));
            // The avatar uses a separately imported listener class that receives the context
            // instead of the holder.
            cardHolder.avatarView.setOnClickListener(new app.homecard.FollowActiveClickListener(this, context));

        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String cacheKey) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.aanngg, parent, false);
        rootView.setTag(R.id.aaaaoo, HomeFollowActiveCard.this);
        HomeFollowActiveCardHolder cardHolder = new HomeFollowActiveCardHolder(rootView);
        return cardHolder;
    }

    /**
     * Looks up the child views once per inflated layout and stores itself as the item view's plain
     * tag, which bindData reads back.
     */
    public static class HomeFollowActiveCardHolder extends RecyclerView.ViewHolder {
        public final LabelImageView avatarView;
        public final BitmapSafeImageView followButton;
        public final LMTextView nicknameView;
        public FrameLayout liveStatusView;

        public HomeFollowActiveCardHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.bbuuuu);
            followButton = itemView.findViewById(R.id.ddff);
            nicknameView = itemView.findViewById(R.id.bbuuvv);
            liveStatusView = itemView.findViewById(R.id.ddii);
            itemView.setTag(this);
        }
    }
}
