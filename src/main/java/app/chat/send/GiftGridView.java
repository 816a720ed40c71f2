/*
 * Shows a grid of gift items in a RecyclerView, with one of three row layouts chosen from each
 * item's flags: an avatar card, a progress card or a standard gift tile. The host sets the list
 * and theme through setThemeMode, which rebinds everything, and the column count through
 * setNumColumns, which keeps the span count and the per-column spacing in step. A full bind fills
 * every view from the item. A partial bind, keyed by a payload string, refreshes only the time,
 * count or status of a standard tile. Taps reach the registered OnGiftClickListener, using the
 * position stored in the tapped item view's tag.
 */
package app.chat.send;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;
import app.dialog3.AvatarView;
import chat2.ChatMessage;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import app.gift3.LayoutUtils;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.chat.model.ChatItemWrapper;
import app.chat.model.ChatSource;
import sticker3.CircularProgressView;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.util2.CountdownTimer;
import app.gift.DensityConstraintLayout;
import app.gift.GradientRingView;

import java.util.List;

public class GiftGridView extends GoodsListView.MyRecyclerView {
    /**
     * Three payload keys, each built by StringDecoder when the class loads.
     */
    public static final String PAYLOAD_TIME = StringDecoder.decode("", "");
    public static final String PAYLOAD_COUNT = StringDecoder.decode("", "");
    public static final String PAYLOAD_STATUS = StringDecoder.decode("", "");

    /**
     * Backing list that the adapter reads directly on every call; a null list counts as zero
     * items.
     */
    public List<ChatItemWrapper> giftList;
    public GridLayoutManager layoutManager;
    /**
     * Created on the thread that builds the view, and handed to the entrance animation of selected
     * tiles.
     */
    public Handler handler = new Handler();
    public GiftAdapter adapter;
    /**
     * Starts at 4 and is read by the layout manager and the spacing decoration; change it through
     * setNumColumns so the span count and columnOffsets follow.
     */
    public int numColumns = 4;
    /**
     * While this is null, taps are read but nothing is notified.
     */
    public OnGiftClickListener clickListener = null;

    /**
     * Only stored and returned by the getter and setter; no binding code reads it.
     */
    public int position;
    public String clickSource;

    /**
     * A value of 1 gives labels one colour resource, and any other value gives the other.
     */
    public int themeMode;

    public static class GiftClickEvent {
        public GiftClickEvent(ChatItemWrapper gift) {
            this.gift = gift;
        }
        public ChatItemWrapper gift;
    }

    public interface OnGiftClickListener {
        public void onGiftClick(int type, GiftClickEvent event, String clickSrouce);
    }


    public GiftGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Counts below 1000 are turned into text directly. From 1000 up, only the whole thousands go
     * on to the helpers, because integer division truncates: for example, 2500 gives 2 and 999
     * stays as 999.
     */
    public static String formatCount(GiftGridView container, int count) {
        if (count < 1000) {
            return TextHelper.concatIntString(count, "");
        } else {
            return androidx.browser.trusted.p_2.b("", "", androidx.appcompat.widget.c_2.s(count / 1000));
        }
    }

    public List<ChatItemWrapper> getGiftList() {
        return giftList;
    }

    public GridLayoutManager getLayoutManage() {
        return layoutManager;
    }

    /**
     * The source string is passed back unchanged with every click callback, so the caller can tell
     * which grid the tap came from.
     */
    public void setClickListener(OnGiftClickListener clickListener, String clickSource) {
        this.clickListener = clickListener;
        this.clickSource = clickSource;
    }

    /**
     * Swaps the list and the theme together, then forces a full rebind, because both change what
     * every visible row shows.
     */
    public void setThemeMode(List<ChatItemWrapper> giftList, int themeMode) {
        this.giftList = giftList;
        this.themeMode = themeMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * Recomputes the spacing table before changing the span count, so the next layout pass finds
     * offsets sized for the new column count.
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        columnOffsets = LayoutUtils.computeItemSizes(getContext(), numColumns);
        layoutManager.setSpanCount(numColumns);
    }

