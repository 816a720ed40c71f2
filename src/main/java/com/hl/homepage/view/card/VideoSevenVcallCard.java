/*
 * Binds a home-page feed entry to a square video-call card. bindViewHolder reads its list through
 * the dataKey field and passes the dataKey argument to notifyBound. From the first GameItem it
 * fills the cover, video info and title, then shows either a single name or up to three avatar
 * items built from the item's tagList. createViewHolder inflates the layout, and the holder sizes
 * the card in both dimensions to half the screen width less a margin.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;
import app.util8.DisplayUtils;
import app.dispatch.ChatHelper;
import feed.FeedItem;
import app.assets.ResourceHelper;
import app.net3.RoomInfo;
import app.net.json.SessionHolder;
import app.common.util.StringHelper;
import app.widget5.FrescoImageView;
import widget.IconView;
import app.widget5.LabelImageView;
import app.widget5.VideoLabelView;

import java.util.List;
import java.util.Objects;

public class VideoSevenVcallCard extends BaseCard {
    /**
     * Names the list that bindViewHolder reads; nothing in this class assigns it, so it has to be
     * set before binding.
     */
    public String dataKey;
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderObj, int position, Context context, String dataKey) {
        if (holderObj == null || holderObj.itemView == null || context == null) {
            return;
        }
        // 列表数据按字段 dataKey 读取
        int size = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, this.dataKey).size();
        if (position < 0 || position > size - 1) {
            return;
        }
        // 设置viewholder数据
        FeedItem feed = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, this.dataKey).get(position);

        View view = holderObj.itemView;
        currentItem = feed;
        Object holder = view.getTag();
        // A mismatched tag or empty bags still call notifyBound but skip onItemBound and every
        // view update.
        if (holder == null || !(holder instanceof VideoSevenVcallCardHolder)) {
            notifyBound(dataKey, feed, position);
            return;
        }
        if (feed.bags == null || feed.bags.size() <= 0) {
            notifyBound(dataKey, feed, position);
            return;
        }

        if (actionCallback != null) {
            actionCallback.onItemBound(feed,position);
        }

        final VideoSevenVcallCardHolder videoHolder = (VideoSevenVcallCardHolder) holder;
        GameItem bag = feed.bags.get(0);
        // 设置视频信息
        videoHolder.videoInfoView.setVideoDataInfo(bag);
        FrescoImageView.ImageInfo2 config = ChatHelper.setImageFailure(videoHolder.videoView, true);
        // The cover URL is taken directly from downloadUrl, and sourceType is the raw position.
        config.url = bag.downloadUrl;
        config.sourceType = position;
        config.timestamp = System.currentTimeMillis();
        videoHolder.videoView.setIsVisibleToUser(isVisibleToUser());
        videoHolder.videoView.setImageSource(config, null);
        videoHolder.titleText.setAppText(bag.channel);
        List<RoomInfo> tagList = bag.tagList;
        // With no tags, the single container shows sizeText; otherwise the multi container shows
        // one LabelImageView per tag, in tagList order.
        if (tagList == null || tagList.size() == 0) {
            videoHolder.singleContainer.setVisibility(View.VISIBLE);
            videoHolder.multiContainer.setVisibility(View.GONE);
            videoHolder.nameText.setAppText(bag.sizeText);
        } else {
            videoHolder.singleContainer.setVisibility(View.GONE);
            videoHolder.multiContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < bag.tagList.size(); i++) {
                videoHolder.itemViews[i].setVisibility(View.VISIBLE);
                // setLabelOffsets receives 1 and a colour parsed from a converted string;
                // Color.parseColor throws IllegalArgumentException if that string is not a
                // recognised colour.
                videoHolder.itemViews[i].setLabelOffsets(1, Color.parseColor(StringHelper.convert("", "")));
                videoHolder.itemViews[i].loadWithCallback(bag.tagList.get(i).iconUrl,R.drawable.aawwnn,null);
                // A tag whose gender differs from the converted string gets the level icon from
                // RoomInfo.getLevelIcon(gender, 5), cast to BitmapDrawable; a tag whose gender
                // matches has its label bitmap cleared.
                if (!bag.tagList.get(i).gender.equals(StringHelper.convert("", ""))) {
                    videoHolder.itemViews[i].setLabelBitmap((BitmapDrawable) ResourceHelper.getInstance().getDrawable(RoomInfo.getLevelIcon(bag.tagList.get(i).gender, 5)));
                } else {
                    videoHolder.itemViews[i].setLabelBitmap(null);
                }
            }
            // Slots from tagList.size() up to index 2 are hidden, so a recycled view shows no
            // avatars left over from a longer earlier list; for example, two tags hide only
            // itemViews[2].
            if (bag.tagList.size() < 3) {
                int i = bag.tagList.size();
                while (i < 3) {
                    videoHolder.itemViews[i].setVisibility(View.GONE);
                    i += 1;
                }
            }
        }

        // 设置点击事件
        view.setOnClickListener(new VideoSevenVcallClickListener(this,videoHolder, bag, position));
        notifyBound(dataKey, feed, position);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String dataKey) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.aammdd, parent, false);
        itemView.setTag(R.id.aaaaoo, this);
        return new VideoSevenVcallCardHolder(itemView);
    }

    public static class VideoSevenVcallCardHolder extends RecyclerView.ViewHolder {
        public final FrescoImageView videoView;
        public final VideoLabelView videoInfoView;
        public final View singleContainer;
        public final View multiContainer;
        public final LabelImageView[] itemViews = new LabelImageView[3];
        public final LMTextView nameText;
        public final LMTextView titleText;

        public VideoSevenVcallCardHolder(View view) {
            super(view);

            videoView = view.findViewById(R.id.ddaaxx);
            videoInfoView = view.findViewById(R.id.ffwwdd);
            singleContainer = view.findViewById(R.id.eebbvv);
            multiContainer = view.findViewById(R.id.eeggnn);
            itemViews[0] = view.findViewById(R.id.ddaacc);
            itemViews[1] = view.findViewById(R.id.ddaadd);
            itemViews[2] = view.findViewById(R.id.ddaaee);
            IconView iconView = view.findViewById(R.id.jjrrll);
            titleText = view.findViewById(R.id.jjrryy);
            nameText = view.findViewById(R.id.jjnnss);
            // These are the card's own layout params, not the thumbnail's. Width and height both
            // become (screenWidth - dpToPx(18)) / 2 with integer division; for example, a 1080 px
            // screen and a 54 px margin give 513 px per side.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int screenWidth = DisplayUtils.getScreenWidth();
            // Throws NullPointerException when no session is held, so holder creation fails before
            // any size is applied.
            Objects.requireNonNull(SessionHolder.getInstance().session);
            params.height = params.width = (screenWidth - DisplayUtils.dpToPx(18)) / 2;

            view.setLayoutParams(params);
            // 设置tag
            view.setTag(this);
        }
    }
}
