/*
 * Binds a home-page feed entry to a video card that shows either the regular video label view or,
 * for level-3 labels, a colored top-left label with an image, text and a right badge. bindItem
 * reads the FeedItem at the given position from HomePageDataMgr's HOME_PAGE list for dataSource.
 * It takes that item's first GameItem and fills the VideoFeatureCardHolder that the holder
 * constructor stored as the item view's plain tag, so createViewHolder must run for a view before
 * bindItem can fill it. Most visibilities, backgrounds and texts are set in both branches of each
 * choice, because RecyclerView reuses views across items.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.dispatch.ChatHelper;
import app.flash.FlashView;
import app.lifecycle.FlashStyle;
import app.net.json.SessionHolder;
import app.net3.RequestManager;
import app.util2.CornerDrawables;
import app.util2.LocaleHelper;
import app.util8.DisplayUtils;
import app.widget5.FrescoImageView;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.VideoLabelView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.Objects;

public class VideoLabelCard extends HomeCommonCard {

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Context context, String dataSource) {
        // Returns without touching the view or calling onItemBound when any argument needed for
        // binding is missing.
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }

        int marker = HomePageDataMgr.initMarker;
        HomePageDataMgr instance = HomePageDataMgr.Companion.instance;
        int size = instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataSource).size();
        // Bounds check against the current list size; with an empty list size - 1 is -1, so every
        // position returns early.
        if (position < 0 || position > size - 1) {
            return;
        }

        // The cast expects entries in this list to be FeedItem; any other type throws
        // ClassCastException.
        FeedItem feedItem = (FeedItem) instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataSource).get(position);
        View itemView = holder.itemView;
        initItemView(itemView);

        // The tag is the VideoFeatureCardHolder set by its constructor; if the view carries
        // another tag nothing is bound, but onItemBound still runs.
        Object tag = itemView.getTag();
        if (tag != null && tag instanceof VideoFeatureCardHolder) {
            VideoFeatureCardHolder viewHolder = (VideoFeatureCardHolder) tag;
            currentItem = feedItem;
            ArrayList<GameItem> gameItems = feedItem.gameItems;
            // Only the first GameItem is shown; a feed item with no games leaves the view as it
            // was.
            if (gameItems != null && gameItems.size() > 0) {
                GameItem gameItem = feedItem.gameItems.get(0);
                GameItem.LabelInfo labelInfo = gameItem.getLabelInfo();
                GameItem.LabelInfo labelInfoCache = gameItem.getLabelInfoCache();

                // A null labelInfo, an invalid level or any level other than 3 falls back to the
                // regular video card, which bindLabels fills.
                if (labelInfo == null || !labelInfo.isValidLevel() || labelInfo.labelLevel != 3) {
                    viewHolder.videoCard.setVisibility(View.VISIBLE);
                    viewHolder.labelGroup.setVisibility(View.GONE);
                    bindLabels(gameItem, viewHolder);
                } else {
                    viewHolder.videoCard.setVisibility(View.GONE);
                    viewHolder.labelGroup.setVisibility(View.VISIBLE);
                    if (labelInfo.isValidLevel()) {
                        // The label container and both side images start hidden, so only the parts
                        // that have data become visible below.
                        viewHolder.labelContainer.setVisibility(View.GONE);
                        viewHolder.labelLeft.setVisibility(View.GONE);
                        viewHolder.labelRight.setVisibility(View.GONE);
                        if (labelInfo.labelLevel == 3) {
                            if (!TextUtils.isEmpty(labelInfo.labelBadge)) {
                                viewHolder.labelRight.setVisibility(View.VISIBLE);
                                viewHolder.labelRight.loadImage(labelInfo.labelBadge, 0);
                            }
                            // Without a label color the custom label cannot be drawn, so the card
                            // falls back to the video card view instead.
                            if (!TextUtils.isEmpty(labelInfo.labelColor)) {
                                // The large radius is 4dp, or 6dp when large corners are enabled;
                                // the small radius is always 4dp, so all corners match unless
                                // large corners are on.
                                float largeRadius = DisplayUtils.dpToPx(4.0f);
                                if (CommonsSDK.isLargeCornerRadius()) {
                                    largeRadius = DisplayUtils.dpToPx(6.0f);
                                }
                                // Throws NullPointerException when no session is held, which stops
                                // the bind before any label background is set.
                                Objects.requireNonNull(SessionHolder.getInstance().session);
                                float smallRadius = DisplayUtils.dpToPx(4.0f);
                                // Each style passes four radii, and the RTL branch swaps argument
                                // positions to mirror the shape. The alternate style passes
                                // (large, small, large, small) in LTR and (small, large, small,
                                // large) in RTL. The single-corner style rounds only the fourth
                                // argument in LTR and only the third in RTL. The default rounds
                                // all but the first in LTR and all but the second in RTL.
                                if (CommonsSDK.isAlternateCornerStyle()) {
                                    if (LocaleHelper.isRtlLayout()) {
                                        viewHolder.topLeftLabelBg.setBackground(CornerDrawables.createGradientDrawable(smallRadius, largeRadius, smallRadius, largeRadius, labelInfo.labelColor));
                                    } else {
                                        viewHolder.topLeftLabelBg.setBackground(CornerDrawables.createGradientDrawable(largeRadius, smallRadius, largeRadius, smallRadius, labelInfo.labelColor));
                                    }
                                } else if (CommonsSDK.isSingleCornerStyle()) {
                                    if (LocaleHelper.isRtlLayout()) {
                                        viewHolder.topLeftLabelBg.setBackground(CornerDrawables.createGradientDrawable(0.0f, 0.0f, largeRadius, 0.0f, labelInfo.labelColor));
                                    } else {
                                        viewHolder.topLeftLabelBg.setBackground(CornerDrawables.createGradientDrawable(0.0f, 0.0f, 0.0f, largeRadius, labelInfo.labelColor));
                                    }
                                } else if (LocaleHelper.isRtlLayout()) {
                                    viewHolder.topLeftLabelBg.setBackground(CornerDrawables.createGradientDrawable(largeRadius, smallRadius, largeRadius, largeRadius, labelInfo.labelColor));
                                } else {
                                    viewHolder.topLeftLabelBg.setBackground(CornerDrawables.createGradientDrawable(smallRadius, largeRadius, largeRadius, largeRadius, labelInfo.labelColor));
                                }

                                // leftLabelImage loads labelText as an image with a placeholder
                                // drawable, while leftLabelText shows labelIcon as text; each is
                                // hidden when its field is empty.
                                if (TextUtils.isEmpty(labelInfo.labelText)) {
                                    viewHolder.leftLabelImage.setVisibility(View.GONE);
                                } else {
                                    viewHolder.leftLabelImage.setVisibility(View.VISIBLE);
                                    viewHolder.leftLabelImage.loadImage(labelInfo.labelText, R.drawable.ccuujj);
                                }
                                if (TextUtils.isEmpty(labelInfo.labelIcon)) {
                                    viewHolder.leftLabelText.setVisibility(View.GONE);
                                } else {
                                    viewHolder.leftLabelText.setVisibility(View.VISIBLE);
                                    viewHolder.leftLabelText.setText(labelInfo.labelIcon);
                                }
                                // The right slot prefers labelEnd, then labelBadge, and is hidden
                                // when both are empty.
                                if (TextUtils.isEmpty(labelInfo.labelEnd)) {
                                    viewHolder.labelRight.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(labelInfo.labelBadge)) {
                                        viewHolder.labelRight.setVisibility(View.VISIBLE);
                                        viewHolder.labelRight.loadImage(labelInfo.labelBadge, 0);
                                    }
                                } else {
                                    viewHolder.labelRight.setVisibility(View.VISIBLE);
                                    viewHolder.labelRight.loadImage(labelInfo.labelEnd, 0);
                                }
                            } else {
                                viewHolder.labelGroup.setVisibility(View.GONE);
                                viewHolder.videoCard.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.labelGroup.setVisibility(View.GONE);
                            viewHolder.videoCard.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // labelInfoCache is read whichever branch ran above, and its labelText is loaded
                // through ImageUtils with a listener tied to this holder. Without a cache,
                // coverBadge is hidden so a reused view does not keep an earlier badge.
                if (labelInfoCache != null) {
                    ImageUtils.loadImage(labelInfoCache.labelText, -1, -1, new VideoLabelImageLoadListener(this, viewHolder));
                } else {
                    viewHolder.coverBadge.setVisibility(View.GONE);
                }

                // Builds the retry configuration for the cover. sourceType is the 1-based
                // position, so position 0 is sent as 1, and timestamp records when this bind
                // started the load.
                FrescoImageView.ImageInfo2 retryConfig = ChatHelper.setImageFailure(viewHolder.videoView, true);
                retryConfig.url = BaseCard.getCoverUrl(gameItem);
                retryConfig.sourceType = position + 1;
                retryConfig.timestamp = System.currentTimeMillis();
                viewHolder.videoView.setIsVisibleToUser(isCardVisible());
                viewHolder.videoView.setSource(1);
                viewHolder.videoView.setImageSource(retryConfig, new VideoLabelEventListener(this));
                // rawTag drives the small tag image, and the visibility decided here also sets the
                // title margin below.
                if (TextUtils.isEmpty(gameItem.rawTag)) {
                    viewHolder.tagImage.setVisibility(View.GONE);
                } else {
                    viewHolder.tagImage.setVisibility(View.VISIBLE);
                    viewHolder.tagImage.setIsVisibleToUser(isCardVisible());
                    viewHolder.tagImage.loadImage(gameItem.rawTag, 0);
                }
                if (viewHolder.titleText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.titleText.getLayoutParams();
                    // The title's start margin is 8dp when no tag image is shown and 1dp when the
                    // tag image sits beside it.
                    layoutParams.setMarginStart(DisplayUtils.dpToPx(viewHolder.tagImage.getVisibility() == View.GONE ? 8.0f : 1.0f));
                    viewHolder.titleText.setLayoutParams(layoutParams);
                }
                // The title first shows sizeText with a flash style built from bannerInfo's meta,
                // or from null when there is no bannerInfo; the hasCount branch below replaces
                // both.
                viewHolder.titleText.setText(gameItem.sizeText);
                FlashView flashView = viewHolder.titleText;
                RequestManager.Payload payload = gameItem.bannerInfo;
                FlashStyle flash = FlashStyle.fromFlash(payload != null ? payload.meta : null);
                flashView.applyFlashConfig(flash, FlashStyle.ofColorAnimated(-1, true));
                viewHolder.videoCard.setFrom(1);
                viewHolder.videoCard.setVideoDataInfo(gameItem);
                // With a count, the cover image and app title take over. sizeText moves to
                // appTitle, the title shows hintText with a fixed style, the background and flag
                // layout are cleared, and in RTL layouts the video card is hidden as well. The
                // else branch restores the background and flag layout for reused views.
                if (gameItem.hasCount()) {
                    viewHolder.coverImage.setVisibility(View.VISIBLE);
                    // The same dimension pixel size is used for all four cover corners.
                    float dimensionPixelSize = AppRuntime.application.getResources().getDimensionPixelSize(R.dimen.hhjj);
                    viewHolder.coverImage.setCornerRadii(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
                    viewHolder.coverImage.loadImage(gameItem.iconText, 0);
                    viewHolder.appTitle.setAppText(gameItem.sizeText);
                    viewHolder.titleText.setText(gameItem.hintText);
                    viewHolder.titleText.setFlashConfig(new FlashStyle(new int[]{-1}, true, 0, 0, null, null));
                    viewHolder.background.setBackgroundResource(0);
                    viewHolder.flagLayout.setVisibility(View.GONE);
                    if (LocaleHelper.isRtlLayout()) {
                        viewHolder.videoCard.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.coverImage.setVisibility(View.GONE);
                    viewHolder.background.setBackgroundResource(R.drawable.ddvvss);
                    viewHolder.flagLayout.setVisibility(View.VISIBLE);
                }
                bindIconLabel(gameItem, viewHolder);
                // The click listener captures this bind's holder, game and position, so a new one
                // replaces the old on each bind.
                itemView.setOnClickListener(new VideoLabelClickListener(this, viewHolder, gameItem, position));
            }
        }
        // Runs for every bind that passed the position check, including the cases where no game or
        // holder was found.
        onItemBound(dataSource, feedItem, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context, String str) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself. The
        // keyed tag links the view back to this card, while the plain tag is set by the holder.
        View inflate = LayoutInflater.from(context).inflate(R.layout.aatttt, parent, false);
        inflate.setTag(R.id.aaaaoo, this);
        return new VideoFeatureCardHolder(inflate);
    }

    @Override
    public void bindIconLabel(GameItem gameItem, HomeCommonCardHolder homeCommonCardHolder) {
        // The icon label is hidden when there is no titleText, when the icon-label feature is off,
        // or when the game has a count.
        if (TextUtils.isEmpty(gameItem.titleText) || !CommonsSDK.isIconLabelEnabled() || gameItem.hasCount()) {
            homeCommonCardHolder.labelIcon.setVisibility(View.GONE);
            return;
        }
        homeCommonCardHolder.labelIcon.setVisibility(View.VISIBLE);
        homeCommonCardHolder.labelIcon.loadWithCallback(gameItem.titleText, 0, null);
    }

    /**
     * Looks up each view of the card once so bindItem can reach it by field. Constructing the
     * holder also stores it as the view's plain tag, which bindItem depends on.
     */
    public static class VideoFeatureCardHolder extends HomeCommonCardHolder {
        public final LabelImageView coverBadge;
        public final Group labelGroup;

        public final LMTextView appTitle;
        public final SafeImageView coverImage;
        public final SafeImageView leftLabelImage;

        public final TextView leftLabelText;

        public final SafeImageView tagImage;

        public final FlashView titleText;
        public final View topLeftLabelBg;
        public VideoLabelView videoCard;

        public final FrescoImageView videoView;
        public View background;

        public final View flagLayout;

        public VideoFeatureCardHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.ddaaxx);
            videoCard = view.findViewById(R.id.ffwwdd);
            tagImage = view.findViewById(R.id.jjrrll);
            titleText = view.findViewById(R.id.jjnnss);
            // The title text size is fixed at 16 when the holder is built, not on each bind.
            titleText.setTextSize(16.0f);
            appTitle = view.findViewById(R.id.jjrryy);
            coverImage = view.findViewById(R.id.ccyycc);
            background = view.findViewById(R.id.ttww);
            labelGroup = view.findViewById(R.id.eeggyy);
            leftLabelImage = view.findViewById(R.id.left_label_img);
            leftLabelText = view.findViewById(R.id.left_label_txt);
            coverBadge = view.findViewById(R.id.ddppdd);
            topLeftLabelBg = view.findViewById(R.id.top_left_label_layout_bg);
            flagLayout = view.findViewById(R.id.ggiitt);

            // Both ConstraintLayout Groups get their member ids in code, so setting labelGroup's
            // visibility shows or hides the top-left background, the left image and the left text
            // together.
            Group labeLayout = view.findViewById(R.id.dduuzz);
            labeLayout.setReferencedIds(new int[]{R.id.label_layout_bg, R.id.label_txt});
            labelGroup.setReferencedIds(new int[]{R.id.top_left_label_layout_bg, R.id.left_label_img, R.id.left_label_txt});
            BaseCard.applyLayoutType(view, BaseCard.LAYOUT_TYPE_LABEL);
            view.setTag(this);
        }
    }
}
