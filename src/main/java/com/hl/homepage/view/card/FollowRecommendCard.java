/*
 * Renders a home-page card that shows a countdown and up to three groups, each with an avatar, a
 * label image and an optional secondary avatar. createViewHolder inflates the layout, and the
 * holder caches the slot views and tags itself on the item view. bindViewHolder looks the item up
 * in the home-page data list, fills the views from the item's CountrySnapshot, then restarts the
 * countdown timer. The timer lives in the process-wide CountdownState singleton, so every instance
 * of this card shares one timer and one listener, and the most recent bind replaces both.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import app.widget5.LabelImageView;
import app.widget5.TimeLeftView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import app.homecard.CardEventCallback;
import app.homecard.OpenLinkClickListener;

import app.util2.CountdownTimer;
import app.util2.BaseCountdownTimer;
import app.util2.LocaleHelper;

import app.countdown.CountdownState;
import app.countdown.CountdownListener;

import app.country.data.CountrySnapshot;
import app.country.data.CountryGroup;
import app.country.data.CountryOption;

import feed.FeedItem;

import java.util.List;

/**
 * 带倒计时的推荐卡片
 */
public class FollowRecommendCard extends HomeCommonCard {

    // 保存监听
    public CardEventCallback listener;

    // 倒计时管理对象
    public CountdownState countdownManager;


    /**
     * Creates the CountdownState singleton on first use; the second null check inside the class
     * lock stops a thread that was waiting on the lock from replacing an instance another thread
     * has just set. Every card then keeps a reference to the same object.
     */
    public FollowRecommendCard() {
        // 双重检查锁定创建单例
        if (CountdownState.instance == null) {
            synchronized (CountdownState.class) {
                if (CountdownState.instance == null) {
                    CountdownState.instance = new CountdownState();
                }
            }
        }
        countdownManager = CountdownState.instance; // 获取单例
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String tabKey) {
        // Returns without binding when the holder, its item view or the context is missing.
        if(holder == null || holder.itemView == null || context == null){
            return;
        }

        // current is the last valid index, so an empty list gives -1 and every position is
        // rejected.
        int current = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey).size() - 1;
        if(position < 0 || position > current){
            return;
        }

