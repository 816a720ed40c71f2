/*
 * Draws the head row of the world ranking from a feed item. Binding finds the FeedItem the same
 * way WorldAroundCard does, from HomePageDataMgr's home-page list for dataId. It shows the score
 * and the first outlay entry's avatar from extendInfo, cast to VideoDataExtendInfo. From the first
 * entry of videoList it shows the cover, tag text, channel name, gradient room label, divider,
 * flag and country text. The whole videoList then goes to a WorldRankItemClickListener, which
 * reads pageInfo and logger from this card when the row is tapped.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;
import app.dispatch.ChatHelper;
import app.common.util.StringHelper;
import app.core2.CountryResolver;
import app.ui7.HomePageApi;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.widget5.FrescoImageView;
import app.widget5.GradientTextView;
import app.widget5.LabelImageView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.World.bean.VideoDataExtendInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import live.room.GameItem;

/**
 * 功能：世界排行榜头部直播间卡片
 **/
public class WorldRankHeadCard extends HomeCommonCard {
    public HomePageApi pageInfo;//该卡片的所属页面信息
    /**
     * Used by WorldRankItemClickListener to get the click source and report clicks.
     */
    public Analytics logger = new Analytics();

    static {
        StringHelper.convert("", "");
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String dataId) {
        View view = LayoutInflater.from(context).inflate(R.layout.hhvv, parent, false);
        // Tagging the view with this card under R.id.aaaaoo lets CardFactory reuse the card for a
        // recycled view. The holder sets the plain tag after this.
        view.setTag(R.id.aaaaoo, this);
        WorldRankHeadHolder holder = new WorldRankHeadHolder(view);
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String dataId) {
        //参数合法性检查
        if(holder == null || holder.itemView == null || context == null){
            return;
        }
        int dataVersion = HomePageDataMgr.dataVersion;
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        HomePageDataMgr.DataType type = HomePageDataMgr.DataType.HOME_PAGE;
        // Bounds as in WorldAroundCard: with 3 items only positions 0 to 2 bind, and an empty list
        // binds nothing.
        final int itemCount = dataMgr.getCardList(type, dataId).size();
        if(position >= 0 && position <= itemCount - 1){
            FeedItem item = (FeedItem) dataMgr.getCardList(type, dataId).get(position);
            View contentView = holder.itemView;
            attachView(contentView);
            this.cardItem = item;
            Object tag = contentView.getTag();
            // instanceof is false for a null tag, so no separate null check is needed.
            if(tag instanceof WorldRankHeadHolder){
                WorldRankHeadHolder topHolder = (WorldRankHeadHolder) tag;
                // A null extendInfo casts without error; an object of another class throws
                // ClassCastException here.
                VideoDataExtendInfo dataExtendInfo = (VideoDataExtendInfo) item.extendInfo;
                ArrayList<GameItem> showItems = item.videoList;
                // Both views start hidden on every bind. levelView is never shown again in this
                // method, and the avatar comes back only when an avatar URL is found below.
                topHolder.levelView.setVisibility(View.GONE);
                topHolder.avatarView.setVisibility(View.GONE);
                if(dataExtendInfo != null){
                    // 如果有分数字段, 显示分数
                    if(dataExtendInfo.score > 0){
                        // Only a score above zero is shown; for example, 0 or -3 hides the text.
                        topHolder.scoreText.setVisibility(View.VISIBLE);
                        ChatHelper.appendAndSetText(new StringBuilder(), dataExtendInfo.score, "", topHolder.scoreText);
                    }else{
                        topHolder.scoreText.setVisibility(View.GONE);
                    }
                    // Only the first outlay entry is used; a null first entry or an empty URL
                    // leaves the avatar hidden.
                    List<VideoDataExtendInfo.OutlayListBean> list2 = dataExtendInfo.outlayList;
                    if(list2 != null && list2.size() > 0){
                        VideoDataExtendInfo.OutlayListBean bean = list2.get(0);
                        if(bean != null){
                            String url = bean.avatarUrl;
                            if(!TextUtils.isEmpty(url)){
                                topHolder.avatarView.setVisibility(View.VISIBLE);
                                // hiveAvatar chooses the HIVE_AVART scene over DEFAULT, and
                                // R.drawable.aawwtt is passed along with the URL.
                                topHolder.avatarView.displayAvatar(url,
                                        R.drawable.aawwtt,
                                        bean.hiveAvatar ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                                // The border width is 0.5 dp converted to pixels.
                                topHolder.avatarView.setBorder(
                                        DisplayUtils.dpToPx(0.5f),
                                        Color.parseColor(StringHelper.convert("", ""))
                                );
                            }
                        }
                    }
                }else{
                    // Without extendInfo, score and avatar are both hidden.
                    topHolder.scoreText.setVisibility(View.GONE);
                    topHolder.avatarView.setVisibility(View.GONE);
                }

                // Only the first video fills the cover and labels. A null or empty list or a null
                // first entry leaves those views as they were, including the divider.
                if(showItems != null && showItems.size() > 0){
                    GameItem data = showItems.get(0);
                    if(data != null){
                        topHolder.videoView.setIsVisibleToUser(isVisibleToUser());
                        FrescoImageView.ImageInfo2 imageInfo = ChatHelper.setImageFailure(topHolder.videoView, true);
                        imageInfo.url = BaseCard.getCoverUrl(data);
                        imageInfo.sourceType = position + 1;
                        imageInfo.timestamp = System.currentTimeMillis();
                        topHolder.videoView.setImageSource(imageInfo, null);
                        topHolder.tagText.setAppText(data.sizeText);

                        // An empty or null channel hides the name instead of showing blank text.
                        if(TextUtils.isEmpty(data.channel)){
                            topHolder.nameText.setVisibility(View.GONE);
                        }else{
                            topHolder.nameText.setVisibility(View.VISIBLE);
                            topHolder.nameText.setAppText(data.channel);
                        }
                        // The label shows only when labelIcon is non-empty. Its text is the icon
                        // followed by one space.
                        GameItem.LabelInfo labelInfo = data.getLabelInfo();
                        //房间标签显示
                        if(labelInfo != null && !TextUtils.isEmpty(labelInfo.labelIcon)){
                            topHolder.gradientTag.setVisibility(View.VISIBLE);
                            topHolder.gradientTag.setText(labelInfo.labelIcon + " ");
                            String labelColor = labelInfo.labelColor;
                            // 设置渐变色
                            boolean error = false;
                            // The try catches any Exception: a NullPointerException from a null
                            // labelColor and an IllegalArgumentException from an unparseable
                            // colour both end in the fallback.
                            try{
                                // The colour string must split into exactly two parts, start then
                                // end, each trimmed before parsing. A split that gives one or
                                // three parts takes the fallback.
                                String[] colorArray = labelColor.split(StringHelper.convert("", ""));
                                if(colorArray.length == 2){
                                    int startColor = Color.parseColor(colorArray[0].trim());
                                    int endColor = Color.parseColor(colorArray[1].trim());
                                    topHolder.gradientTag.setGradientColors(startColor,endColor);
                                }else{
                                    error = true;
                                }
                            }catch(Exception e){
                                // The error flag lets the single-colour fallback run in one place
                                // for every failure path.
                                error = true;
                            }
                            // The fallback calls the one-argument overload with the fixed value
                            // 0x33000000.
                            if(error){
                                topHolder.gradientTag.setGradientColors(0x33000000);
                            }
                        }else{
                            topHolder.gradientTag.setVisibility(View.GONE);
                        }

                        // The divider is only ever set visible here, once a non-null first video
                        // is present.
                        topHolder.divider.setVisibility(View.VISIBLE);
                        // The region key formatted from shareText loads the flag, with
                        // R.drawable.aawwjj as the other drawable. The raw shareText becomes the
                        // country text.
                        topHolder.flagView.displayImage(CountryResolver.formatRegionKey(data.shareText), R.drawable.aawwjj, null);
                        topHolder.countryText.setAppText(data.shareText);

                    }
                }

                // Attached even when showItems is null or empty; the listener checks the list
                // itself on each tap.
                topHolder.itemView.setOnClickListener(new WorldRankItemClickListener(this, showItems, context, topHolder, position));

            }
        }
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to the WorldRankHeadCard that
     * created it in createViewHolder.
     */
    public class WorldRankHeadHolder extends HomeCommonCard.HomeCommonCardHolder {
        public FrescoImageView videoView;
        public LMTextView scoreText;
        public LMTextView nameText;
        public LMTextView tagText;
        public GradientTextView gradientTag;
        public AvatarView avatarView;
        public LabelImageView levelView;
        public View divider;
        public LabelImageView flagView;
        public LMTextView countryText;

        public WorldRankHeadHolder(final View view) {
            super(view);
            videoView = view.findViewById(R.id.aassss);
            scoreText = view.findViewById(R.id.aassqq);
            nameText = view.findViewById(R.id.aassuu);
            tagText = view.findViewById(R.id.aasstt);
            avatarView = view.findViewById(R.id.aassoo);
            levelView = view.findViewById(R.id.aassnn);
            divider = view.findViewById(R.id.aarrnn);
            flagView = view.findViewById(R.id.aarrmm);
            countryText = view.findViewById(R.id.aarrss);
            gradientTag = view.findViewById(R.id.ddvvaa);
            // The plain tag holds this holder while R.id.aaaaoo holds the card, so bindViewHolder
            // and CardFactory each find their own object.
            view.setTag(this);
            BaseCard.setViewType(view, BaseCard.VIEW_TYPE_RANK_HEAD);
        }
    }
}