    /**
     * Builds and binds the rows, and is also the click listener for every item view, which it
     * registers on each bind.
     */
    public class GiftAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
        public LayoutInflater inflater;

        public GiftAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getItemCount() {
            return giftList != null ? giftList.size() : 0;
        }
        /**
         * A missing item maps to the standard tile type. The isSpecialType check runs before the
         * check for flags 18, so flags that pass it give the avatar layout (5) even when they
         * equal 18; only flags of exactly 18 that fail it give the progress layout.
         */
        @Override
        public int getItemViewType(int position) {
            ChatItemWrapper item = getGiftAt(position);
            if (item == null) {
                return 1;
            }

            int messageFlags = item.flags;

            if(ChatMessage.isSpecialType(messageFlags)) {
                return 5;
            }

            if(messageFlags == 18) {
                return 18;
            }

            return 1;
        }

        /**
         * Returns null when the list is null or the position is past its end, so callers can treat
         * a stale position as empty.
         */
        public ChatItemWrapper getGiftAt(int position) {
            ChatItemWrapper gift = null;
            if (giftList != null && giftList.size() > position) {
                gift = giftList.get(position);
            }
            return gift;
        }

        /**
         * Refreshes the selection tip and the download-progress overlay of a standard tile. It is
         * shared by the full bind and by the status payload.
         */
        public final void bindStatus(GiftItemHolder holder, ChatItemWrapper item) {
            // Hides the tip views and stops their animations first, so a recycled holder never
            // keeps the tip from an item it showed before.
            holder.tipText.setVisibility(android.view.View.GONE);
            holder.tipText.clearAnimation();
            holder.tipLayout.setVisibility(android.view.View.GONE);
            holder.tipLayout.clearAnimation();

            TextView tipLabel = holder.tipLabel;

            if (item.selected) {
                if(UserManager.instance.getStore().isArtifactEnabled()) {
                    holder.tipLayout.setBackgroundResource(R.drawable.bbnnll);
                }
                holder.tipLayout.setVisibility(android.view.View.VISIBLE);

                // The status code becomes the label only when the content passes the displayable
                // check and a status is present; otherwise a fixed decoded text is shown.
                boolean hasOptions = LayoutUtils.isDisplayable(item.content) && item.status != null;
                if (hasOptions) {
                    StringBuilder sbDuration = TextHelper.newBuilder("");
                    TextHelper.setTextFromBuilder(sbDuration, item.status.code, tipLabel);
                } else {
                    tipLabel.setText(StringDecoder.decode("", ""));
                }
            } else {
                holder.tipLayout.setVisibility(android.view.View.GONE);
            }

            // A progress of -1 or 100 shows the gift name and hides the ring. Any other value
            // hides the name but keeps its space, and fills the ring by that fraction: for
            // example, 40 becomes 0.4.
            int progress = item.content.progress;
            if(progress==-1||progress==100){
                holder.itemGift.setVisibility(0);
                holder.progressArtifactView.setVisibility(8);
            }else {
                holder.itemGift.setVisibility(4);
                holder.progressArtifactView.setProgress((float)progress *1.0f/100.0f);
                holder.progressArtifactView.setVisibility(0);
            }

        }

