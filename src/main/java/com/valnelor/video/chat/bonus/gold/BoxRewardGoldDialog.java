/*
 * Dialog that pages sideways through treasure messages, one card per message, in a RecyclerView
 * snapped to whole cards. setMessages replaces the list on the main thread, groups some messages
 * by icon into the caller's messagesByKey map, and refreshes the cards and the page indicator.
 * Each card holder is registered as an observer of the presenter's PendantTimer and rebinds its
 * countdown when a reported visible range covers its position. onCreate2 must run before
 * setMessages can refresh anything, because the adapter does not exist until then. A TextValue
 * event matching roomId clears the pending state of one kind of message.
 */
package com.valnelor.video.chat.bonus.gold;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;
import chatpage.ChatPageView;
import in.DispatchClickListener;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantQueue;
import app.dispatch.ClickDispatcher;
import app.model5.TextValue;
import app.vcall.ninebeam.VcallUtils;
import app.chat.model.Product;
import app.treasure.pendant.PendantScrollListener;
import app.treasure.pendant.PendantTimer;
import app.assets.ResourceHelper;
import app.live.room.LiveRoomFragment3;
import app.adapter.SwitchTask;
import app.treasure.RewardPresenterCallback;
import app.treasure.SnapScrollListener;
import app.treasure.SpanImageLoadListener;
import app.treasure.TreasureClickListener;
import app.util2.ChatUtils;
import app.util2.CountdownTimer;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

public class BoxRewardGoldDialog extends com.lorbenix.lmdialogcomponent.LMDialogProxy {
    /**
     * Its length is added to the marker index in setSpannableText to get the end of the
     * highlighted range.
     */
    public static final String HIGHLIGHT_PREFIX = StringDecoder.decode("", "");
    /**
     * Static, so it is shared by every instance and outlives the dialog. setMessages sets it true
     * when any message has pendingState 1 and rewardCount 1.
     */
    public static boolean hasSpecialTreasure = false;
    public long durationMs;
    /**
     * Used by setMessages to move calls from other threads onto the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ChatPageView host;
    /**
     * Null until the first setMessages. The adapter reports 0 items while it is null.
     */
    public List<TreasurePendantQueue.TreasureMessage> messages;
    /**
     * Kept by reference from the constructor, so the caller sees the icon grouping that
     * setMessages writes into it.
     */
    public final LinkedHashMap<Object, List<TreasurePendantQueue.TreasureMessage>> messagesByKey;
    public TextView pageIndicator;
    public MyPagerAdapter pagerAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Compared with incoming TextValue text. While it is null or empty, onEventMainThread changes
     * nothing.
     */
    public String roomId;
    /**
     * Taken from presenter.timer in onCreate2. When it is null, card holders are never registered
     * and their countdowns are not refreshed by scrolling or timer updates.
     */
    public PendantTimer rewardTracker = null;
    public RewardPresenterCallback pendingTask;
    public RecyclerView recyclerView;
    public final TreasurePendantPresenter presenter;
    /** Whether a reward dialog is on screen (app.group.dialog.ItemListFragment asks). */
    public static boolean isShowing;
    /** When an open button was last tapped (app.treasure.TreasureClickListener skips taps within 1.5 s). */
    public long lastClickTime;
    /** The key of the grab that is waiting (app.treasure.RewardDialogHelper copies it from the presenter). */
    public String pendingKey;

