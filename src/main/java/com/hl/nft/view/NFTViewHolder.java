/*
 * Binds one StreamInfo to an NFT card row and drives its play toggle together with
 * NftItemCallback. The constructor sizes the card once per holder from the given height. bind
 * refreshes the cover, texts and icon for each item. onClick flips item.isReplay, clears the flag
 * on the previously shown item and asks the session to show the tapped one. The listener passed in
 * must be an NftItemCallback, since onClick casts it.
 */
package com.hl.nft.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerViewHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import javax.annotation.Nullable;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.live.nft.NftItemCallback;
import app.model9.StreamInfo;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

public class NFTViewHolder extends BaseRecyclerViewHolder<StreamInfo> implements View.OnClickListener {
    public SafeImageView coverImage;
    public LoadingImageView likeView;
    public LMTextView nameText;
    public TextView descriptionText;
    public CardView cardView;
    public View bottomView;
    public ItemActionListener listener;
    /**
     * Requested card height in px; 0 keeps the layout's sizes. The height the card actually gets
     * may be smaller when capped by screen width.
     */
    public int cardHeight;

    public interface ItemActionListener {

    }

    public NFTViewHolder(View itemView, Context context, ItemActionListener actionListener, int height) {
        super(itemView, context);
        coverImage = itemView.findViewById(R.id.ddnnee);
        bottomView = itemView.findViewById(R.id.eessjj);
        likeView = itemView.findViewById(R.id.ddpprr);
        nameText = itemView.findViewById(R.id.iiyyyy);
        descriptionText = itemView.findViewById(R.id.iiyyoo);
        cardView = itemView.findViewById(R.id.aaaarr);

        cardHeight = height;
        listener = actionListener;
        if (height != 0) {
            // Width follows a 774:996 ratio, with the multiply done first to keep integer
            // precision; for example, a height of 996 gives a width of 774.
            int cardWidth = height * 774 / 996;
            // The width is capped at screen width minus 118 dp and the height recomputed with the
            // same ratio. On a 1080 px screen where 118 dp is 354 px, the width becomes 726 and
            // the height 726*996/774 = 934.
            if (cardWidth > DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(118.0F)) {
                cardWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(118.0F);
                height = cardWidth * 996 / 774;
            }

            // The cast requires the card's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = cardWidth;
            cardView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams coverLayoutParams = coverImage.getLayoutParams();
            // The cover is square, cardWidth on each side, directly above the bottom strip.
            coverLayoutParams.width = cardWidth;
            coverLayoutParams.height = cardWidth;
            coverImage.setLayoutParams(coverLayoutParams);

            ViewGroup.LayoutParams labelLayoutParams = bottomView.getLayoutParams();
            // The bottom strip takes the rest of the card height; for example, 996 - 774 = 222 px.
            labelLayoutParams.height = height - cardWidth;
            bottomView.setLayoutParams(labelLayoutParams);
        }
        // FIT_XY stretches the cover to its bounds without keeping aspect ratio, and is applied
        // whether or not a height was given.
        GenericDraweeHierarchy hierarchy = coverImage.getHierarchy();
        if (hierarchy != null) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
    }

    @Override
    public void bind(int i) {
        coverImage.loadImageFromString(item.name, R.drawable.bbxxww, new com.facebook.drawee.controller.BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                AnimatedDrawable2 drawable = null;
                // Only AnimatedDrawable2 results get wrapped; still images pass through unchanged.
                // The wrapper reports Integer.MAX_VALUE loops, so the animation keeps repeating.
                if (animatable instanceof AnimatedDrawable2) {
                    drawable = (AnimatedDrawable2) animatable;
                    LoopCountBackend backend = new LoopCountBackend(drawable.getAnimationBackend(), Integer.MAX_VALUE);
                    drawable.setAnimationBackend(backend);
                }
            }
        }, false);
        nameText.setAppText(item.avatarUrl);
        descriptionText.setText(item.description);
        // The listener is set on every bind; the visibility check below decides whether the icon
        // is there to tap.
        likeView.setOnClickListener(this);
        // The icon follows isReplay, and onClick sets it again after toggling so the row updates
        // without waiting for a rebind.
        likeView.setImageResource(item.isReplay ? R.drawable.bbyycc : R.drawable.bbyydd);
        if (item.isReplay || item.isLive) {
            likeView.setVisibility(View.VISIBLE);
        } else {
            likeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void recycle() {

    }

    /**
     * Passes every animation call to the wrapped backend except getLoopCount, which returns the
     * fixed count given here.
     */
    public static class LoopCountBackend extends AnimationBackendDelegate {
        public int loopCount;

        public LoopCountBackend(AnimationBackend animationBackend, int loopCount) {
            super(animationBackend);
            this.loopCount = loopCount;
        }

        @Override
        public int getLoopCount() {
            return loopCount;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == likeView) {
            // Taps do nothing unless the item is live, even though the icon is also shown for
            // replaying items.
            if (!item.isLive) {
                return;
            }
            String link = item.linkUrl;
            boolean clickable = false;
            // The link must equal one of four decoded values; any other link shows a toast and
            // stops here.
            if (TextUtils.equals(StringDecoder.decode("", ""), link) ||
                    TextUtils.equals(StringDecoder.decode("", ""), link) ||
                    TextUtils.equals(StringDecoder.decode("", ""), link) ||
                    TextUtils.equals(StringDecoder.decode("", ""), link)) {
                clickable = true;
            }
            if (!clickable) {
                ToastCompat.showResToast(AppRuntime.getContext(), R.string.ffeeyy, Toast.LENGTH_SHORT);
                return;
            }
            if (listener != null) {
                // isReplay is flipped before the previous item is handled, so tapping the current
                // item again simply toggles it off.
                item.isReplay = !item.isReplay;
                NftItemCallback callback = (NftItemCallback) listener;
                StreamInfo preItem = callback.session.currentNft;
                StreamInfo curItem = item;
                // The previous item is reset and its row redrawn only when it is a different item
                // that is still present in callback.items.
                if (preItem != null && preItem != curItem) {
                    preItem.isReplay = false;
                    int index = callback.items.indexOf(preItem);
                    if (index >= 0) {
                        callback.session.itemAdapter.notifyItemChanged(index);
                    }
                }
                // showNftInfo receives the tapped item on every accepted tap, whether isReplay has
                // just become true or false.
                callback.session.showNftInfo(curItem, true);
                likeView.setImageResource(item.isReplay ? R.drawable.bbyycc : R.drawable.bbyydd);
            }
        }
    }
}
