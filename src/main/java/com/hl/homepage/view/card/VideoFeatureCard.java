/*
 * Renders one home-page feed entry as a video feature card in a RecyclerView. onCreateViewHolder
 * inflates the layout and stores this card under a keyed tag, while the holder caches the child
 * views and places itself in the plain tag. bindViewHolder picks the group's item list from
 * HomePageDataMgr, takes the entry at the adapter position and passes it to bindItem. bindItem
 * finds the holder through the plain tag and sends the entry's first GameItem to bindVideoData.
 * That method fills the preview, the label area, the title and channel text, and the counted or
 * plain styling. Because holders are reused, every view that one item turns on is turned off again
 * for an item that lacks it.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.flash.FlashView;

import app.util2.CornerDrawables;
import app.util2.LocaleHelper;

import app.dispatch.ChatHelper;
import app.lifecycle.FlashStyle;
import app.assets.ResourceHelper;
import app.group.ui.TopicOrderer;
import app.group.ui.FeedListReorderer;
import app.util8.DisplayUtils;

import feed.FeedItem;

import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.FrescoImageView;
import app.widget5.VideoLabelView;

import live.room.GameItem;

import java.util.List;

public class VideoFeatureCard extends HomeCommonCard{
	
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int pos, Context context, String groupId) {
		// Without a view or a context nothing is bound and nothing is tracked.
		if (holder == null || holder.itemView == null || context == null) {
			return;
		}
    	View view = holder.itemView;
		List<FeedItem> items;
		// Group "1" reads a filtered list whose reorderer depends on the layout mode: TopicOrderer
		// under the new layout, FeedListReorderer otherwise. Every other group reads the
		// unfiltered list.
		if (groupId.equals(String.valueOf(1))) {
			if (CommonsSDK.isNewLayout()) {
				items = HomePageDataMgr.getInstance().getItemsFiltered(HomePageDataMgr.DataType.HOME_PAGE, groupId,
						TopicOrderer.class);
			} else {
				items = HomePageDataMgr.getInstance().getItemsFiltered(HomePageDataMgr.DataType.HOME_PAGE, groupId,
						FeedListReorderer.class);
			}
		} else {
			items = HomePageDataMgr.getInstance().getItems(HomePageDataMgr.DataType.HOME_PAGE, groupId);
		}

    	
    	int itemCount = items.size();

    	// Positions outside the list are dropped. With 5 items only 0..4 bind, and with an empty
    	// list itemCount - 1 is -1, so every position returns here.
    	if(pos < 0 || pos > itemCount - 1) return;
    	FeedItem bag =  items.get(pos);

    	// Tracking runs even when bindItem returns early because the holder is missing or the
    	// entry has no GameItems.
    	bindItem(view, bag, pos, context);
    	trackItem(groupId, bag, pos);
    }
    
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutType, Context context, String groupId) {
		// The card goes under the keyed tag so it can be found from the view. The plain tag is
		// left for the holder, which sets it in its constructor.
		View view = LayoutInflater.from(context).inflate(R.layout.aattpp, parent, false);
		view.setTag(R.id.aaaaoo, this);
		return new VideoFeatureCardHolder(view);
	}

	/**
	 * Caches the card's child views. labelIcon, labelContainer, labelLeft and labelRight come from
	 * HomeCommonCardHolder.
	 */
	public static class VideoFeatureCardHolder extends HomeCommonCardHolder {

		public final FrescoImageView videoView;
		public VideoLabelView videoInfoView;

		public final SafeImageView bottomImage;
		public final FlashView titleText;
		public final LMTextView appTextView;
		public final SafeImageView roundImage;
		public View background;

		public final Group labelGroup;
		public final SafeImageView leftLabelImage;
		public final TextView leftLabelText;
		public final LabelImageView tagView;
		public final View topLeftLabelBg;
		public final View footer;


		public VideoFeatureCardHolder(View convertView) {
			super(convertView);
			videoView = convertView.findViewById(R.id.ddaaxx);
			videoInfoView = convertView.findViewById(R.id.ffwwdd);
			bottomImage = convertView.findViewById(R.id.jjrrll);
			titleText = convertView.findViewById(R.id.jjnnss);
			// The title size is forced to 16 in code, whatever the layout declares.
			titleText.setTextSize(16f);
			appTextView = convertView.findViewById(R.id.jjrryy);
			roundImage = convertView.findViewById(R.id.ccyycc);
			background = convertView.findViewById(R.id.ttww);
			labelGroup = convertView.findViewById(R.id.eeggyy);
			leftLabelImage = convertView.findViewById(R.id.left_label_img);
			leftLabelText = convertView.findViewById(R.id.left_label_txt);
			tagView = convertView.findViewById(R.id.ddppdd);
			topLeftLabelBg = convertView.findViewById(R.id.top_left_label_layout_bg);
			footer = convertView.findViewById(R.id.ggiitt);

			// Group members are set in code. labelGroup covers the top-left label background,
			// image and text, so one visibility change on labelGroup shows or hides all three.
			Group leftLabelGroup = convertView.findViewById(R.id.dduuzz);
			leftLabelGroup.setReferencedIds(new int[]{R.id.label_layout_bg, R.id.label_txt});
			labelGroup.setReferencedIds(new int[]{R.id.top_left_label_layout_bg,
					R.id.left_label_img, R.id.left_label_txt});

			BaseCard.applyStyle(convertView, DEFAULT_STYLE);
			// bindItem depends on this tag being the holder and returns without binding otherwise.
			convertView.setTag(this);
		}
	}

	/**
	 * Hides the label icon when titleText is empty, titles are turned off, or the item has a
	 * count. Otherwise it shows the icon and loads it from titleText with no placeholder and no
	 * callback.
	 */
	@Override
	public void bindIconLabel(GameItem bag, HomeCommonCardHolder holder) {
		if (TextUtils.isEmpty(bag.titleText) || !CommonsSDK.isTitleEnabled() || bag.hasCount()) {
			holder.labelIcon.setVisibility(View.GONE);
		} else {
			holder.labelIcon.setVisibility(View.VISIBLE);
			holder.labelIcon.loadWithCallback(bag.titleText, 0, null);;
		}
	}

	/**
	 * Acts only on views with ConstraintLayout params. It writes the params back only when the
	 * margin changes, so an unchanged margin triggers no new layout pass.
	 */
	public final void setViewMarginStart(View view, int margin) {
		if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
			if (params.getMarginStart() != margin) {
				params.setMarginStart(margin);
				view.setLayoutParams(params);
			}
		}
	}

	/**
	 * Uses one of two label modes. Level-3 label info hides the video info view and shows the
	 * top-left label group. Any other label info shows the video info view and the inherited
	 * labels through bindLabels. The tag image, preview, bottom image, title, channel and counted
	 * styling are bound in both modes.
	 */
	public void bindVideoData(VideoFeatureCardHolder holder, final GameItem bag, final int position) {
		GameItem.LabelInfo labelInfo = bag.getLabelInfo();
		GameItem.LabelInfo labelInfoCache = bag.getLabelInfoCache();
		if (labelInfo != null && labelInfo.isValidLevel() && labelInfo.labelLevel == 3) {
			holder.videoInfoView.setVisibility(View.GONE);
			holder.labelGroup.setVisibility(View.VISIBLE);

			if (labelInfo.isValidLevel()) {
				// All three inherited label views are hidden first, so only what this label needs
				// comes back.
				holder.labelContainer.setVisibility(View.GONE);
				holder.labelLeft.setVisibility(View.GONE);
				holder.labelRight.setVisibility(View.GONE);

				if (labelInfo.labelLevel == 3) {
					if (!TextUtils.isEmpty(labelInfo.labelBadge)) {
						holder.labelRight.setVisibility(View.VISIBLE);
						holder.labelRight.loadImage(labelInfo.labelBadge, 0);
					}
					// With no label colour, the top-left label has no background. The card falls
					// back to the video info view and moves any loaded badge flush to the start.
					if (TextUtils.isEmpty(labelInfo.labelColor)) {
						holder.labelGroup.setVisibility(View.GONE);
						holder.videoInfoView.setVisibility(View.VISIBLE);
						if (holder.labelRight.getVisibility() == View.VISIBLE) {
							setViewMarginStart(holder.labelRight, 0);
						}
					} else {
						float radius = DisplayUtils.dpToPx(6f);
						if (CommonsSDK.isCompactMode()) {
							radius = DisplayUtils.dpToPx(6f);
						}
						// Builds a rounded background with the same 6dp radius on all four
						// corners, filled with the colour string in labelColor.
						holder.topLeftLabelBg.setBackground(CornerDrawables.createGradientDrawable(radius, radius, radius, radius, labelInfo.labelColor));
						// The label image loads from labelText, using the ccuujj drawable as a
						// placeholder, and the label text comes from labelIcon. Each one is hidden
						// when its source is empty.
						if (TextUtils.isEmpty(labelInfo.labelText)) {
							holder.leftLabelImage.setVisibility(View.GONE);
						} else {
							holder.leftLabelImage.setVisibility(View.VISIBLE);
							holder.leftLabelImage.loadImage(labelInfo.labelText, R.drawable.ccuujj);
						}

						if (TextUtils.isEmpty(labelInfo.labelIcon)) {
							holder.leftLabelText.setVisibility(View.GONE);
						} else {
							holder.leftLabelText.setVisibility(View.VISIBLE);
							holder.leftLabelText.setText(labelInfo.labelIcon);
						}

						// In the right slot, labelEnd wins over labelBadge. For example, with
						// labelEnd empty and labelBadge set, the badge shows; with both empty, the
						// slot stays hidden.
						if (TextUtils.isEmpty(labelInfo.labelEnd)) {
							holder.labelRight.setVisibility(View.GONE);
							if (!TextUtils.isEmpty(labelInfo.labelBadge)) {
								holder.labelRight.setVisibility(View.VISIBLE);
								holder.labelRight.loadImage(labelInfo.labelBadge, 0);
							}
						} else {
							holder.labelRight.setVisibility(View.VISIBLE);
							holder.labelRight.loadImage(labelInfo.labelEnd, 0);
						}

						// If the right slot is the only visible part of the label, it gets no
						// start margin. Otherwise it keeps a 6dp gap from the left image or text.
						if (holder.leftLabelImage.getVisibility() == View.GONE && holder.leftLabelText.getVisibility() == View.GONE
								&& holder.labelRight.getVisibility() == View.VISIBLE) {
							setViewMarginStart(holder.labelRight, 0);
						} else {
							setViewMarginStart(holder.labelRight, DisplayUtils.dpToPx(6f));
						}
					}
				} else {
					holder.labelGroup.setVisibility(View.GONE);
					holder.videoInfoView.setVisibility(View.VISIBLE);
				}
			}

		} else {
			holder.videoInfoView.setVisibility(View.VISIBLE);
			holder.labelGroup.setVisibility(View.GONE);
			bindLabels(bag, holder);
		}

		// The tag image loads from the cached label's labelText at its natural size (-1, -1), and
		// the callback receives this holder. With no cached label, tagView is hidden.
		if (labelInfoCache != null) {
			ImageUtils.loadImage(labelInfoCache.labelText, -1, -1, new VideoFeatureCardImageCallback(this, holder));
		} else {
			holder.tagView.setVisibility(View.GONE);
		}

		// Preview info: the URL comes from BaseCard.buildUrl, sourceType is the one-based position
		// (position 0 gives 1), and the timestamp is the current time. The load callback receives
		// this card.
		FrescoImageView.ImageInfo2 info = ChatHelper.setImageFailure(holder.videoView, true);
		info.url = BaseCard.buildUrl(bag);
		info.sourceType = position + 1;
		info.timestamp = System.currentTimeMillis();
		holder.videoView.setIsVisibleToUser(isUserVisible());
		holder.videoView.setSource(1);
		holder.videoView.setImageSource(info, new VideoFeatureCardCallback(this));

		if (TextUtils.isEmpty(bag.rawTag)) {
			holder.bottomImage.setVisibility(View.GONE);
		} else {
			holder.bottomImage.setVisibility(View.VISIBLE);
			holder.bottomImage.setIsVisibleToUser(isUserVisible());
			holder.bottomImage.loadImage(bag.rawTag, 0);
		}
		// The title's start margin is 8dp when there is no bottom image and 1dp when the bottom
		// image sits beside it.
		if (holder.titleText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
			ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.titleText.getLayoutParams();
			lp.setMarginStart(DisplayUtils.dpToPx(holder.bottomImage.getVisibility() == View.GONE ? 8f : 1f));
			holder.titleText.setLayoutParams(lp);
		}
		holder.titleText.setText(bag.sizeText);

		// The flash style comes from the banner's meta, or from null when the item has no banner
		// info. White, animated, is passed as the second style.
		FlashStyle flashConfig = FlashStyle.fromFlash(bag.bannerInfo != null ? bag.bannerInfo.meta : null);
		holder.titleText.applyFlashConfig(flashConfig,
				FlashStyle.ofColorAnimated(Color.WHITE, true));

		holder.videoInfoView.setFrom(1);
		holder.videoInfoView.setVideoDataInfo(bag);
		if (TextUtils.isEmpty(bag.channel)) {
			holder.appTextView.setVisibility(View.GONE);
		} else {
			holder.appTextView.setVisibility(View.VISIBLE);
			holder.appTextView.setAppText(bag.channel);
		}
		// Counted items override values set above. appTextView shows sizeText instead of channel,
		// the title shows hintText with a plain white style, the background and footer are
		// removed, and under RTL the video info view is also hidden.
		if (bag.hasCount()) {
			holder.roundImage.setVisibility(View.VISIBLE);
			float radius = ResourceHelper.getInstance().getDimensionPixelSize2(R.dimen.hhjj);
			holder.roundImage.setCornerRadii(radius, radius, radius, radius);
			holder.roundImage.loadImage(bag.iconText, 0);
			holder.appTextView.setAppText(bag.sizeText);

			holder.titleText.setText(bag.hintText);
			holder.titleText.setFlashConfig(new FlashStyle(new int[]{Color.WHITE}, true, 0, 0, null, null));
			holder.background.setBackgroundResource(0);
			holder.footer.setVisibility(View.GONE);
			if (LocaleHelper.isRtlLayout()) {
				holder.videoInfoView.setVisibility(View.GONE);
			}
		} else {
			// Uncounted items restore the background and footer and hide the round image, because
			// a reused holder may still carry the counted look.
			holder.roundImage.setVisibility(View.GONE);
			holder.background.setBackgroundResource(R.drawable.ddvvss);
			holder.footer.setVisibility(View.VISIBLE);
		}
		bindIconLabel(bag, holder);
	}

	/**
	 * cardItem is set before the empty-items check. Only the first GameItem of the entry is
	 * displayed and given to the click handler.
	 */
	public void bindItem(View view, final FeedItem item, final int pos, final Context context) {
		resetView(view);
		Object tag = view.getTag();
		if (tag == null || !(tag instanceof VideoFeatureCardHolder)) {
			return;
		}
		final VideoFeatureCardHolder holder = (VideoFeatureCardHolder) tag;
		cardItem = item;
		
		if(item.items == null || item.items.size() <= 0) return;
		final GameItem bag = item.items.get(0);
		bindVideoData(holder, bag, pos);
		// The listener keeps this bind's item and position. The preview bitmap is captured at
		// click time, and nothing happens when actionCallback is null.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap bitmap = holder.videoView.getCapture();
				if (actionCallback != null) {
					actionCallback.onItemClicked(bag, bitmap, pos);
				}
			}
		});
	}

}