        /**
         * An empty or missing payload list falls back to a full bind. Otherwise each payload
         * string updates one part of the tile, and payloads that are not strings are skipped.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (payloads == null || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
                return;
            }

            // Partial refresh keyed by the payload string
            for (Object payload : payloads) {
                if (payload == null || !(payload instanceof String)) {
                    continue;
                }

                String fullUpdate = (String)payload;
                // Only standard tiles take partial updates; avatar and progress rows ignore
                // payloads until their next full bind.
                if (getItemViewType(position) == 1 && holder instanceof GiftItemHolder) {
                    GiftItemHolder itemHolder = (GiftItemHolder)holder;
                    ChatItemWrapper item = getGiftAt(position);

                    if (item == null || itemHolder == null) {
                        continue;
                    }

                    // The first key refreshes the remaining time, the second the count, and the
                    // third the selection status, using the same rules as the full bind.
                    if (TextUtils.equals(fullUpdate, StringDecoder.decode("", ""))) {
                        long timeInSec = item.timestamp;
                        if (timeInSec == -1L) {
                            itemHolder.itemTime.setAppText(R.string.ccfftt);
                        } else {
                            // Whole days, if there are any, are shown with a unit string. For
                            // example, 90000 seconds gives "1" plus the unit, while 3600 seconds
                            // gives 0 days and goes to the seconds formatter.
                            long timeInDay = timeInSec / 86400L;
                            if (timeInDay > 0L) {
                                itemHolder.itemTime.setAppText(timeInDay + " " + ResourceHelper.getInstance().getString(R.string.ccmmss));
                            } else {
                                itemHolder.itemTime.setAppText(CountdownTimer.formatSeconds((int)timeInSec));
                            }
                        }
                    } else if (TextUtils.equals(fullUpdate, StringDecoder.decode("", ""))) {
                        itemHolder.itemCount.setAppText(GiftGridView.formatCount(GiftGridView.this, item.count));
                    } else if (TextUtils.equals(fullUpdate, StringDecoder.decode("", ""))) {
                        bindStatus(itemHolder, item);
                    }
                }
            }
        }

        /**
         * The position comes from the Integer tag set during the last bind. A missing tag or a
         * position at or past the end of the list does nothing.
         */
        @Override
        public void onClick(View view) {
            if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                return;
            }

            int pos = ((Integer)view.getTag()).intValue();

            if (giftList == null || pos >= giftList.size()) {
                return;
            }

