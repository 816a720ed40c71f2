/*
 * Binds one GiftItem to a discover list row. The item's grade decides which widgets show, its
 * price picks the badge style, its tags fill a nested four-column avatar grid and its type picks
 * the banner icon. Each bind sends analytics, and the full event is sent only once per key held in
 * reportedKeys. Row, cover, avatar-grid and live-entry taps open a profile or a live player. The
 * follow button either opens a chat or sends a request, through the host activity reached via
 * callback. The owner must set callback and dataListener to the concrete listener classes the
 * click code casts them to.
 */
package com.hl.live.discover.viewholder;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.TextHelper;

import app.chat4.ChatActivity;

import app.net3.UserManager;

import app.dialog3.CardLayout;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.live.ui2.TipLayout;
import app.live.ui2.LiveVolumeView;

import app.vcall.ninebeam.VcallUtils;

import app.util2.Analytics;
import app.util2.DialogLauncher;

import live.discover.DiscoverActivity;

import app.device.DeviceIds;

import app.lifecycle2.ListenerRegistry;

import app.dialog10.NetRequest;

import app.home.ui.ResultDispatcher;

import live.room.GameItem;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import app.ui7.UserProfileLauncher;

import live.room2.LiveRoomFragment;

import discovery.DiscoverClickListener;
import discovery.DiscoverItemListener;
import discovery.ToggleCallback;

import app.util8.DisplayUtils;

import app.ad.model.AnalyticsReporter;

import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import image.AnimationSwapListener;

import app.multitype.ItemViewBinder;

import model.gift.GiftItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * @description discover Item
 */
public class DiscoverProvider extends ItemViewBinder<GiftItem, DiscoverProvider.ViewHolder> {

    /**
     * Passed as the tracking key of the item event with code 11 that every bind reports.
     */
    public static final String trackEventKey = StringDecoder.decode("", "");
    /**
     * bindWithPayloads compares String.valueOf of each payload with this value to decide whether
     * to play the banner animation.
     */
    public static final String followAnimPayload = StringDecoder.decode("", "");
    /**
     * Follow-button taps do nothing while this is null. Once set, it is cast to
     * DiscoverClickListener, so any other implementation fails with ClassCastException on the
     * first tap.
     */
    public ItemCallback callback;
    /**
     * Read by followUser, which casts it to DiscoverItemListener; while null, live-entry and
     * grade-0 cover taps build the GameItem but launch nothing.
     */
    public DataListener dataListener;

