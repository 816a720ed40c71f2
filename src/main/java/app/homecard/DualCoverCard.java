/*
 * Binds a two-room head-to-head card from the home feed, where the item at the given position must
 * carry at least two rooms and a DoubleBuffer payload. onCreateViewHolder inflates the layout and
 * tags the view with the card under a keyed tag; the holder stores itself as the plain tag.
 * onBindViewHolder reads the holder back from the plain tag, loads both covers with click
 * listeners and fills names and the score bar. It then shows either the result badges or the
 * pending status, plus up to three avatars per side.
 */
package app.homecard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import app.util8.DisplayUtils;

import feed.FeedItem;

import app.dispatch.ChatHelper;

import app.rendabex.user.DoubleBuffer;

import rendabex.ui.PkScoreBar;

import live.room.GameItem;

import app.format.TextHelper;

import app.widget5.BitmapSafeImageView;
import app.widget5.FrescoImageView;
import app.widget5.LabelImageView;

import java.util.ArrayList;

public class DualCoverCard extends BaseCard {

    /**
     * Key for the HOME_PAGE item lookup in onBindViewHolder, used there in place of the key
     * argument that the other cards use.
     */
    public String cardKey = StringDecoder.decode("", "");

    /**
     * Caches the views of one card row, and the constructor stores the holder as the view's plain
     * tag, which onBindViewHolder relies on to find it.
     */
    public static class DualCoverViewHolder extends RecyclerView.ViewHolder {

        public final FrescoImageView leftCover;

        public final FrescoImageView rightCover;

        public final BitmapSafeImageView leftResult;

        public final LabelImageView rightResult;

        public final LMTextView statusText;

        public final LMTextView leftName;

        public final LMTextView rightName;

        public final PkScoreBar scoreBar;

        /**
         * The avatar arrays can be assigned by index here because field initializers, including
         * the two arrays declared below the constructor, run before this constructor body.
         */
        public DualCoverViewHolder(View view) {
            super(view);
            this.leftCover = (FrescoImageView) view.findViewById(R.id.ddaatt);
            this.rightCover = (FrescoImageView) view.findViewById(R.id.ddaaww);
            this.leftResult = (BitmapSafeImageView) view.findViewById(R.id.cczzss);
            this.rightResult = (LabelImageView) view.findViewById(R.id.cczzuu);
            this.leftAvatars[0] = (LabelImageView) view.findViewById(R.id.ddaazz);
            this.leftAvatars[1] = (LabelImageView) view.findViewById(R.id.ddbbaa);
            this.leftAvatars[2] = (LabelImageView) view.findViewById(R.id.ddbbbb);
            this.rightAvatars[0] = (LabelImageView) view.findViewById(R.id.ddbbcc);
            this.rightAvatars[1] = (LabelImageView) view.findViewById(R.id.ddbbdd);
            this.rightAvatars[2] = (LabelImageView) view.findViewById(R.id.ddbbee);
            this.statusText = (LMTextView) view.findViewById(R.id.jjjjjj);
            this.leftName = (LMTextView) view.findViewById(R.id.hhxxdd);
            this.rightName = (LMTextView) view.findViewById(R.id.hhxxee);
            this.scoreBar = (PkScoreBar) view.findViewById(R.id.ggllww);
            applyCardSize(this.leftCover);
            applyCardSize(this.rightCover);
            // Caps each name at half the screen width minus 22dp; for a 1080px screen at 3x
            // density that is 540 - 66 = 474px.
            this.leftName.setMaxWidth((DisplayUtils.getScreenWidth() / 2) - DisplayUtils.dpToPx(22.0f));
            this.rightName.setMaxWidth((DisplayUtils.getScreenWidth() / 2) - DisplayUtils.dpToPx(22.0f));
            view.setTag(this);
        }