            ChatItemWrapper gift = giftList.get(pos);
            try {
                if (GiftGridView.this.clickListener != null) {
                    // The type passed to the listener is always 0 here, together with the stored
                    // click source.
                    GiftGridView.this.clickListener.onGiftClick(0, new GiftClickEvent(gift), GiftGridView.this.clickSource);
                }

            } catch (Exception e) {
            }
        }
        /**
         * Matches getItemViewType: 5 inflates the avatar card, 18 the progress card, and every
         * other type the standard tile.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 5) {
                View rootView = inflater.inflate(R.layout.iiww, parent, false);
                return new GiftAvatarHolder(rootView);
            }
            if(viewType == 18) {
                View rootView = inflater.inflate(R.layout.iiuu, parent, false);
                return new GiftProgressHolder(rootView);
            }

            View rootView = inflater.inflate(R.layout.iixx, parent, false);
            return new GiftItemHolder(rootView);
        }

        /**
         * Full bind. It looks up the item and its view type again and fills whichever holder
         * matches. When the holder class and the view type disagree, nothing is filled, but the
         * click tag and listener are still set.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }

            ChatItemWrapper chatGift = getGiftAt(position);
            if (chatGift == null) {
                return;
            }

            int viewType = getItemViewType(position);
            if(viewType == 5 && holder instanceof GiftAvatarHolder) {
                GiftAvatarHolder avatarHolder = (GiftAvatarHolder)holder;
                ChatItemWrapper item =  getGiftAt(position);
                if (item != null) {
                    // Flags 13 use a fixed icon and label; any other flags load the icon from the
                    // item's source key, with the same drawable as fallback.
                    if(item.flags==13){
                        avatarHolder.icon.setResourceId(R.drawable.mmuu);
                        avatarHolder.tag.setAppText(R.string.rrzz);
                    }else{

                        avatarHolder.icon.loadWithCallback( item.kind.sourceKey, R.drawable.mmuu, null);
                        avatarHolder.tag.setAppText(item.kind.sourceName);
                    }


                    if(themeMode == 1){
                        TextHelper.setTextColorRes(R.color.bbnn,avatarHolder.tag);
                    }else{
                        TextHelper.setTextColorRes(R.color.aaaatt,avatarHolder.tag);
                    }



                    avatarHolder.avatarView.setClickable(false);

                    // The avatar always shows the signed-in user, not the item. Its picture
                    // address comes from the user's note field, and an empty value loads with an
                    // empty address so the fallback drawable is used. VIP users get a different
                    // avatar scene.
                    String pictureUrl = UserManager.instance.getUser().note;
                    boolean isVip = UserManager.instance.isVip();
                    try{
                        if(TextUtils.isEmpty(pictureUrl)) {
                            avatarHolder.avatarView.loadAvatar("", R.drawable.aawwnn, isVip ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                        }else{
                            avatarHolder.avatarView.loadAvatar(pictureUrl, R.drawable.aawwnn, isVip ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                        }
                    }catch (Exception e){

                    }

                    avatarHolder.amount.setAppText(GiftGridView.formatCount(GiftGridView.this, item.count));
                    // Same time rules as the standard tile: -1 shows a fixed string, whole days
                    // show a count with a unit, and anything shorter goes to the seconds
                    // formatter.
                    long timeInSec = item.timestamp;
                    if (timeInSec == -1L) {
                        avatarHolder.itemTime.setAppText(R.string.ccfftt);
                    } else {
                        long timeInDay = timeInSec / 86400L;
                        if (timeInDay > 0L) {
                            avatarHolder.itemTime.setAppText(timeInDay + " " + ResourceHelper.getInstance().getString(R.string.ccmmss));
                        } else {
                            avatarHolder.itemTime.setAppText(CountdownTimer.formatSeconds((int)timeInSec));
                        }
                    }
                }
            }
            else if(viewType == 18 && holder instanceof GiftProgressHolder) {
                GiftProgressHolder giftHolder = (GiftProgressHolder)holder;
                ChatItemWrapper item = getGiftAt(position);
                if (item != null && item.kind!=null) {
                    giftHolder.icon.loadWithCallback(item.kind.sourceAvatar, 0, null);
                    // The icon is fully opaque only once count reaches the target sourceCount: for
                    // example, 3 of 5 gives 0.5 alpha and 5 of 5 gives 1.0.
                    giftHolder.icon.setAlpha(item.count >= item.kind.sourceCount ? 1.0f : 0.5f);
                    giftHolder.icon.setTag(item);
                    giftHolder.title.setAppText(item.kind.sourceExtra);
                    LMTextView view = giftHolder.amount;
                    androidx.appcompat.widget.c_2.z(new StringBuilder().append(GiftGridView.formatCount(GiftGridView.this, item.count)).append(StringDecoder.decode("",
                            "")), item.kind.sourceCount, view);
                    // The bar's maximum is the target count and its progress is the current count,
                    // so it fills in step with the opacity rule above.
                    giftHolder.progressBar.setMax(item.kind.sourceCount);
                    giftHolder.progressBar.setProgress(item.count);

                    if(themeMode == 1){
                        TextHelper.setTextColorRes(R.color.bbnn,giftHolder.title);
                    }else{
                        TextHelper.setTextColorRes(R.color.aaaatt,giftHolder.title);
                    }

                    long timeInSec = item.timestamp;
                    if (timeInSec == -1L) {
                        giftHolder.itemTime.setAppText(R.string.ccfftt);
                    } else {
                        long timeInDay = timeInSec / 86400L;
                        if (timeInDay > 0L) {
                            giftHolder.itemTime.setAppText(timeInDay + " " + ResourceHelper.getInstance().getString(R.string.ccmmss));
                        } else {
                            giftHolder.itemTime.setAppText(CountdownTimer.formatSeconds((int)timeInSec));
                        }
                    }
                }
            }
            else if (holder instanceof GiftItemHolder) {
                GiftItemHolder itemHolder =(GiftItemHolder)((Object)holder);
                ChatItemWrapper item =  getGiftAt(position);
                if (item != null && item.kind != null) {
                    ChatSource gift = item.kind;
                    // Resets the left icon's click and animation state and hides the right icon
                    // before binding, so recycled tiles start without decoration.
                    itemHolder.leftIcon.setClickable(false);
                    itemHolder.leftIcon.clearAnimation();
                    itemHolder.leftIcon.loadImage(gift.sourceKey, 0);
                    itemHolder.leftIcon.setTag(item);
                    itemHolder.leftIcon.setVisibility(android.view.View.VISIBLE);
                    itemHolder.rightIcon.setVisibility(android.view.View.GONE);

                    int messageType = item.flags;
                    if (messageType == 2) {
                        itemHolder.itemGift.setAppText(gift.sourceName);

                        // Only flags 2 hide the name in simple mode. This path never sets the name
                        // back to visible, so the name's visibility also depends on bindStatus
                        // below.
                        if(CommonsSDK.isSimpleMode()) {
                            itemHolder.itemGift.setVisibility(8);
                        }
                    } else if (messageType == 25) {
                        itemHolder.itemGift.setAppText(gift.sourceName);
                    } else {
                        itemHolder.itemGift.setAppText(gift.sourceName);
                    }

                    if(themeMode == 1){
                        TextHelper.setTextColorRes(R.color.bbnn,itemHolder.itemGift);
                    }else{
                        TextHelper.setTextColorRes(R.color.aaaatt,itemHolder.itemGift);
                    }


                    itemHolder.itemCount.setAppText(GiftGridView.formatCount(GiftGridView.this, item.count));

                    long timeInSec = item.timestamp;
                    if (timeInSec == -1L) {
                        itemHolder.itemTime.setAppText(R.string.ccfftt);
                    } else {
                        long timeInDay = timeInSec / 86400L;
                        if (timeInDay > 0L) {
                            itemHolder.itemTime.setAppText(timeInDay + " " + ResourceHelper.getInstance().getString(R.string.ccmmss));
                        } else {
                            itemHolder.itemTime.setAppText(CountdownTimer.formatSeconds((int)timeInSec));
                        }
                    }

                    // sourceState decides what a selected tile shows when no entrance animation is
                    // pending: 1 replays the entrance animation on each bind, and 2 shows the
                    // right icon loaded from sourceTitle.
                    int type = gift.sourceState;
                    // A selected tile turns on the ring's artifact style when the store allows it,
                    // and starts the ring animation; an unselected tile stops it.
                    if (item.selected) {
                        boolean artifact = UserManager.instance.getStore().isArtifactEnabled();
                        itemHolder.selectedArtifactView.setArtifact(artifact);
                        itemHolder.selectedArtifactView.animating = true;
                        itemHolder.selectedArtifactView.startAnimation();

                        // The pending flag is cleared as soon as it is read, so the entrance
                        // animation plays only once for that item, even if the tile is bound
                        // again.
                        if (item.pending) {
                            item.pending = false;
                            LayoutUtils.playEntranceAnimation(itemHolder.leftIcon, handler);
                        } else if(type==1){
                            LayoutUtils.playEntranceAnimation(itemHolder.leftIcon, handler);
                        } else if(type==2){
                            itemHolder.rightIcon.setVisibility(android.view.View.VISIBLE);
                            itemHolder.rightIcon.loadImage(gift.sourceTitle, 0);
                        }
                    } else {
                        itemHolder.selectedArtifactView.animating = false;
                        itemHolder.selectedArtifactView.stopAnimation();
                    }

                    // Runs last, because it can hide the gift name while a download is in
                    // progress, overriding the visibility set above.
                    bindStatus(itemHolder, item);
                }
            }

            // Stores the adapter position on the item view for onClick, and uses one shared
            // listener for every row.
            holder.itemView.setTag(Integer.valueOf(position));
            holder.itemView.setOnClickListener(this);
        }


        /**
         * The ID is the position itself, so it changes whenever an item moves.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holds the views of the avatar card, the layout used for view type 5.
     */
    public static class GiftAvatarHolder extends RecyclerView.ViewHolder {
        public View root;
        public LoadingImageView icon;
        public LMTextView tag;
        public AvatarView avatarView;
        public LMTextView amount;
        public LMTextView itemTime;



        public GiftAvatarHolder(View view) {
            super(view);
            root = view.findViewById(R.id.cceeii);
            icon =view.findViewById(R.id.aavvgg);
            avatarView = view.findViewById(R.id.ddmmuu);
            tag = view.findViewById(R.id.iiqqkk);
            itemTime = view.findViewById(R.id.iihhdd);
            amount = view.findViewById(R.id.aavvhh);
        }
    }

    /**
     * Holds the views of the progress card, the layout used for view type 18.
     */
    public static class GiftProgressHolder extends RecyclerView.ViewHolder {
        public LoadingImageView icon;
        public ProgressBar progressBar;
        public LMTextView title;
        public LMTextView amount;
        public View root;
        public LMTextView itemTime;

        public GiftProgressHolder(View rootView) {
            super(rootView);
            root = rootView.findViewById(R.id.cceeii);
            icon = rootView.findViewById(R.id.ccwwll);
            itemTime = rootView.findViewById(R.id.iillcc);
            title = rootView.findViewById(R.id.iiqqkk);
            amount = rootView.findViewById(R.id.jjiiee);
            progressBar = rootView.findViewById(R.id.ggllkk);
        }
    }

    /**
     * Holds the views of the standard tile, which is also the only holder that takes partial
     * payload updates.
     */
    public static class GiftItemHolder extends RecyclerView.ViewHolder {
        public SafeImageView leftIcon;
        public SafeImageView rightIcon;
        public LMTextView itemGift;
        public LMTextView itemTime;

        public LMTextView itemCount;
        public TextView tipText;
        public TextView tipLabel;
        public LinearLayoutCompat tipLayout;
        public CircularProgressView progressArtifactView;
        public GradientRingView selectedArtifactView;

        public GiftItemHolder(View rootView) {
            super(rootView);
            DensityConstraintLayout root = (DensityConstraintLayout) rootView.findViewById(R.id.cceeii);

            this.leftIcon = rootView.findViewById(R.id.ccccqq);
            this.rightIcon = (SafeImageView) rootView.findViewById(R.id.ccccyy);
            this.itemGift = (LMTextView) rootView.findViewById(R.id.ccccxx);
            this.itemTime = (LMTextView) rootView.findViewById(R.id.iillcc);
            this.itemCount = (LMTextView) rootView.findViewById(R.id.ccbbww);
            this.tipText = (LMTextView) rootView.findViewById(R.id.ccggmm);
            this.tipLabel = (LMTextView) rootView.findViewById(R.id.ccggnn);
            this.tipLayout = rootView.findViewById(R.id.ccggoo);
            this.progressArtifactView = rootView.findViewById(R.id.ccddnn);
            this.selectedArtifactView = rootView.findViewById(R.id.ccccww);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Left and right offsets for each column: entry 0 is the left offset and entry 1 the right.
     */
    public int[][] columnOffsets;

    /**
     * Sets up the layout manager, then the adapter, then the spacing table, then the decoration.
     * The decoration and setNumColumns rely on the first and third already being there.
     */
    public GiftGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Removing the item animator means payload updates change the tile in place, with no
        // change animation.
        setItemAnimator(null);
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        this.layoutManager = new GridLayoutManager(getContext(), numColumns);
        setLayoutManager(layoutManager);

        this.adapter = new GiftAdapter(context);
        setAdapter(adapter);

        this.columnOffsets = LayoutUtils.computeItemSizes(getContext(), this.numColumns);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Rebuilds the table whenever its length no longer matches the column count, which
                // covers numColumns changing without setNumColumns.
                if (columnOffsets.length != numColumns) {
                    columnOffsets = LayoutUtils.computeItemSizes(getContext(), numColumns);
                }

                // With 4 columns, position 5 falls in column 1 and row 1, so it gets that column's
                // side offsets and no top offset.
                final int pos = parent.getChildLayoutPosition(view);
                final int columnIndex = pos % numColumns;

                if (columnIndex < columnOffsets.length) {
                    int[] offsets = columnOffsets[columnIndex];
                    outRect.left = offsets[0];
                    outRect.right = offsets[1];
                }

                // Only the first row gets a top offset
                final int first = pos / numColumns;
                // Every row gets the large spacing below it, and only the first row also gets the
                // small spacing above it.
                final int top = (first == 0) ? LayoutUtils.getSmallSpacing(getContext()) : 0;
                final int bottom = LayoutUtils.getLargeSpacing(getContext());

                outRect.top = top;
                outRect.bottom = bottom;
            }
        });
    }

}