    /**
     * 上报过的key
     */
    public Set<String> reportedKeys = Collections.synchronizedSet(new HashSet<String>());

    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.aawwoo, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Grade 0 shows the live entry and time text and hides the follow button. Grade 1 shows the
     * level icon and the follow button. Any other grade shows only the follow button.
     */
    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull GiftItem item) {
        boolean singleGradeOne = item.grade == 0;
        boolean marqueen = item.grade == 1;
        holder.levelIcon.setVisibility(marqueen ? View.VISIBLE : View.GONE);
        holder.liveEntry.setVisibility(singleGradeOne ? View.VISIBLE : View.GONE);
        holder.timeText.setVisibility(singleGradeOne ? View.VISIBLE : View.GONE);
        holder.followButton.setVisibility(singleGradeOne ? View.GONE : View.VISIBLE);

        holder.coverImage.loadImage(item.url, R.drawable.aawwii);
        holder.nameText.setText(item.description);
        CardLayout cardLayout = holder.avatarFrame;
        // A price of 0 picks one icon and background pair, and any other value picks the other. In
        // the zero branch, the icon is set only when the container also exists.
        if (item.price == 0) {
            LabelImageView icon = cardLayout.iconView;
            if (icon != null && cardLayout.container != null) {
                icon.setImageResource(R.drawable.bbiiww);
            }
            LinearLayout container = cardLayout.container;
            if (container != null) {
                container.setBackgroundResource(R.drawable.eeqqgg);
            }
        } else {
            LabelImageView icon = cardLayout.iconView;
            if (icon != null) {
                icon.setImageResource(R.drawable.ddqqaa);
            }
            LinearLayout container = cardLayout.container;
            if (container != null) {
                container.setBackgroundResource(R.drawable.eeqqhh);
            }
        }
        LMTextView countText = cardLayout.nameText;
        if (countText != null) {
            TextHelper.appendAndSetText(new StringBuilder(), item.count, "", countText);
        }
        holder.followIcon.loadWithCallback(DeviceIds.getImageUrl(item.image), R.drawable.aawwii, null);

        VcallUtils.setTextWithCount(new StringBuilder(), item.status, "", holder.timeText);
        // With tags, the description is kept to one line to leave room for the avatar grid.
        // Without tags, it gets three lines and the grid is emptied.
        if (item.tags != null && item.tags.size() > 0) {
            holder.descText.setLines(1);
            holder.avatarAdapter.itemSize = DisplayUtils.dpToPx(40.0F);
            // copy so that clearing the adapter later leaves the item's own list untouched
            holder.avatarAdapter.imageUrls = new ArrayList<>(item.tags);
            holder.avatarAdapter.notifyDataSetChanged();
        } else {
            holder.descText.setLines(3);
            // This clears the adapter's current list in place. After a tagged bind, that list is
            // the copy made above, so the previous item's tags are untouched.
            holder.avatarAdapter.imageUrls.clear();
            holder.avatarAdapter.notifyDataSetChanged();
        }
        holder.descText.setAppText(item.hint);
        // The views' tags carry the bound data to the listeners set up in the constructor.
        // openProfile reads item.name back from itemView as the profile id, and the click handlers
        // read the item itself from coverImage.
        holder.itemView.setTag(item.name);
        holder.coverImage.setTag(item);
        boolean isAv = item.type == 1;

        // Type 1 gets the same drawable that the follow animation in bindWithPayloads swaps in.
        if (isAv) {
            holder.bannerIcon.setResourceId(R.drawable.eehhnn);
        } else {
            holder.bannerIcon.setResourceId(R.drawable.bbyyee);
        }
        TipLayout liveEntry = holder.liveEntry;
        LiveVolumeView volumeView = liveEntry.volumeView;
        if (volumeView != null) {
            AnimatorSet animatorSet = volumeView.animatorSet;
            // The volume animator starts only when it is not already running, so rebinding a
            // visible row does not restart it.
            if (animatorSet != null && !animatorSet.isRunning()) {
                volumeView.animatorSet.start();
            }
        }
        Animation entryAnimation = liveEntry.loadingAnimation;
        if (entryAnimation != null && liveEntry.contentIcon != null) {
            // The loading animation repeats without end on the entry's content icon.
            entryAnimation.setRepeatCount(Animation.INFINITE);
            liveEntry.contentIcon.startAnimation(liveEntry.loadingAnimation);
        }
        // The grade maps to the jump type sent with the full event: 0 gives 1, 1 gives 9, and any
        // other grade, such as 2 or -1, gives 10. openProfile uses the same mapping.
        byte adUtJumpType = 1;
        if (item.grade == 0) {
            adUtJumpType = 1;
        } else if (item.grade == 1) {
            adUtJumpType = 9;
        } else {
            adUtJumpType = 10;
        }
        // The position can be -1 while the adapter has pending changes, and the full event then
        // reports -1.
        int adapterPosition = holder.getAdapterPosition();
        // report each item only once
        String reportKey = item.icon + item.name + item.extra;
        if (!reportedKeys.contains(reportKey)) {
            reportedKeys.add(reportKey);
            // Sent with 1 in the second-to-last byte argument; openProfile sends the same event
            // with 2 there.
            AnalyticsReporter.reportFullEvent(119, item.icon, item.name, adapterPosition, (byte) 1, (short) -1, "", adUtJumpType, 0, (byte) 1, false);
        }
        // Unlike the full event above, this one is sent on every bind of the item, with code 11.
        Analytics.reportItemEvent(item.extra, item.name, item.badge, item.label, trackEventKey, 11);
    }



    /**
     * An empty payload list means a full rebind. Otherwise, each payload equal to
     * followAnimPayload plays the banner animation, other payloads are ignored, and no full rebind
     * happens.
     */
    @Override
    public void bindWithPayloads(@NonNull ViewHolder holder, @NonNull GiftItem item, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            bindViewHolder(holder, item);
        } else {
            for (Object payload : payloads) {
                if (String.valueOf(payload).equals(followAnimPayload)) {
                    // 播放动画并换图
                    LabelImageView iconView = holder.bannerIcon;

                    Animation anim1 = AnimationUtils.loadAnimation(iconView.getContext(), R.anim.aaii);
                    Animation anim2 = AnimationUtils.loadAnimation(iconView.getContext(), R.anim.aajj);
                    // anim2 is the one started on the icon. Its listener is given the icon, the
                    // type-1 banner drawable and anim1.
                    anim2.setAnimationListener(new AnimationSwapListener(DiscoverProvider.this, iconView, R.drawable.eehhnn, anim1));

                    iconView.startAnimation(anim2);
                }
            }
        }
    }

    /**
     * Declared as an inner class so its listeners can reach the provider's callback and
     * dataListener through getOuter and getOuterProvider.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ServerImageView coverImage;
        public LabelImageView levelIcon;
        public TextView nameText;
        public LabelImageView followIcon;
        public CardLayout avatarFrame;
        public LMTextView descText;
        public RecyclerView avatarList;
        public TextView timeText;
        public LabelImageView bannerIcon;
        public RelativeLayout followButton;
        public TipLayout liveEntry;
        public AvartAdapter avatarAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.eennnn);
            levelIcon = itemView.findViewById(R.id.eennoo);
            nameText = itemView.findViewById(R.id.iiiivv);
            followIcon = itemView.findViewById(R.id.ddppmm);

            avatarFrame = itemView.findViewById(R.id.hhppss);

            descText = itemView.findViewById(R.id.iiiiuu);
            avatarList = itemView.findViewById(R.id.hhaann);
            // Each row owns its own avatar adapter. The four grid columns match the four cells
            // that AvartAdapter draws.
            avatarAdapter = new AvartAdapter();
            avatarList.setLayoutManager(new GridLayoutManager(avatarList.getContext(), 4));
            avatarList.setAdapter(avatarAdapter);

            timeText = itemView.findViewById(R.id.iinnhh);
            bannerIcon = itemView.findViewById(R.id.ddiiyy);
            followButton = itemView.findViewById(R.id.rlt_chat_follow);

            liveEntry = itemView.findViewById(R.id.olvv_onlive);

            // The item is looked up by adapter position in the host activity's items list, not in
            // the holder. A position of -1 or one past the list's end means the row has no valid
            // data, and the tap is dropped.
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHolder holder = ViewHolder.this;
                    ItemCallback itemCallback = holder.getOuterProvider().callback;
                    if (itemCallback != null) {
                        int adapterPosition = holder.getAdapterPosition();
                        DiscoverActivity activity = ((DiscoverClickListener) itemCallback).host;
                        if (adapterPosition != -1 && adapterPosition < activity.items.size()) {
                            Object data = activity.items.get(adapterPosition);
                            if (data instanceof GiftItem) {
                                GiftItem item = (GiftItem) data;
                                // Type 1 opens a chat with a UserInfo filled from the item. Any
                                // other type reports the tap and sends a request for item.name,
                                // whose ToggleCallback gets the activity, the item and the
                                // position.
                                if (item.type == 1) {
                                    UserInfo info = new UserInfo();
                                    info.statusCode = 50001;
                                    info.userId = item.name;
                                    info.account = item.description;
                                    info.gender = item.price;
                                    info.level = item.count;
                                    info.avatarUrl = item.url;
                                    info.status = item.grade;
                                    info.msgType = 1;
                                    DialogFactoryProvider launcher = SessionHolder.getInstance().session;
                                    // Throws if the session is null or is not a DialogLauncher;
                                    // the value is not used after the check.
                                    Objects.requireNonNull((DialogLauncher) launcher);
                                    ChatActivity.startChatDetail(activity, 258, info, 12, item.badge, item.label, item.extra);
                                    Analytics.reportItemEvent(item.extra, item.name, item.badge, item.label, DiscoverActivity.TRACK_KEY, 31);
                                } else {
                                    Analytics.reportItemEvent(item.extra, item.name, item.badge, item.label, DiscoverActivity.TRACK_KEY, 13);
                                    AnalyticsReporter.reportEvent(2, 41, item.name, UserManager.instance.getUserId(), 0);
                                    NetRequest.sendSimpleRequest(item.name, true, new ToggleCallback(activity, item, adapterPosition));
                                }
                            }
                        }
                    }
                }
            });

            // Returning true consumes every touch, so the avatar grid never scrolls or handles
            // clicks itself. Lifting a finger anywhere on it opens the profile.
            avatarList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ViewHolder.openProfile(ViewHolder.this, ((GiftItem) coverImage.getTag()));
                    }

                    return true;
                }
            });

            // A tap on the row outside the child views handled below opens the profile.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coverImage.getTag() instanceof GiftItem) {
                        ViewHolder.openProfile(ViewHolder.this, ((GiftItem) coverImage.getTag()));
                    }
                }
            });

            liveEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coverImage.getTag() instanceof GiftItem) {
                        GiftItem item = (GiftItem) coverImage.getTag();
                        ViewHolder.followUser(ViewHolder.this, item);
                    }
                }
            });

            // Grade 0 rows open the live player, the same target as the live entry. Every other
            // grade opens the profile.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coverImage.getTag() instanceof GiftItem) {
                        GiftItem item = (GiftItem) coverImage.getTag();
                        if (item.grade == 0) {
                            ViewHolder.followUser(ViewHolder.this, item);
                        } else {
                            ViewHolder.openProfile(ViewHolder.this, item);
                        }
                    }
                }
            });
        }

        /**
         * The tap event with code 1431 and the full event are always reported. The profile is
         * launched only when itemView's tag is a String, so an item whose name was null reports
         * but opens nothing.
         */
        public static void openProfile(ViewHolder holder, GiftItem item) {
            Analytics.reportEvent(1431);
            if (holder.itemView.getTag() instanceof String) {
                Analytics.reportItemEvent(item.extra, item.name, item.badge, item.label, StringDecoder.decode("", ""), 12);
                DialogFactoryProvider launcher = SessionHolder.getInstance().session;
                Context context = holder.itemView.getContext();
                String tag = (String) holder.itemView.getTag();
                Objects.requireNonNull((DialogLauncher) launcher);
                UserProfileLauncher.launchExtended(context, tag, null, null, 30, true, null, true, item.extra, item.badge, item.label, 0);
            }
            byte adUtJumpType = 1;
            if (item.grade == 0) {
                adUtJumpType = 1;
            } else if (item.grade == 1) {
                adUtJumpType = 9;
            } else {
                adUtJumpType = 10;
            }
            // Sent with 2 in the second-to-last byte argument, whereas the same event sent from
            // bindViewHolder carries 1.
            AnalyticsReporter.reportFullEvent(119, item.icon, item.name, holder.getAdapterPosition(), (byte) 1, (short) -1, "", adUtJumpType, 0, (byte) 2, false);
        }

        /**
         * Builds a GameItem from the item's icon, badge and label, with 87 as its fixed int and
         * traffic value, then starts the live player from the DiscoverItemListener's host.
         */
        public static void followUser(ViewHolder holder, GiftItem item) {
            GameItem gameItem = new GameItem("");
            gameItem.rawJson.access_vid(item.icon, (int) 2);
            gameItem.parcelInt4 = 87;
            gameItem.iconPathCache = item.badge;
            gameItem.bannerPathCache = item.label;
            gameItem.reload();

            DiscoverProvider.DataListener dataListener = holder.getOuter().dataListener;
            if (dataListener != null) {
                DiscoverItemListener itemListener = (DiscoverItemListener) dataListener;
                // Registering a ResultDispatcher with the listener's host returns the request code
                // under which the player's result is routed back to the listener.
                int requestCode = ListenerRegistry.instance.register(itemListener.host, new ResultDispatcher(itemListener, 2));
                LiveRoomFragment.startLivePlayerWithTraffic(itemListener.host, gameItem, null, null, 87, item.price, 52, 7, -1, requestCode);
            }
        }

        /**
         * getOuter and getOuterProvider both return the enclosing provider.
         */
        private DiscoverProvider getOuter() {
            return DiscoverProvider.this;
        }

        final DiscoverProvider getOuterProvider() {
            return DiscoverProvider.this;
        }
    }

    /**
     * Declares no methods; the follow-button code casts it to DiscoverClickListener to reach the
     * host activity.
     */
    public interface ItemCallback {



    }

    /**
     * Declares no methods; followUser casts it to DiscoverItemListener to reach its host.
     */
    public interface DataListener {



    }
}
