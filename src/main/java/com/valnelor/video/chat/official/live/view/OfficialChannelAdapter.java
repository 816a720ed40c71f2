/*
 * Shows a group's channel items in a RecyclerView. ChannelItemHolder binds each item either as a
 * shimmering placeholder or as a filled row. The adapter keeps the group, its item list, the page
 * tag and two click listeners in public fields, which the holders and FollowClickListener read
 * directly. Row taps go to channelClickListener when it is set, otherwise to listener, and follow
 * taps go to FollowClickListener.
 */
package com.valnelor.video.chat.official.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;
import live.feed.ItemInfo;
import app.group.ChannelItem;
import app.group.GroupInfo;
import widget.AvatarView2;
import app.widget5.CoverImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class OfficialChannelAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Holds the same list object as channelList.items, so changes to that list appear here. It is
     * null when no group was given.
     */
    public ArrayList<ChannelItem> channels;
    public GroupInfo channelList;
    public OnChannelClickListener listener;
    /**
     * Preferred over listener when both are set; see the row click handler in bind.
     */
    public OnChannelClickListener channelClickListener;
    public String fromPage;

    public interface OnChannelClickListener {
        void onClick(ItemInfo item);
    }

    /**
     * With a null group, channels stays null and getItemCount returns 0, so no rows are bound.
     */
    public OfficialChannelAdapter(Context context, GroupInfo items, String page) {
        this.context = context;
        this.channelList = items;
        if (this.channelList != null) {
            this.channels = this.channelList.items;
        }
        this.fromPage = page;
    }

    // 抽象基类
    public abstract static class BaseChannelHolder extends RecyclerView.ViewHolder {
        public BaseChannelHolder(View itemView) {
            super(itemView);
        }

        /**
         * onBindViewHolder casts every holder to this type before calling bind, so each holder
         * that onCreateViewHolder makes must extend it.
         */
        public abstract void bind(ChannelItem item, int position);
    }

    // 频道条目 ViewHolder
    public class ChannelItemHolder extends BaseChannelHolder {


        public LMTextView titleView;
        public CoverImageView avatarView;
        public AvatarView2 coverView;   //头像
        public LMTextView nameView;
        public LMTextView statusView;//状态
        /**
         * This field hides the ViewHolder's own itemView: it is the child with id ggxxll, not the
         * inflated root, and it is the view that receives the row click listener.
         */
        public View itemView;

        public View liveTagView;

        public View contentView;
        public View loadingView;
        public View shimmerView;

        // enclosing adapter, read by FollowClickListener
        final OfficialChannelAdapter adapter = OfficialChannelAdapter.this;

        /**
         * Looks up all ten child views once, so bind only has to set content. If the layout lacks
         * an id, findViewById returns null for that field.
         */
        public ChannelItemHolder(View itemView) {
            super(itemView);
            titleView = (LMTextView) itemView.findViewById(R.id.iiyyoo);
            avatarView = (CoverImageView) itemView.findViewById(R.id.ddkkww);
            coverView = (AvatarView2) itemView.findViewById(R.id.ddmmuu);
            nameView = (LMTextView) itemView.findViewById(R.id.iiqqkk);
            statusView = (LMTextView) itemView.findViewById(R.id.iixxyy);
            this.itemView = itemView.findViewById(R.id.ggxxll);
            liveTagView = itemView.findViewById(R.id.bbttkk);
            loadingView = itemView.findViewById(R.id.eeaaww);
            contentView = itemView.findViewById(R.id.ddxxyy);
            shimmerView = itemView.findViewById(R.id.ccwwgg);


        }

        @Override
        public void bind(ChannelItem item, final int position) {
            // Holders are recycled, so any view animation from a previous item is cleared before
            // rebinding.
            shimmerView.clearAnimation();
            // An item with both channelId and userId empty is shown as a placeholder. One
            // non-empty id is enough for a full row.
            if (TextUtils.isEmpty(item.channelId) && TextUtils.isEmpty(item.userId)) {
                loadingView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                shimmerView.setVisibility(View.VISIBLE);

                // Posted so that loadingView has been laid out and getWidth returns its real size.
                // The shimmer then slides from a third of that width before the start to the full
                // width, so a width of 300 gives -100 to 300.
                loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        shimmerView.setVisibility(View.VISIBLE);
                        ObjectAnimator shimmerAnimator = ObjectAnimator.ofFloat(shimmerView, View.TRANSLATION_X, -loadingView.getWidth() / 3, loadingView.getWidth());
                        shimmerAnimator.setDuration(800);
                        // A repeat count of 8 means 9 passes, about 7200 ms at 800 ms each, after
                        // which the listener hides the shimmer.
                        shimmerAnimator.setRepeatCount(8);
                        shimmerAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                shimmerView.setVisibility(View.GONE);
                            }
                        });
                        shimmerAnimator.start();
                    }
                });
            } else {
                shimmerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                titleView.setAppText(item.title);
                nameView.setAppText(item.name);
                statusView.setAppText(item.status);
                coverView.loadImage(item.avatarUrl, R.drawable.aawwnn, null);
                // followState 1 shows drawable ddyyjj, and any other value shows bbkkdd.
                if (item.followState == 1) {
                    avatarView.setImageResource(R.drawable.ddyyjj);
                } else {
                    avatarView.setImageResource(R.drawable.bbkkdd);
                }
                // Hides the follow button when the item's userId equals
                // UserManager.instance.getUid(). INVISIBLE keeps its space in the layout.
                if (TextUtils.equals(item.userId, UserManager.instance.getUid())) {
                    avatarView.setVisibility(View.INVISIBLE);
                }

                // A row has ended once the group timestamp is past item.endTime. Ended rows dim
                // the text to alpha 0x66, about 40 percent, and the cover view to 0.6.
                boolean isEnd = channelList != null && (channelList.timestamp > item.endTime);
                if (isEnd) {
                    nameView.setTextColor(0x66ffffff);
                    statusView.setTextColor(0x66ffffff);
                    coverView.setAlpha(0.6F);
                } else {
                    nameView.setTextColor(0xffffffff);
                    statusView.setTextColor(0xffffffff);
                    coverView.setAlpha(1F);
                }
                // Live means startTime <= timestamp <= endTime, inclusive. At a timestamp equal to
                // endTime the row is live and not dimmed, and one unit later it has ended. Without
                // group info, neither state applies.
                boolean isLive = channelList != null && channelList.timestamp >= item.startTime && channelList.timestamp <= item.endTime;
                if (isLive) {
                    liveTagView.setVisibility(View.VISIBLE);
                } else {
                    liveTagView.setVisibility(View.GONE);
                }

                // A new listener is set on every bind so that it captures the current item. The
                // ItemInfo it builds carries userId, name and avatarUrl, with the other arguments
                // fixed.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnChannelClickListener clickListener = channelClickListener != null ? channelClickListener : listener;
                        if (clickListener != null) {
                            clickListener.onClick(new ItemInfo(item.userId, item.name, item.avatarUrl, "", 0, 0));
                        }
                    }
                });
                // The follow listener keeps this holder and item, so it reads adapter state at tap
                // time, not at bind time.
                avatarView.setOnClickListener(new FollowClickListener(this, item));
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null channels list counts as zero rows.
        return channels != null ? channels.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on channels being non-null whenever getItemCount has reported rows.
        ChannelItem item = channels.get(position);
        ((BaseChannelHolder) holder).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every row inflates layout
        // bbqqii.
        View view = LayoutInflater.from(context).inflate(R.layout.bbqqii, parent, false);
        return new ChannelItemHolder(view);
    }

}
