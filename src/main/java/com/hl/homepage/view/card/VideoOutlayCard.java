/*
 * Renders a home-feed video card from the first item of a feed entry. createViewHolder inflates
 * the layout and builds a VideoOutlayCardHolder. bindViewHolder fetches the feed item by position
 * from the home-page data list and parses a JSON extension carried in the item's coverUrl. It then
 * fills the count, an avatar with a type-based border, the video cover, title, subtitle, a plain
 * or gradient label and the author row. The tap listener installed last uses this card's
 * shareCallback, tracker, x and y to open the player and report the click.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.text.KeyDecoder;
import app.common.util.StringHelper;
import app.core2.CountryResolver;
import app.dialog3.AvatarView;
import app.dispatch.ChatHelper;
import feed.FeedItem;
import app.ui7.HomePageApi;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.widget5.FrescoImageView;
import app.widget5.GradientTextView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.World.bean.VideoDataExtendInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoOutlayCard extends HomeCommonCard {
    /**
     * Shared with VideoDataClickListener, which uses it to resolve the play type and to report
     * clicks.
     */
    public Analytics tracker = new Analytics();

    /**
     * Passed to the live player launch by VideoDataClickListener when the card is tapped.
     */
    public HomePageApi shareCallback;

    static {
        StringHelper.convert("", "");
    }

    public VideoOutlayCard() {}

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context, String tag) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.hhvv, parent, false);
        // The card is stored under its own tag key, while the holder constructor takes the plain
        // tag, which bindViewHolder reads back with getTag.
        convertView.setTag(R.id.aaaaoo, this);
        return new VideoOutlayCardHolder(convertView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String searchKeyword) {
        // A null holder, view or context leaves the row untouched and sets no click listener.
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }

        int count = HomePageDataMgr.count;
        int home_data_count = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, searchKeyword).size();
        // Positions outside 0 to size-1 of the home-page list for this keyword are ignored; with 3
        // items, position 3 returns before anything is bound.
        if (position < 0 || position > home_data_count-1) {
            return;
        }

        // The item is taken from the same home-page list and keyword that passed the bounds check
        // above.
        FeedItem card = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, searchKeyword).get(position);
        attachItemView(holder.itemView);
        cardItem = card;

        Object object = holder.itemView.getTag();

        if (object instanceof VideoOutlayCardHolder) {
            VideoOutlayCardHolder videoCardHolder = (VideoOutlayCardHolder) object;

            final ArrayList dataList = card.dataList;
            // countText and coverImage start hidden on each bind, so a reused holder shows them
            // only when this item's extension data calls for them; avatarView is hidden and not
            // shown again in this method.
            videoCardHolder.countText.setVisibility(View.GONE);
            videoCardHolder.coverImage.setVisibility(View.GONE);
            videoCardHolder.avatarView.setVisibility(View.GONE);

            // With no items nothing is filled, and only the click listener at the end is set; it
            // ignores taps on an empty list.
            if (dataList == null || dataList.size() <= 0) {

            } else {
                GameItem bag = (GameItem) dataList.get(0);
                if (bag != null) {
                    // 解析扩展信息 JSON
                    String extendJson = bag.coverUrl;
                    VideoDataExtendInfo videoExtendInfo;
                    // An empty or null coverUrl means no extension info, so the count and avatar
                    // views stay hidden.
                    if (TextUtils.isEmpty(extendJson)) {
                        videoExtendInfo = null;
                    } else {
                        JSONObject extendObject;
                        try {
                            extendObject = new JSONObject(extendJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            extendObject = null;
                        }
                        videoExtendInfo = new VideoDataExtendInfo();
                        if (extendObject != null) {
                            // Keys are decoded at run time, and optInt gives 0 when the key is
                            // missing or not a number.
                            videoExtendInfo.count = extendObject.optInt(KeyDecoder.decode("", ""));
                            JSONArray outlayArray = extendObject.optJSONArray(KeyDecoder.decode("", ""));
                            ArrayList<VideoDataExtendInfo.OutlayListBean> outlayList = new ArrayList<>();
                            if (outlayArray != null && outlayArray.length() > 0) {
                                // Entries that are not JSON objects are skipped, so the outlay
                                // list can be shorter than the array; for example 3 entries with
                                // one null give 2 beans.
                                for (int index = 0; index < outlayArray.length(); index++) {
                                    VideoDataExtendInfo.OutlayListBean outlayBean = new VideoDataExtendInfo.OutlayListBean();
                                    JSONObject outlayObject = outlayArray.optJSONObject(index);
                                    if (outlayObject != null) {
                                        outlayBean.name = outlayObject.optString(KeyDecoder.decode("", ""));
                                        outlayBean.avatarUrl = outlayObject.optString(KeyDecoder.decode("", ""));
                                        outlayBean.desc = outlayObject.optString(KeyDecoder.decode("", ""));
                                        outlayBean.type = outlayObject.optString(KeyDecoder.decode("", ""));
                                        outlayBean.link = outlayObject.optString(KeyDecoder.decode("", ""));
                                        outlayBean.uid = outlayObject.optString(KeyDecoder.decode("", ""));
                                        outlayBean.nickname = outlayObject.optString(KeyDecoder.decode("", ""));
                                        outlayBean.remark = outlayObject.optString(KeyDecoder.decode("", ""));
                                        // isHive is true only when the field is the integer 1; a
                                        // missing field defaults to 0 and gives false.
                                        outlayBean.isHive = outlayObject.optInt(KeyDecoder.decode("", ""), 0) == 1;
                                        outlayList.add(outlayBean);
                                    }
                                }
                            }
                            // Set even when empty, so outlayList is non-null whenever the JSON
                            // parsed.
                            videoExtendInfo.outlayList = outlayList;
                        }
                    }
                    if (videoExtendInfo != null) {
                        // A count of 0 or less keeps the count text hidden.
                        if (videoExtendInfo.count > 0) {
                            videoCardHolder.countText.setVisibility(View.VISIBLE);
                            ChatHelper.appendAndSetText(new StringBuilder(), videoExtendInfo.count, "", videoCardHolder.countText);
                        } else {
                            videoCardHolder.countText.setVisibility(View.GONE);
                        }

                        List<VideoDataExtendInfo.OutlayListBean> temp = videoExtendInfo.outlayList;
                        if (temp != null && temp.size() > 0) {
                            // Only the first outlay entry is shown, and an empty avatarUrl leaves
                            // the cover image hidden.
                            VideoDataExtendInfo.OutlayListBean videoExtend = temp.get(0);
                            String url = videoExtend.avatarUrl;
                            if (!TextUtils.isEmpty(url)) {
                                videoCardHolder.coverImage.setVisibility(View.VISIBLE);
                                // The border is 0.5 dp wide in every branch; two decoded type
                                // values each pick a decoded colour, and any other type gets -1.
                                if (TextUtils.equals(videoExtend.type,
                                        StringHelper.convert("", ""))) {
                                    videoCardHolder.coverImage.setBorder(DisplayUtils.dpToPx(0.5f), Color.parseColor(StringHelper.convert("", "")));
                                } else if (TextUtils.equals(videoExtend.type,
                                        StringHelper.convert("", ""))) {
                                    videoCardHolder.coverImage.setBorder(DisplayUtils.dpToPx(0.5f), Color.parseColor(StringHelper.convert("", "")));
                                } else {
                                    videoCardHolder.coverImage.setBorder(DisplayUtils.dpToPx(0.5f), -1);
                                }
                                //videoExtend.isHive ： true : 蜂巢数据  false: 非蜂巢数据
                                AvatarView.Scene cascadeAvatar = videoExtend.isHive ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT;
                                videoCardHolder.coverImage.displayAvatar(url, R.drawable.aawwtt, cascadeAvatar);
                            }
                        }
                    }

                    // The video view is told whether the card is visible to the user before its
                    // image source is set.
                    videoCardHolder.videoView.setIsVisibleToUser(isVisibleToUser());
                    // A fresh image info is built on each bind with the item's video URL, a
                    // sourceType of position plus one (position 0 gives 1) and the current time,
                    // and is then handed to the video view.
                    FrescoImageView.ImageInfo2 imageInfo2 = ChatHelper.setImageFailure(videoCardHolder.videoView, true);
                    imageInfo2.url = BaseCard.getVideoUrl(bag);
                    imageInfo2.sourceType = position + 1;
                    imageInfo2.timestamp = System.currentTimeMillis();
                    videoCardHolder.videoView.setImageSource(imageInfo2, null);

                    videoCardHolder.titleText.setAppText(bag.sizeText);
                    // An empty channel hides the subtitle; otherwise the subtitle shows the
                    // channel.
                    if (TextUtils.isEmpty(bag.channel)){
                        videoCardHolder.subtitleText.setVisibility(View.GONE);
                    }else{
                        videoCardHolder.subtitleText.setVisibility(View.VISIBLE);
                        videoCardHolder.subtitleText.setAppText(bag.channel);
                    }

                    GameItem.LabelInfo labelInfo = bag.getLabelInfo();
                    // The label shows only when the item has label info with a non-empty
                    // labelIcon; otherwise it is hidden.
                    if (labelInfo != null && !TextUtils.isEmpty(labelInfo.labelIcon)) {
                        videoCardHolder.labelView.setVisibility(View.VISIBLE);
                        // A trailing space is appended to the label text.
                        videoCardHolder.labelView.setText(labelInfo.labelIcon + " ");
                        //  是否渐变色标签
                        String labelBackground = labelInfo.labelColor;
                        boolean isText = true;
                        if (labelBackground != null) {
                            try {
                                // The colour string is split on a decoded separator. Exactly two
                                // parts, each trimmed, make a gradient from the first to the
                                // second; any other count falls back to the fixed colour below.
                                String[] hexArr = labelBackground.split(StringHelper.convert("", ""));
                                if (hexArr != null && hexArr.length == 2) {
                                    String startColor = hexArr[0].trim();
                                    String endColor = hexArr[1].trim();
                                    int startColorPare = Color.parseColor(startColor);
                                    int endColorPare = Color.parseColor(endColor);
                                    videoCardHolder.labelView.setGradientColors(startColorPare, endColorPare);
                                    isText = false;
                                }
                            }catch (Exception e){
                                isText = true;
                            }

                        }
                        if (isText) {
                            // Used when labelColor is null, splits into other than two parts, or
                            // fails to parse.
                            videoCardHolder.labelView.setGradientColors(855638016);
                        }
                    } else {
                        videoCardHolder.labelView.setVisibility(View.GONE);
                    }
                    // The author row is always shown for a non-null item. Its avatar URL is
                    // derived from shareText through CountryResolver, and the same shareText is
                    // shown as the author name.
                    videoCardHolder.labelContainer3.setVisibility(View.VISIBLE);
                    videoCardHolder.authorAvatar.displayImage(CountryResolver.formatRegionKey(bag.shareText), R.drawable.aawwjj, null);
                    videoCardHolder.authorName.setAppText(bag.shareText);
                }
            }

            // Installed on every bind that gets this far, even with no items, replacing any
            // earlier listener; it captures this bind's list and position.
            videoCardHolder.itemView.setOnClickListener(new VideoDataClickListener(this, dataList, context, videoCardHolder, position));
        }
    }

    /**
     * Holds the card's views, found once when the holder is built so binds need no lookups.
     */
    public static class VideoOutlayCardHolder extends HomeCommonCardHolder {
        public FrescoImageView videoView;
        public LMTextView countText;
        public AvatarView coverImage;
        public LabelImageView avatarView;
        public LMTextView subtitleText;
        public LMTextView titleText;
        public View labelContainer3;
        public LabelImageView authorAvatar;
        public LMTextView authorName;
        public GradientTextView labelView;

        public VideoOutlayCardHolder(View itemView) {
            super(itemView);
            // labelRight is a field inherited from HomeCommonCardHolder.
            labelRight = itemView.findViewById(R.id.dduuyy);
            videoView = itemView.findViewById(R.id.aassss);
            countText = itemView.findViewById(R.id.aassqq);
            subtitleText = itemView.findViewById(R.id.aassuu);
            titleText = itemView.findViewById(R.id.aasstt);
            coverImage = itemView.findViewById(R.id.aassoo);
            avatarView = itemView.findViewById(R.id.aassnn);
            labelContainer3 = itemView.findViewById(R.id.aarrnn);
            authorAvatar = itemView.findViewById(R.id.aarrmm);
            authorName = itemView.findViewById(R.id.aarrss);
            labelView = itemView.findViewById(R.id.ddvvaa);
            // Stored as the plain tag so bindViewHolder can recover the holder; the card itself
            // sits under a separate key.
            itemView.setTag(this);
            // The default card style is applied once, at construction, not on each bind.
            applyCardStyle(itemView, defaultCardStyle);
        }

    }

}
