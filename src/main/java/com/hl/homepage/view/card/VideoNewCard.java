/*
 * Binds one home-page feed entry to a video card. createViewHolder inflates the layout and tags
 * the view with this card and with a VideoNewCardHolder. bindViewHolder later reads the entry at
 * the given position from the HomePageDataMgr list for dataKey. It uses only the first GameItem in
 * the entry's bags: its LabelInfo decides between a coloured label strip and the video info view,
 * and the item then supplies the cover image, title and icon labels and gets a click listener.
 * Once the entry is fetched, notifyBound runs on every path, including a foreign tag or empty
 * bags, but onItemBound runs only when binding goes ahead.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;
import app.util8.DisplayUtils;
import app.dispatch.ChatHelper;
import feed.FeedItem;
import app.net.json.SessionHolder;
import app.util2.CornerDrawables;
import app.util2.LocaleHelper;
import app.widget5.FrescoImageView;
import app.widget5.LevelView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;
import app.widget5.VideoLabelView;

import java.util.Objects;

public class VideoNewCard extends HomeCommonCard {
    /**
     * Reports CARD_TYPE_VIDEO_NEW, the same type the holder passes to applyCardStyle.
     */
    @Override
    public int getCardType(){
        return CARD_TYPE_VIDEO_NEW;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderObj, int position, Context context, String dataKey) {
        if (holderObj == null || holderObj.itemView == null || context == null) {
            return;
        }
        // size is the current length of the dataKey list, and positions outside 0..size-1 return
        // without notifyBound; for an empty list, size 0 gives an upper bound of -1, so every
        // position returns.
        int size = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).size();
        if (position < 0 || position > size - 1) {
            return;
        }
        // 设置viewholder数据
        FeedItem feed = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).get(position);
        View view = holderObj.itemView;
        // Runs before the tag check, so it applies even to a view that carries no
        // VideoNewCardHolder.
        setupItemView(view);
        currentItem = feed;
        // The holder comes from the view's plain tag, which the VideoNewCardHolder constructor
        // sets to itself; any other tag only gets notifyBound.
        Object holder = view.getTag();
        if (holder == null || !(holder instanceof VideoNewCardHolder)) {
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
        final VideoNewCardHolder videoHolder = (VideoNewCardHolder) holder;
        GameItem bag = feed.bags.get(0);
        GameItem.LabelInfo labelInfo = bag.getLabelInfo();
        // A valid level-3 label shows labelContainer2 in place of videoInfoView; any other label
        // state, including a null LabelInfo, shows videoInfoView and hides all label views.
        if (labelInfo!=null&&labelInfo.isValidLevel()&&labelInfo.labelLevel==3) {
            videoHolder.videoInfoView.setVisibility(View.GONE);
            videoHolder.labelContainer2.setVisibility(View.VISIBLE);
            if (labelInfo.isValidLevel()) {
                videoHolder.labelContainer.setVisibility(View.GONE);
                videoHolder.labelLeft.setVisibility(View.GONE);
                videoHolder.labelRight.setVisibility(View.GONE);
                if (labelInfo.labelLevel == 3) {
                    // An empty or null labelColor drops the strip and shows videoInfoView again,
                    // so no background is built.
                    if (TextUtils.isEmpty(labelInfo.labelColor)){
                        videoHolder.labelContainer2.setVisibility(View.GONE);
                        videoHolder.videoInfoView.setVisibility(View.VISIBLE);
                    } else{
                    // Both radii are dpToPx(4), so the branches below differ only in which
                    // createGradientDrawable arguments are zero; in the default branch all four
                    // values are equal.
                    float rightRadius = DisplayUtils.dpToPx(4);
                    // Throws NullPointerException if no session is held, which stops the bind
                    // before any background is set.
                    Objects.requireNonNull(SessionHolder.getInstance().session);
                    float leftDp = DisplayUtils.dpToPx(4);
                    // Symmetric style puts the radius in the first and third arguments;
                    // single-corner style puts it only in the third argument under RTL layout and
                    // only in the fourth otherwise.
                    if (CommonsSDK.isSymmetricLabelStyle()) {
                        videoHolder.labelContainer2.setBackground(CornerDrawables.createGradientDrawable(rightRadius, 0, rightRadius, 0, labelInfo.labelColor));
                    } else if (CommonsSDK.isSingleCornerLabelStyle()){
                        if (LocaleHelper.isRtlLayout()) {
                            videoHolder.labelContainer2.setBackground(CornerDrawables.createGradientDrawable(0, 0, rightRadius,0 , labelInfo.labelColor));
                        } else {
                            videoHolder.labelContainer2.setBackground(CornerDrawables.createGradientDrawable(0, 0, 0,rightRadius, labelInfo.labelColor));
                        }
                    }else {
                        if (LocaleHelper.isRtlLayout()) {
                            videoHolder.labelContainer2.setBackground(CornerDrawables.createGradientDrawable(leftDp, leftDp, leftDp, rightRadius, labelInfo.labelColor));
                        } else {
                            videoHolder.labelContainer2.setBackground(CornerDrawables.createGradientDrawable(leftDp, leftDp, rightRadius, leftDp, labelInfo.labelColor));
                        }
                    }
                        // leftLabelImage is loaded from labelText together with R.drawable.ccuujj,
                        // and leftLabelText shows labelIcon; each one is hidden when its string is
                        // null or empty.
                        if (TextUtils.isEmpty(labelInfo.labelText)) {
                            videoHolder.leftLabelImage.setVisibility(View.GONE);
                        }else{
                            videoHolder.leftLabelImage.setVisibility(View.VISIBLE);
                            videoHolder.leftLabelImage.loadImage(labelInfo.labelText, R.drawable.ccuujj);
                        }
                        if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                            videoHolder.leftLabelText.setVisibility(View.GONE);
                        } else {
                            videoHolder.leftLabelText.setVisibility(View.VISIBLE);
                            videoHolder.leftLabelText.setText(labelInfo.labelIcon);
                        }
                    // labelRight is loaded from labelEnd with 0 as the second argument and is
                    // hidden when labelEnd is null or empty.
                    if (TextUtils.isEmpty(labelInfo.labelEnd)) {
                        videoHolder.labelRight.setVisibility(View.GONE);
                    } else {
                        videoHolder.labelRight.setVisibility(View.VISIBLE);
                        videoHolder.labelRight.loadImage(labelInfo.labelEnd, 0);
                    }
                    }
                } else {
                    videoHolder.labelContainer2.setVisibility(View.GONE);
                    videoHolder.videoInfoView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            videoHolder.videoInfoView.setVisibility(View.VISIBLE);
            videoHolder.labelContainer2.setVisibility(View.GONE);
            videoHolder.labelContainer.setVisibility(View.GONE);
            videoHolder.labelLeft.setVisibility(View.GONE);
            videoHolder.labelRight.setVisibility(View.GONE);
        }
        videoHolder.videoInfoView.setVisibility(View.GONE);

        videoHolder.videoInfoView.setVideoDataInfo(bag);
        videoHolder.videoView.setType(2);
        // setImageFailure returns the ImageInfo2 that is filled in below: the URL comes from
        // BaseCard.getCoverUrl for the first bag, sourceType carries the raw position, and
        // timestamp records the bind time.
        FrescoImageView.ImageInfo2 config = ChatHelper.setImageFailure(videoHolder.videoView, true);
        config.url = BaseCard.getCoverUrl(bag);
        config.sourceType = position;
        config.timestamp = System.currentTimeMillis();

        videoHolder.videoView.setIsVisibleToUser(isVisibleToUser());
        videoHolder.videoView.setSource(2);
        videoHolder.videoView.setImageSource(config, null);
        videoHolder.videoAppView.setVisibility(View.GONE);
        videoHolder.titleText.setAppText(bag.sizeText);
        videoHolder.videoLabelView.setVisibility(View.VISIBLE);

        //设置多tag
        bindIconLabel(bag, videoHolder);
        // 设置点击事件
        view.setOnClickListener(new VideoNewCardClickListener(this,videoHolder,bag,position));
        // Runs last, after the click listener is replaced, so every fully bound view holds a
        // listener for its current bag and position.
        notifyBound(dataKey, feed, position);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String dataKey) {
        // The view is tagged twice: under R.id.aaaaoo with this card, and through the holder
        // constructor with the holder as its plain tag, which bindViewHolder reads.
        View itemView = LayoutInflater.from(context).inflate(R.layout.bbooqq, parent, false);
        itemView.setTag(R.id.aaaaoo, this);
        VideoNewCard.VideoNewCardHolder videoHolder = new VideoNewCard.VideoNewCardHolder(itemView);
        return videoHolder;
    }


  /**
   * Caches the views of the inflated layout. labelContainer, labelLeft and labelRight are used in
   * binding but are not assigned here, so they come from HomeCommonCardHolder.
   */
  public static class VideoNewCardHolder extends HomeCommonCard.HomeCommonCardHolder {
      public final ServerImageView videoLabelView;
        public VideoLabelView videoInfoView;
        public final View labelContainer2;
        public final LevelView videoAppView;
        public final FrescoImageView videoView;
        public final SafeImageView leftLabelImage;
        public final TextView leftLabelText;
        public final LMTextView titleText;

        public VideoNewCardHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.ddaaxx);
            videoAppView = view.findViewById(R.id.ffuu);
            titleText = view.findViewById(R.id.jjnnss);
            videoLabelView = view.findViewById(R.id.ccxxgg);
            videoInfoView = view.findViewById(R.id.ffwwdd);
             labelContainer2 = view.findViewById(R.id.eeggyy);
            leftLabelImage = view.findViewById(R.id.left_label_img);
            leftLabelText = view.findViewById(R.id.left_label_txt);
            // 应用动态样式
            BaseCard.applyCardStyle(view, CARD_TYPE_VIDEO_NEW);
            // 设置tag
            view.setTag(this);
        }
    }
}