    @Override // com.lorbenix.lmdialogcomponent.LMDialogProxy
    public com.lorbenix.lmdialogcomponent.BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentView(R.layout.dialog_box_reward_gold, -1, -1);
        builder.gravity = 7;
        builder.dimAmount = 0.0f;
        return builder.build();
    }

    /**
     * presenter and chatPageView may be null, and the code below checks them before use. Wherever
     * isAnchor or errorHandler is read, a non-null host is cast to LiveRoomFragment3, so a host of
     * another type throws ClassCastException.
     */
    public BoxRewardGoldDialog(Context context, TreasurePendantPresenter presenter, LinkedHashMap<Object, List<TreasurePendantQueue.TreasureMessage>> map, ChatPageView chatPageView) {
        super(context);
        this.host = chatPageView;
        this.presenter = presenter;
        this.messagesByKey = map;
    }

    @Override // com.lorbenix.lmdialogcomponent.LMDialogProxy
    public void onCreate2() {
        if (!s40.g_2.c().h(this)) {
            s40.g_2.c().o(this);
        }
        this.recyclerView = (RecyclerView) findViewById2(R.id.rv_box_list);
        this.pageIndicator = (TextView) findViewById2(R.id.tv_page_index);
        // The snap helper makes each fling settle on one whole card. Orientation 0 is
        // RecyclerView.HORIZONTAL, so cards sit side by side.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.layoutManager = linearLayoutManager;
        linearLayoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(this.layoutManager);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
        this.pagerAdapter = myPagerAdapter;
        this.recyclerView.setAdapter(myPagerAdapter);
        // The timer's scroll listener is added only when the presenter has a timer. The snap
        // listener is always added and receives this dialog and the snap helper.
        if (this.presenter != null) {
            PendantTimer treasurePendantService = this.presenter.timer;
            this.rewardTracker = treasurePendantService;
            if (treasurePendantService != null) {
                this.recyclerView.addOnScrollListener(new PendantScrollListener(this.rewardTracker));
            }
        }
        this.recyclerView.addOnScrollListener(new SnapScrollListener(this, pagerSnapHelper));
        isShowing = true;
    }

    /**
     * Looks up a marker in text, so text must be non-null, and dialog must be non-null or
     * requireNonNull throws. Only when the marker sits after the first character does it load the
     * product's title as an image. SpanImageLoadListener then receives the spannable, start
     * indexOf and end indexOf plus the HIGHLIGHT_PREFIX length. For example, a marker at 5 with a
     * 3-character prefix gives 5 and 8. A missing marker (-1) or one at 0 loads nothing, and this
     * method itself never sets textView's text.
     */
    public static void setSpannableText(BoxRewardGoldDialog dialog, TextView textView, String text, Product product) {
        Objects.requireNonNull(dialog);
        SpannableString spannableString = new SpannableString(text);
        int indexOf = text.indexOf(StringDecoder.decode("", ""));
        int length = HIGHLIGHT_PREFIX.length() + indexOf;
        if (indexOf > 0) {
            CommonsSDK.loadImage(product != null ? product.title : "", new SpanImageLoadListener(dialog, spannableString, indexOf, length, textView));
        }
    }

    @Override // com.lorbenix.lmdialogcomponent.LMDialogProxy
    public void onDestroy() {
        onDestroy2();
    }

    /**
     * Clears the static isShowing flag and mirrors, with the same check, the registration made at
     * the start of onCreate2.
     */
    public void onDestroy2() {
        isShowing = false;
        if (s40.g_2.c().h(this)) {
            s40.g_2.c().q(this);
        }
    }

    /**
     * Does nothing before the first setMessages, or unless the event text is non-empty and equals
     * roomId. Each message with pendingState 1 and rewardCount 1 gets pendingState 0, and the
     * static TreasurePendantPresenter.grabState is also reset to 0. Then every card rebinds. For
     * example, messages with (pendingState, rewardCount) of (1,1), (1,2) and (0,1) change only the
     * first one.
     */
    public void onEventMainThread(TextValue textValue) {
        List<TreasurePendantQueue.TreasureMessage> list = this.messages;
        if (list == null) {
            return;
        }
        if (textValue != null && !TextUtils.isEmpty(textValue.text) && !TextUtils.isEmpty(this.roomId) && textValue.text.equals(this.roomId)) {
            for (int i = 0; i < this.messages.size(); i++) {
                TreasurePendantQueue.TreasureMessage treasureMessage = this.messages.get(i);
                if (treasureMessage != null && treasureMessage.pendingState == 1 && treasureMessage.rewardCount == 1) {
                    treasureMessage.pendingState = 0;
                    TreasurePendantPresenter.grabState = 0;
                }
            }
            RecyclerView.Adapter adapter = this.pagerAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing for a null list, an index outside 0..size-1, a null entry or a null host. The
     * role argument is 1 for an anchor host and 2 otherwise. The class argument is -1 without a
     * presenter.
     */
    public final void reportItemShown(int i) {
        List<TreasurePendantQueue.TreasureMessage> list = this.messages;
        if (list != null) {
            int size = list.size();
            if (i >= 0 && i < size) {
                TreasurePendantQueue.TreasureMessage treasureMessage = list.get(i);
                if (treasureMessage != null && this.host != null) {
                    int classifyMessage = this.presenter == null ? -1 : this.presenter.classifyMessage(treasureMessage);
                    String title = this.host.getTitle();
                    ChatUtils.saveFormRecord(title, ((LiveRoomFragment3) this.host).isAnchor ? 1 : 2, treasureMessage.messageId, 0, classifyMessage, 2, treasureMessage.avatar, treasureMessage.rewardCount, treasureMessage.pendingState, treasureMessage.kind, treasureMessage.level, 0);
                }
            }
        }
    }

    public void setMessages(List<TreasurePendantQueue.TreasureMessage> list) {
        // A call from another thread is handed to SwitchTask and posted to mainHandler, then
        // returns at once. The list and adapter are only changed on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            this.mainHandler.post(new SwitchTask(this, list, 18));
            return;
        }
        // The same list object is cleared and refilled rather than replaced, so the adapter keeps
        // reading one instance.
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        this.messages.clear();
        // Cleared even when list is null, so passing null empties both messages and the grouping
        // map.
        LinkedHashMap<Object, List<TreasurePendantQueue.TreasureMessage>> linkedHashMap = this.messagesByKey;
        if (linkedHashMap != null) {
            linkedHashMap.clear();
        }
        if (list != null) {
            for (TreasurePendantQueue.TreasureMessage treasureMessage : list) {
                if (treasureMessage != null) {
                    int i = treasureMessage.pendingState;
                    // Messages with rewardCount 3, a pendingState other than 1 and a non-null icon
                    // are grouped by icon, keyed in first-seen order. For example, icons A, B, A
                    // give {A:[m1,m3], B:[m2]}. The continue skips the check below, which cannot
                    // match rewardCount 3 anyway.
                    if (i != 1 && treasureMessage.rewardCount == 3) {
                        String icon = treasureMessage.icon;
                        if (icon != null && this.messagesByKey != null) {
                            List<TreasurePendantQueue.TreasureMessage> existing = this.messagesByKey.get(icon);
                            if (existing != null) {
                                existing.add(treasureMessage);
                                continue;
                            }
                            List<TreasurePendantQueue.TreasureMessage> grouped = new ArrayList<>();
                            grouped.add(treasureMessage);
                            this.messagesByKey.put(treasureMessage.icon, grouped);
                            continue;
                        }
                    }
                    if (i == 1 && treasureMessage.rewardCount == 1) {
                        hasSpecialTreasure = true;
                    }
                }
            }
            // Every entry of list, grouped messages and nulls included, becomes a card. Grouping
            // only fills the side map.
            this.messages.addAll(list);
        }
        MyPagerAdapter myPagerAdapter = this.pagerAdapter;
        if (myPagerAdapter != null) {
            // Runs only after onCreate2 has built the adapter. The indicator goes back to page 1
            // and all cards rebind.
            updatePageIndicator(0);
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Formats the pattern with the default locale, a 1-based page number and the adapter's item
     * count. For example, i 0 with 4 messages gives 1 and 4. pagerAdapter must exist whenever
     * pageIndicator does, which onCreate2 ensures.
     */
    public final void updatePageIndicator(int i) {
        if (this.pageIndicator == null) {
            return;
        }
        String string = StringDecoder.decode("", "");
        Locale locale = Locale.getDefault();
        this.pageIndicator.setText(String.format(locale, string, Integer.valueOf(i + 1), Integer.valueOf(this.pagerAdapter.getItemCount())));
    }

    /**
     * Reads the dialog's messages list directly, so it must be notified after that list changes.
     */
    public class MyPagerAdapter extends RecyclerView.Adapter  {
        /** The dialog this adapter shows its rewards in (its open buttons' click listener reads it). */
        public final BoxRewardGoldDialog outer = BoxRewardGoldDialog.this;
        // the same dialog under the name app/dispatch/ClickDispatcher.kt (7) reads
        public final BoxRewardGoldDialog dialog = BoxRewardGoldDialog.this;

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            if (BoxRewardGoldDialog.this.messages == null) {
                return 0;
            }
            return BoxRewardGoldDialog.this.messages.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder itemHolder = (ViewHolder) viewHolder;
            itemHolder.position = i;
            TreasurePendantQueue.TreasureMessage treasureMessage = BoxRewardGoldDialog.this.messages.get(i);
            // The icon is reset to the default on every bind, so a previous image load does not
            // linger.
            itemHolder.iconView.setImageDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.ic_box_gift_default));
            itemHolder.countView.setVisibility(View.VISIBLE);
            String optString = "";

            if(treasureMessage!=null){
                // priorityLevel 1 hides the help icon, and any other value shows it.
                int contentType = treasureMessage.priorityLevel;
                if(contentType==1){
                    itemHolder.hintView.setVisibility(View.GONE);
                } else {
                    itemHolder.hintView.setVisibility(View.VISIBLE);
                }
                // A missing roomId leaves "" as the argument of the title format.
                if(!TextUtils.isEmpty(treasureMessage.roomId)){
                    optString =  treasureMessage.roomId;
                }
                String format = String.format(ResourceHelper.getInstance().getString(R.string.box_reward_title), optString);
                itemHolder.titleView.setText( format);
            boolean isLocal = treasureMessage.isLocal;
            AvatarView.Scene scene =!isLocal ? AvatarView.Scene.DEFAULT : AvatarView.Scene.HIVE_AVART;
            itemHolder.avatarView.loadAvatar(treasureMessage.roomName, R.drawable.ic_avatar_default,scene);
            itemHolder.countView.setText(String.valueOf(treasureMessage.kind ));
            itemHolder.bindMessage(treasureMessage);
            int rewardCount = treasureMessage.rewardCount;
            int pendingState = treasureMessage.pendingState;
            String url = treasureMessage.url;
            String msg = "";
            // rewardCount 0 to 3 each pick a description, and any other value leaves msg empty. An
            // anchor host then overrides whichever was chosen.
            if(rewardCount==0){
                msg = ResourceHelper.getInstance().getString(R.string.box_reward_desc_type0);
            } else if(rewardCount==1){
                msg = ResourceHelper.getInstance().getString(R.string.box_reward_desc_type1);
            } else if(rewardCount==2){
                String tip = StringDecoder.decode(pendingState == 1 ? "" : "", "");
                String typeDesc = String.format(ResourceHelper.getInstance().getString(R.string.box_reward_desc_type2),tip);
                msg = typeDesc;
            } else if(rewardCount==3){
                msg = ResourceHelper.getInstance().getString(R.string.box_reward_desc_type3);
            }
            ChatPageView chatPageView = BoxRewardGoldDialog.this.host;
            if (chatPageView != null && ((LiveRoomFragment3) chatPageView).isAnchor) {
                msg = ResourceHelper.getInstance().getString(R.string.box_reward_desc_anchor);
            }


            ChatPageView hostView = BoxRewardGoldDialog.this.host;
            // Only non-anchor viewers with rewardCount 2 go through setSpannableText, with the
            // product looked up by the message url. Everyone else gets msg as plain text.
            if (hostView != null && !((LiveRoomFragment3) hostView).isAnchor && rewardCount == 2) {
                Product findRoomPresenter = ((LiveRoomFragment3) hostView).errorHandler.findProduct(url);
                BoxRewardGoldDialog.setSpannableText(BoxRewardGoldDialog.this, itemHolder.descView, msg, findRoomPresenter);
            } else {
                itemHolder.descView.setText(msg);
            }
            // Stays 1 without a presenter. Only the values 4 and 5 pick special tag strings
            // further down.
            int notEquipType = 1;
            TreasurePendantPresenter treasurePendantPresenter = BoxRewardGoldDialog.this.presenter;
            if (treasurePendantPresenter != null) {
               notEquipType = treasurePendantPresenter.classifyMessage(treasureMessage);
            }
            String tag = treasureMessage.tag;
            String desc = treasureMessage.description;
            int type = treasureMessage.amount;
            String titleText = treasureMessage.title;
            // With amount 2 and a tag different from the decoded value tested here, the message
            // line is hidden. An empty tag shows it again. The two tag values below hide the
            // count, or show it and load desc as an image.
            if(type == 2 && !TextUtils.equals(tag, StringDecoder.decode("", ""))){
                itemHolder.messageView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(tag)) {
                    if (TextUtils.equals(StringDecoder.decode("", ""), tag)) {
                        itemHolder.countView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(StringDecoder.decode("", ""), tag)) {
                        itemHolder.countView.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(desc)) {
                            desc = "";
                        }

                        // A null desc becomes "". PagerImageCallback writes the result into this
                        // holder's icon.
                        CommonsSDK.loadImage(desc, new PagerImageCallback(this, itemHolder));
                    }
                } else {
                    itemHolder.messageView.setVisibility(View.VISIBLE);
                }

            } else {
                itemHolder.messageView.setVisibility(View.VISIBLE);
            }

            // A tag equal to the same decoded value puts a resource string on the message line,
            // chosen by classifyMessage as 4, 5 or the default. Any other tag shows the message
            // title.
            if(TextUtils.equals(tag, StringDecoder.decode("", ""))){
                int tagInt = R.string.box_reward_tag_default;
                if(notEquipType==4){
                    tagInt = R.string.box_reward_tag_type4;
                } else if(notEquipType==5){
                    tagInt = R.string.box_reward_tag_type5;
                }
                androidx.browser.trusted.p_2.d(tagInt, itemHolder.messageView);
            } else {
                itemHolder.messageView.setText(titleText);
            }

            }
            // These listeners are set outside the null check, so a null message still gets them.
            // Each bind replaces the previous ones.
            itemHolder.openButton.setOnClickListener(new DispatchClickListener(this, 1));


            itemHolder.timerView.setOnClickListener(new TreasureClickListener(this,treasureMessage,itemHolder,0));

            itemHolder.hintView.setOnClickListener(new ClickDispatcher(this, treasureMessage, 7));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // Every new holder is put into the tracker's observers map with a null value, and the
            // tracker is marked observing. Without a tracker, holders never receive updates.
            View inflate = VcallUtils.inflateLayout(viewGroup, R.layout.item_box_reward_gold, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            PendantTimer tracker = BoxRewardGoldDialog.this.rewardTracker;
            if (tracker != null) {
                if (!tracker.observing) {
                    tracker.observing = true;
                }
                tracker.observers.put(viewHolder, null);
            }
            return viewHolder;

        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
            super.onViewRecycled((ViewHolder) viewHolder);
        }

        /**
         * Returning the position makes every position its own view type. Holders are therefore not
         * shared between positions, and each new position inflates a card and registers another
         * observer.
         */
        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemViewType(int i) {
            return i;
        }

        /**
         * Holds one card's views and the message and position last bound. As an Observer it
         * refreshes its countdown on timer notifications.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements Observer {
            public final AvatarView avatarView;
            public final TextView countView;
            public final BitmapSafeImageView iconView;
            public final TextView messageView;
            public final TextView timerView;
            public final LoadingImageView openButton;
            public final TextView descView;
            public final LabelImageView hintView;
            public final TextView titleView;

            public TreasurePendantQueue.TreasureMessage boundMessage;
            public int position;

            public ViewHolder(View view) {
                super(view);
                this.titleView = (TextView) view.findViewById(R.id.tv_title);
                this.avatarView = (AvatarView) view.findViewById(R.id.iv_avatar);
                this.countView = (TextView) view.findViewById(R.id.tv_count);
                this.iconView = (BitmapSafeImageView) view.findViewById(R.id.iv_gift);
                this.messageView = (TextView) view.findViewById(R.id.tv_message);
                this.timerView = (TextView) view.findViewById(R.id.tv_timer);
                this.openButton = (LoadingImageView) view.findViewById(R.id.btn_open);
                this.descView = (TextView) view.findViewById(R.id.tv_desc);
                this.hintView = (LabelImageView) view.findViewById(R.id.iv_help);
            }

            /**
             * A null message keeps the previous binding. remaining is sortTime minus
             * TreasurePendantPresenter.lastTimeSeconds, cast to int for formatting. For example,
             * 1000 minus 940 gives 60. Each rewardCount from 0 to 3 has its own timer text. For 1
             * to 3, pendingState 1 shows the bare countdown, while other states wrap it in a type
             * string. showFlag 2 swaps the countdown for the hidden text or an empty argument.
             * Other rewardCount values leave the timer text unchanged.
             */
            public final void bindMessage(TreasurePendantQueue.TreasureMessage treasureMessage) {
                if (treasureMessage == null) {
                    return;
                }
                this.boundMessage = treasureMessage;
                long lastTime = TreasurePendantPresenter.lastTimeSeconds;
                long sortTime = treasureMessage.sortTime;
                long remaining = sortTime - lastTime;
                int pendingState = treasureMessage.pendingState;
                // showFlag 2 replaces the countdown with a fixed text
                boolean countdownHidden = treasureMessage.showFlag == 2;
                int rewardCount = treasureMessage.rewardCount;
                String url = treasureMessage.url;
                if (this.timerView.getContext() != null && rewardCount == 0) {
                    if (!countdownHidden) {
                        String countdown = CountdownTimer.formatSeconds((int) remaining);
                        String format = String.format(ResourceHelper.getInstance().getString(R.string.box_reward_timer_type0), countdown);
                        this.timerView.setText(format);
                    } else {
                        androidx.browser.trusted.p_2.d(R.string.box_reward_timer_hidden, this.timerView);
                    }
                }
                if (this.timerView.getContext() != null && rewardCount == 1) {
                    if (pendingState == 1) {
                        if (!countdownHidden) {
                            this.timerView.setText(CountdownTimer.formatSeconds((int) remaining));
                        } else {
                            androidx.browser.trusted.p_2.d(R.string.box_reward_timer_hidden, this.timerView);
                        }
                    } else {
                        String format = countdownHidden ? "" : CountdownTimer.formatSeconds((int) remaining);
                        this.timerView.setText(String.format(ResourceHelper.getInstance().getString(R.string.box_reward_timer_type1), format));
                    }
                }
                if (this.timerView.getContext() != null && rewardCount == 2) {
                    if (pendingState == 1) {
                        if (!countdownHidden) {
                            this.timerView.setText(CountdownTimer.formatSeconds((int) remaining));
                        } else {
                            androidx.browser.trusted.p_2.d(R.string.box_reward_timer_hidden, this.timerView);
                        }
                        // For a pending rewardCount 2 the description is rebuilt on every refresh.
                        // Anchors get the fixed anchor text and others the spannable path. Nothing
                        // is rebuilt when host is null.
                        String descText = String.format(ResourceHelper.getInstance().getString(R.string.box_reward_desc_type2), StringDecoder.decode("", ""));
                        ChatPageView chatPageView = BoxRewardGoldDialog.this.host;
                        if (chatPageView != null) {
                            Product findRoomPresenter = ((LiveRoomFragment3) chatPageView).errorHandler.findProduct(url);
                            ChatPageView hostView = BoxRewardGoldDialog.this.host;
                            if (hostView == null || !((LiveRoomFragment3) hostView).isAnchor) {
                                BoxRewardGoldDialog.setSpannableText(BoxRewardGoldDialog.this, this.descView, descText, findRoomPresenter);
                            } else {
                                androidx.browser.trusted.p_2.d(R.string.box_reward_desc_anchor, this.descView);
                            }
                        }
                    } else {
                        String format = countdownHidden ? "" : CountdownTimer.formatSeconds((int) remaining);
                        this.timerView.setText(String.format(ResourceHelper.getInstance().getString(R.string.box_reward_timer_type2), format));
                    }
                }
                if (this.timerView.getContext() != null && rewardCount == 3) {
                    if (pendingState == 1) {
                        if (!countdownHidden) {
                            this.timerView.setText(CountdownTimer.formatSeconds((int) remaining));
                        } else {
                            androidx.browser.trusted.p_2.d(R.string.box_reward_timer_hidden, this.timerView);
                        }
                    } else {
                        // With showFlag 2 the type3 text is formatted with an empty countdown.
                        String format = "";
                        if (!countdownHidden) {
                            format = CountdownTimer.formatSeconds((int) remaining);
                            this.timerView.setText(String.format(ResourceHelper.getInstance().getString(R.string.box_reward_timer_type3), format));
                        }
                        this.timerView.setText(String.format(ResourceHelper.getInstance().getString(R.string.box_reward_timer_type3), format));
                    }
                }
            }



            /**
             * Ignores any other notification object. It rebinds only when the position lies in
             * firstVisible..lastVisible inclusive, so a range of 2 to 3 refreshes holders 2 and 3.
             * A holder that was never bound has a null boundMessage, so bindMessage returns at
             * once.
             */
            @Override // java.util.Observer
            public void update(Observable observable, Object obj) {
                if (obj instanceof PendantTimer.VisibleRange) {
                    PendantTimer.VisibleRange visibleRange = (PendantTimer.VisibleRange) obj;
                    if (this.position >= visibleRange.firstVisible && this.position <= visibleRange.lastVisible) {
                        bindMessage(this.boundMessage);
                    }
                }
            }
        }

    }
}