        /**
         * Makes the view square: the height comes from TextHelper.computeIndex over the screen
         * width, and the width is then set to the same value. A view with no params starts from
         * MATCH_PARENT by WRAP_CONTENT, and both values are then overwritten.
         */
        public final void applyCardSize(View v) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(-1, -2);
            }
            int rawScreenWidth = DisplayUtils.getScreenWidth();
            layoutParams.height = TextHelper.computeIndex(18.0f, rawScreenWidth, 2);
            layoutParams.width = layoutParams.height;
            v.setLayoutParams(layoutParams);
        }

        /**
         * Three avatar slots per side; bind shows one slot per list entry and hides the rest.
         */
        public final LabelImageView[] leftAvatars = new LabelImageView[3];
        public final LabelImageView[] rightAvatars = new LabelImageView[3];
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String key) {
        // Nothing happens on a null holder, view or context, on an out-of-range position, or when
        // the view's plain tag is not a DualCoverViewHolder.
        if (viewHolder != null && viewHolder.itemView != null && context != null) {
            int state = HomePageDataMgr.state;
            HomePageDataMgr companion = HomePageDataMgr.Companion.instance;
            HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
            // The size is read first so the position can be checked against size - 1 before get;
            // with 5 items, positions 0 to 4 pass and 5 returns.
            int size = companion.getItems(dataType, this.cardKey).size();
            if (position >= 0) {
                if (position > size - 1) {
                    return;
                }
                FeedItem feedItem = (FeedItem) companion.getItems(dataType, this.cardKey).get(position);
                View itemView = viewHolder.itemView;
                // currentItem is set before the tag check, so it changes even when the bind stops
                // early.
                this.currentItem = feedItem;
                Object tag = itemView.getTag();
                if (tag == null) {
                    return;
                }
                if (!(tag instanceof DualCoverViewHolder)) {
                    return;
                }
                ArrayList<GameItem> rooms = feedItem.rooms;
                // Needs two rooms, with index 0 feeding the left side and index 1 the right; with
                // fewer rooms the holder keeps its earlier contents.
                if (rooms != null && rooms.size() > 1) {
                    DualCoverViewHolder holder = (DualCoverViewHolder) tag;
                    GameItem gameItem = feedItem.rooms.get(0);
                    GameItem gameItem2 = feedItem.rooms.get(1);
                    // The config returned for each cover is filled with the room's cover URL, the
                    // bind position and the bind time, and then handed to setImageSource.
                    FrescoImageView.ImageInfo2 createRetryConfig = ChatHelper.setImageFailure(holder.leftCover, true);
                    createRetryConfig.url = gameItem.coverUrl;
                    createRetryConfig.sourceType = position;
                    createRetryConfig.timestamp = System.currentTimeMillis();
                    holder.leftCover.setIsVisibleToUser(isCardVisible());
                    holder.leftCover.setImageSource(createRetryConfig, null);
                    holder.leftCover.setOnClickListener(new CaptureListener(this, gameItem));
                    FrescoImageView.ImageInfo2 createRetryConfig2 = ChatHelper.setImageFailure(holder.rightCover, true);
                    createRetryConfig2.url = gameItem2.coverUrl;
                    createRetryConfig2.sourceType = position;
                    createRetryConfig2.timestamp = System.currentTimeMillis();
                    holder.rightCover.setIsVisibleToUser(isCardVisible());
                    // Only the right cover is set to source 2 here.
                    holder.rightCover.setSource(2);
                    holder.rightCover.setImageSource(createRetryConfig2, null);
                    holder.rightCover.setOnClickListener(new CaptureClickListener(this, gameItem2));
                    holder.leftName.setAppText(gameItem.sizeText);
                    holder.rightName.setAppText(gameItem2.sizeText);
                    // Precondition: the payload must be a DoubleBuffer, because the cast is
                    // unchecked.
                    DoubleBuffer doubleBuffer = (DoubleBuffer) feedItem.payload;
                    holder.scoreBar.updateScores(doubleBuffer.leftIndex, doubleBuffer.rightIndex);
                    // Mode 0 shows a finished result: the status uses the ffzzpp text and aahhii
                    // background, and both result badges become visible (0 is View.VISIBLE). Any
                    // other mode shows the ggccll state and removes the badges (8 is View.GONE).
                    if (doubleBuffer.mode == 0) {
                        holder.statusText.setAppText(R.string.ffzzpp);
                        holder.statusText.setBackgroundResource(R.drawable.aahhii);
                        holder.leftResult.setVisibility(0);
                        holder.rightResult.setVisibility(0);
                        // An empty hint gives both sides the same eeffdd badge. Otherwise the side
                        // whose room appId equals the hint gets eeggqq and the other side gets
                        // eeggkk. For example, a hint equal to the right room's appId falls to the
                        // else branch, so the left shows eeggkk and the right eeggqq.
                        if (TextUtils.isEmpty(doubleBuffer.hint)) {
                            holder.leftResult.setImageResource(R.drawable.eeffdd);
                            holder.rightResult.setImageResource(R.drawable.eeffdd);
                        } else if (gameItem.appId.equals(doubleBuffer.hint)) {
                            holder.leftResult.setImageResource(R.drawable.eeggqq);
                            holder.rightResult.setImageResource(R.drawable.eeggkk);
                        } else {
                            holder.leftResult.setImageResource(R.drawable.eeggkk);
                            holder.rightResult.setImageResource(R.drawable.eeggqq);
                        }
                    } else {
                        holder.statusText.setBackgroundResource(R.drawable.aahhjj);
                        holder.statusText.setAppText(R.string.ggccll);
                        holder.leftResult.setVisibility(8);
                        holder.rightResult.setVisibility(8);
                    }
                    // Shows one avatar per entry, up to three, and hides the rest; with two left
                    // entries, slots 0 and 1 load and slot 2 is GONE. Entries past the third are
                    // ignored.
                    for (int i = 0; i < 3; i++) {
                        if (i < doubleBuffer.leftItems.size()) {
                            holder.leftAvatars[i].setVisibility(0);
                            holder.leftAvatars[i].loadImage(doubleBuffer.leftItems.get(i), R.drawable.aawwnn, null);
                            holder.leftAvatars[i].setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
                        } else {
                            holder.leftAvatars[i].setVisibility(8);
                        }
                    }
                    for (int i = 0; i < 3; i++) {
                        if (i < doubleBuffer.rightItems.size()) {
                            holder.rightAvatars[i].setVisibility(0);
                            holder.rightAvatars[i].loadImage(doubleBuffer.rightItems.get(i), R.drawable.aawwnn, null);
                            holder.rightAvatars[i].setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
                        } else {
                            holder.rightAvatars[i].setVisibility(8);
                        }
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position, Context context, String key) {
        // Inflates without attaching, as RecyclerView requires, and stores the card under the
        // aaaaoo tag key, which is separate from the plain tag the holder sets.
        View view = LayoutInflater.from(context).inflate(R.layout.aammcc, parent, false);
        view.setTag(R.id.aaaaoo, this);
        return new DualCoverViewHolder(view);
    }
}