        FeedItem dataItem = (FeedItem) HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, tabKey).get(position);

        View itemView = holder.itemView;
        feedItem = dataItem;
        // Only holders built by createViewHolder carry this tag; any other tag leaves the view
        // untouched, although feedItem has already been updated.
        if(itemView.getTag() instanceof FollowRecommendCard.FollowRecommendHolder) {
            FollowRecommendCard.FollowRecommendHolder holders = (FollowRecommendCard.FollowRecommendHolder)itemView.getTag();
            CountrySnapshot data = (CountrySnapshot)dataItem.data;
            // A null snapshot skips all binding, including the click listener and the timer, so a
            // recycled view keeps what it showed before.
            if(data != null) {
                // The view gets the timestamp divided by 1000, while the timer below gets the raw
                // value; for example 90000 becomes 90 here.
                holders.countdownView.setTimeLeft(data.timestamp / 1000);
                List groups = data.groups;
                int k;
                if(groups != null && groups.size() > 0) {
                    // All three slots are hidden first, so slots beyond the number of groups stay
                    // hidden when a recycled holder had shown more.
                    for(k = 0; k < 3; ++k) {
                        holders.avatars[k].setVisibility(View.INVISIBLE);
                        holders.nicknames[k].setVisibility(View.INVISIBLE);
                        holders.secondaryAvatars[k].setVisibility(View.INVISIBLE);
                    }

                    // Group k fills slot k of the three-slot arrays.
                    for(k = 0; k < groups.size(); ++k) {
                        List item = ((CountryGroup)groups.get(k)).items;
                        holders.avatars[k].setVisibility(View.VISIBLE);
                        holders.nicknames[k].setVisibility(View.VISIBLE);
                        // A selected group loads its avatar with the HIVE_AVART scene, any other
                        // with DEFAULT.
                        holders.avatars[k].loadAvatar(((CountryGroup)groups.get(k)).name, R.drawable.aawwtt, (( CountryGroup ) groups.get(k)).selected ?  AvatarView.Scene.HIVE_AVART :  AvatarView.Scene.DEFAULT);
                        holders.nicknames[k].loadImage(((CountryGroup)groups.get(k)).key, 0, null);
                        // Both branches set the rotation because the holder is recycled: a mirror
                        // left from an RTL bind has to be undone in LTR.
                        if (LocaleHelper.isRtlLayout()) { // 判断是否是RTL模式
                            holders.nicknames[k].setRotationY(180.0F);
                        } else {
                            holders.nicknames[k].setRotationY(0.0F);
                        }


                        // The secondary avatar shows only the group's first option; with no
                        // options it stays hidden from the reset above.
                        if(item != null && item.size() > 0) {
                            holders.secondaryAvatars[k].setVisibility(View.VISIBLE);
                            holders.secondaryAvatars[k].loadAvatar((( CountryOption ) item.get(0)).text, R.drawable.aawwtt, (( CountryOption ) item.get(0)).selected ?  AvatarView.Scene.HIVE_AVART :  AvatarView.Scene.DEFAULT);
                        }
                    }
                } else {
                    // A null or empty group list hides every slot.
                    for(k = 0; k < 3; ++k) {
                        holders.avatars[k].setVisibility(View.INVISIBLE);
                        holders.nicknames[k].setVisibility(View.INVISIBLE);
                        holders.secondaryAvatars[k].setVisibility(View.INVISIBLE);
                    }
                }

                // The click listener is replaced on every bind so it refers to this snapshot and
                // context.
                holders.itemView.setOnClickListener(new OpenLinkClickListener(this, data, context));
                // 启动计时器——————————————————————————————————————————————
                long be = data.timestamp;
                // 停止之前的计时器
                CountdownState manager = countdownManager;
                // Cancels and clears the shared timer, which may come from another card's earlier
                // bind, before a new one is created.
                BaseCountdownTimer previous = manager.timer;
                if (previous != null) {
                    previous.cancel();
                    manager.timer = null;
                }
                // 创建计时器并设置每秒回调
                (manager.timer = new CountdownTimer(be, 1000L)).tickListener = new CountdownListener(manager);
                CountdownState current2 = countdownManager;
                // Overwrites any previous callback, so the manager holds a callback only for the
                // card bound last.
                current2.listener = new CardCountdownCallback(this, holders, data);
                // 启动计时器
                BaseCountdownTimer timer = current2.timer;
                // The timer is started after the listener is assigned, so the manager already
                // holds this card's callback when it begins.
                if (timer != null) {
                    timer.start();
                }
            }
        }
    }

    /**
     * The inflated view gets this card under the R.id.aaaaoo key, while the holder constructor
     * sets the view's plain tag to itself; bindViewHolder relies on the plain tag.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String tabKey) {
        // 使用 LayoutInflater 动态加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.hhww, parent, false);
        // 创建并返回 ViewHolder
        view.setTag(R.id.aaaaoo,this);
        return new FollowRecommendCard.FollowRecommendHolder(view);
    }

    /**
     * Holds three parallel slots indexed 0 to 2; index k of each array belongs to the same group.
     */
    public static class FollowRecommendHolder extends HomeCommonCard.HomeCommonCardHolder {
        public AvatarView[] avatars = new AvatarView[3];
        public LabelImageView[] nicknames = new LabelImageView[3];
        public AvatarView[] secondaryAvatars = new AvatarView[3];
        public TimeLeftView countdownView;

        public FollowRecommendHolder(View v) {
            super(v);
            // 初始化视图组件
            this.countdownView = ((TimeLeftView)v.findViewById(R.id.ddvvvv));
            this.avatars[0] = ((AvatarView)v.findViewById(R.id.ddvvoo));
            this.nicknames[0] = ((LabelImageView)v.findViewById(R.id.ddvvrr));
            this.secondaryAvatars[0] = ((AvatarView)v.findViewById(R.id.ddvvxx));
            this.avatars[1] = ((AvatarView)v.findViewById(R.id.ddvvpp));
            this.nicknames[1] = ((LabelImageView)v.findViewById(R.id.ddvvss));
            this.secondaryAvatars[1] = ((AvatarView)v.findViewById(R.id.ddvvyy));
            this.avatars[2] = ((AvatarView)v.findViewById(R.id.ddvvqq));
            this.nicknames[2] = ((LabelImageView)v.findViewById(R.id.ddvvtt));
            this.secondaryAvatars[2] = ((AvatarView)v.findViewById(R.id.ddvvzz));
            // Storing itself as the view's tag is how bindViewHolder finds this holder from
            // holder.itemView.
            v.setTag(this);

        }

    }

    @Override
    public void setListener(CardEventCallback listener) {
        this.listener = listener;
    }
}
