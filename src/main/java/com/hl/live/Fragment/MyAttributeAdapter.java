/*
 * Builds the rows of a personal profile page in a RecyclerView from a shared list of ItemHolder
 * objects. getItemViewType maps each holder class to a view type, onCreateViewHolder inflates the
 * matching PersonalBaseViewHolder subclass, and onBindViewHolder hands the item to that holder's
 * bindItem. The head row reads the current user from UserManager.instance instead of from its
 * item. A partial-bind overload uses three payload keys to refresh only the head row's
 * placeholder, nickname decorations or VIP display. The finance row runs its own nested grid
 * adapter, and replaces it only when the list of entries changes.
 */
package com.hl.live.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;
import app.legion.view.RankBadgeView;
import app.dialog6.DialogClickHandler;
import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr.DataChangeListener;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.IconListResult;
import com.tallavik.immsgmodel.BaseContent;
import com.opensource.svgaplayer.SVGAImageView;
import app.json.model2.ConfigEntry;
import app.util8.DisplayUtils;
import app.flash.FlashView;
import live.room.HomeActivity;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import ui.item.ArrayItemHolder;
import ui.item.ContentHolder;
import ui.item.EmptyItemHolder;
import ui.item.ItemHolder;
import ui.item.ItemListHolder;
import ui.item.MenuItem2;
import app.bridge2.FollowConstants;
import chat2.MessageModel;
import app.ui7.HomePageApi;
import app.net6.ErrorReporter;
import app.assets.ResourceHelper;
import discover.DiscoverSceneView;
import util.strings.StringDecoder;
import app.lifecycle.FlashStyle;
import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;
import app.seekbar.FocusedTextView;
import app.net3.ItemDetail;
import app.net3.RequestManager;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util2.Analytics;
import app.util2.AppPrefs;
import app.util2.LocaleHelper;
import app.util2.StepCounter;
import app.vip.VipLevelBadgeView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also registered as a DataChangeListener, so any data change rebinds the whole list with
 * notifyDataSetChanged.
 */
public class MyAttributeAdapter extends RecyclerView.Adapter implements DataChangeListener {
    /**
     * Copied into each head holder only when onCreateViewHolder makes it, so a new value reaches
     * only head rows made after the assignment.
     */
    public View.OnClickListener clickListener = null;
    public Context context;
    /**
     * Kept by reference rather than copied, so whoever changes this list must notify the adapter
     * for the change to show.
     */
    public ArrayList<ItemHolder> items;
    /**
     * Text for the head row's avatar tip; a full bind and a PAYLOAD_USER bind both apply it, and
     * an empty value hides the tip view.
     */
    public String tipText;
    /**
     * Compared with the first payload of a partial bind; it refreshes only the head row's
     * placeholder icon.
     */
    public static final String PAYLOAD_STATUS = StringDecoder.decode("", "");
    /**
     * Partial-bind key that redraws the avatar frame, nickname icon, nickname text and style, and
     * the tip text.
     */
    public static final String PAYLOAD_USER = StringDecoder.decode("", "");
    /**
     * Read only by the PAYLOAD_USER branch; a null map, or a missing key, counts as having no
     * frame or no icon badge.
     */
    public Map<String, MessageModel> badgeMap;
    /**
     * Partial-bind key that switches the head row between the SVGA nobility animation and the VIP
     * level badge.
     */
    public static final String PAYLOAD_NOBILITY = StringDecoder.decode("", "");
    /**
     * Passed through to every bindItem call; only the finance row acts on it, by dropping entries
     * with id 1012.
     */
    public boolean compact;
    /**
     * Static, so it is shared by every adapter instance; when true it keeps the placeholder icon
     * hidden even if the user's note is empty.
     */
    public static boolean showPlaceholder = false;

    /**
     * Only the activity and the item list are kept; the type and api arguments are not stored.
     */
    public MyAttributeAdapter(Activity activity, int type, HomePageApi api, ArrayList<ItemHolder> items) {
        this.context = activity;
        this.items = items;
    }

    /**
     * Triggered through DataChangeListener; a full rebind runs each visible holder's bindItem
     * again.
     */
    @Override
    public void onDataChanged() {
        this.notifyDataSetChanged();
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows and never calls the bind
     * methods.
     */
    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Types are 1 for ContentHolder, 2 for EmptyItemHolder, 3 for ArrayItemHolder and 4 for
     * ItemListHolder, checked in that order. A null entry, an index past the end or any other
     * holder class yields -1.
     */
    @Override
    public int getItemViewType(int i) {
        if (this.items != null && this.items.size() > i) {
            ItemHolder itemHolder = (ItemHolder)this.items.get(i);
            if (itemHolder != null && itemHolder instanceof ContentHolder) {
                return 1;
            }

            if (itemHolder != null && itemHolder instanceof EmptyItemHolder) {
                return 2;
            }

            if (itemHolder != null && itemHolder instanceof ArrayItemHolder) {
                return 3;
            }

            if (itemHolder instanceof ItemListHolder) {
                return 4;
            }
        }

        return -1;
    }

    /**
     * Finds the first EmptyItemHolder, which is the item that getItemViewType maps to the head
     * row; for example, a list [ArrayItemHolder, EmptyItemHolder] returns 1. It returns -1 when
     * there is none. Unlike getItemCount, it reads items without a null check, so the list must be
     * set.
     */
    public int findHeaderIndex() {
        for(int index = 0; index < this.items.size(); ++index) {
            ItemHolder itemHolder = (ItemHolder)this.items.get(index);
            if (itemHolder instanceof EmptyItemHolder) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Full bind: the holder's own bindItem fills the row, and then the head row also gets the
     * current tipText. Holders that are not PersonalBaseViewHolder, and positions past the end of
     * the list, are left untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (this.items != null && this.items.size() > i) {
            ItemHolder itemHolder = (ItemHolder)this.items.get(i);
            if (viewHolder instanceof PersonalBaseViewHolder) {
                PersonalBaseViewHolder baseHolder = (PersonalBaseViewHolder)viewHolder;
                // The compact flag is passed to every holder type, but only
                // PersonalFinanceViewHolder reads it.
                baseHolder.bindItem(viewHolder, itemHolder, compact);
                if (viewHolder instanceof PersonalHeadViewHolder) {
                    PersonalHeadViewHolder headHolder = (PersonalHeadViewHolder)viewHolder;
                    // Runs after bindItem, so the tip text comes from the adapter field and not
                    // from anything bindItem set.
                    PersonalHeadViewHolder.setTipText(headHolder, tipText);
                }

            }
        }

    }

    /**
     * Type 2 gets the head holder, and it is the only type that receives the adapter's
     * clickListener. Type 5 inflates the unity head layout, but getItemViewType never returns 5,
     * and any type not listed returns null.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.aarrcc, viewGroup, false);
            PersonalHeadViewHolder holder = new PersonalHeadViewHolder(view, this.context);
            // This copy is made once, so the click handler is fixed for as long as RecyclerView
            // reuses this holder.
            holder.clickListener = this.clickListener;
            return holder;
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.aarrdd, viewGroup, false);
            return new PersonalNormalViewHolder(view, this.context);
        }
        if (viewType == 3) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.aarrbb, viewGroup, false);
            return new PersonalFinanceViewHolder(view, this.context);
        }
        if (viewType == 4) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.aarraa, viewGroup, false);
            return new PersonalActivityViewHolder(view, this.context);
        }
        if (viewType == 5) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.aarree, viewGroup, false);
            return new PersonalUnityHeadViewHolder(view, this.context);
        }
        return null;
    }

    /**
     * Partial bind. With no payloads it falls through to the RecyclerView default, which calls the
     * full bind above. Otherwise only the first payload is checked against the three keys, and
     * each branch acts only on the head holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            // The default implementation forwards to onBindViewHolder(holder, position), so an
            // unkeyed notifyItemChanged still runs bindItem.
            super.onBindViewHolder(viewHolder, i, payloads);
            return;
        }
        // Only the first payload is read, so if several changes are merged for one position, the
        // keys after the first are ignored.
        Object payload = payloads.get(0);
        if (payload.equals(PAYLOAD_STATUS)) {
            if (viewHolder instanceof PersonalHeadViewHolder) {
                PersonalHeadViewHolder headHolder = (PersonalHeadViewHolder) viewHolder;
                // Same rule as in the head holder's bindItem: the placeholder shows only when the
                // user's note is empty and the static showPlaceholder flag is false.
                if (TextUtils.isEmpty(UserManager.instance.getUser().note) && !showPlaceholder) {
                    headHolder.placeholderIcon.setVisibility(View.VISIBLE);
                } else {
                    headHolder.placeholderIcon.setVisibility(View.GONE);
                }
            }
        } else if (payload.equals(PAYLOAD_USER)) {
            if (viewHolder instanceof PersonalHeadViewHolder) {
                RoomInfo user = UserManager.instance.getUser();
                PersonalHeadViewHolder headHolder = (PersonalHeadViewHolder) viewHolder;
                Map<String, MessageModel> badges = this.badgeMap;
                MessageModel frameBadge;
                // The badge map is looked up twice per key, once to test for null and once to
                // read; a missing map gives a null badge.
                if (badges != null && badges.get(StringDecoder.decode("", "")) != null) {
                    frameBadge = badges.get(StringDecoder.decode("", ""));
                } else {
                    frameBadge = null;
                }
                MessageModel iconBadge;
                if (badges != null && badges.get(StringDecoder.decode("", "")) != null) {
                    iconBadge = badges.get(StringDecoder.decode("", ""));
                } else {
                    iconBadge = null;
                }
                // The badge's type is its frame id; a missing badge counts as 0, which takes the
                // no-frame branch.
                int frameId = frameBadge == null ? 0 : frameBadge.type;
                // With a frame, the nickname width limit drops to 140dp; without one it goes back
                // to the 160dp that the constructor sets. The avatar background is cleared in both
                // cases.
                if (frameId != 0) {
                    headHolder.avatarView.setBackground(null);
                    headHolder.avatarView.setVisibility(View.VISIBLE);
                    headHolder.nicknameView.setTextMaxWidth(DisplayUtils.dpToPx(140.0F));
                    // Badge 4502 prefers its second resource when one is present
                    if (frameId == 4502 && !TextUtils.isEmpty(frameBadge.getTagAt(1))) {
                        headHolder.avatarView.setAvatarFrame(frameBadge.getTagAt(1));
                    } else {
                        // Tag 0 is the default frame resource. Id 4502 falls back to it too when
                        // its second tag is empty.
                        headHolder.avatarView.setAvatarFrame(frameBadge.getTagAt(0));
                    }
                } else {
                    headHolder.avatarView.setAvatarFrame(null);
                    headHolder.avatarView.setBackground(null);
                    headHolder.nicknameView.setTextMaxWidth(DisplayUtils.dpToPx(160.0F));
                }
                // An icon badge of type 0, or no badge at all, hides the card and calls loadImage
                // with an empty path, so a reused view does not keep an old icon.
                if ((iconBadge == null ? 0 : iconBadge.type) != 0) {
                    headHolder.cardView.setVisibility(View.VISIBLE);
                    headHolder.nicknameIcon.loadImage(iconBadge.getTagAt(0), -1);
                } else {
                    headHolder.cardView.setVisibility(View.GONE);
                    headHolder.nicknameIcon.loadImage("", -1, null, false);
                }
                headHolder.nicknameView.setText(user.nickname);
                RequestManager.Payload style = user.badgeInfo;
                // Uses the style from badgeInfo.meta when badgeInfo is present; the second
                // argument is an animated black colour style, and it is the one passed when no
                // style data exists.
                headHolder.nicknameView.applyFlashConfig(FlashStyle.fromFlashConfig(style != null ? style.meta : null, true), FlashStyle.ofColorAnimated(Color.BLACK, true));
                PersonalHeadViewHolder.setTipText(headHolder, tipText);
            }
        } else if (payload.equals(PAYLOAD_NOBILITY) && viewHolder instanceof PersonalHeadViewHolder) {
            PersonalHeadViewHolder headHolder = (PersonalHeadViewHolder) viewHolder;
            // Both values come from the current user and not from the item at this position, so
            // this branch gives the same result for every position it is sent to.
            BaseContent.VipLevelInfo vipInfo = UserManager.instance.getUser().vipLevelInfo;
            BaseContent.NobilityVipInfo nobilityVipInfo = UserManager.instance.getUser().nobilityInfo;
            if (nobilityVipInfo != null) {
                BaseContent.NobilityResourceInfo resourceInfo = nobilityVipInfo.resourceInfo;
                // A non-empty nobility resource name wins over the VIP level info: the SVGA view
                // is shown and the VIP badge is hidden before loading starts.
                if (resourceInfo != null && !TextUtils.isEmpty(resourceInfo.resourceName)) {
                    headHolder.svgaView.setVisibility(View.VISIBLE);
                    headHolder.vipView.setVisibility(View.GONE);
                    try {
                        // The loaded result goes to a HeadImageLoadListener built from this
                        // adapter and the holder. The return keeps the VIP fallback below from
                        // undoing the visibility that was just set.
                        ImageLoader2.instance.load(new URL(nobilityVipInfo.resourceInfo.resourceName), new HeadImageLoadListener(this, headHolder), null);
                        return;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            // Reached when there is no nobility info, no resource info or an empty resource name.
            // The VIP badge is then shown only if vipLevelInfo is present.
            headHolder.svgaView.setVisibility(View.GONE);
            if (vipInfo != null) {
                headHolder.vipView.setVisibility(View.VISIBLE);
                headHolder.vipView.setVipLevelInfo(vipInfo);
            } else {
                headHolder.vipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the profile head row. bindItem fills it from UserManager's current user rather than
     * from the ItemHolder it is given, and the adapter's partial binds change single parts of it
     * in place.
     */
    public static class PersonalHeadViewHolder extends PersonalBaseViewHolder {
        public CardView cardView;
        public FlashView nicknameView;
        public VipLevelBadgeView vipView;
        public SVGAImageView svgaView;
        /**
         * Set by the adapter right after construction. bindItem attaches this one listener to the
         * avatar, badges, counters and labels, so the handler has to tell them apart by the view
         * it receives.
         */
        public View.OnClickListener clickListener;
        public TextView levelBadge;
        public ConstraintLayout rankLayout;
        public LoadingImageView rankBackground;
        public BitmapSafeImageView rankIcon;
        public TextView rankText;
        public LMTextView signatureView;
        public LabelImageView medalLabel;
        public LoadingImageView backgroundImage;
        public LabelImageView levelLabel;
        public BitmapSafeImageView placeholderIcon;
        public TextView winCountView;
        public TextView winLabel;
        public TextView badgeCountView;
        public TextView attackCountView;
        public TextView attackLabel;
        public TextView rankScoreView;
        public TextView rankLabel;
        public SafeImageView nicknameIcon;
        public AvatarView avatarView;
        public FocusedTextView avatarTipsView;
        public TextView goldCoinView;
        public TextView goldLabel;
        public CardView headCard;
        public ConstraintLayout headLayout;
        public ViewGroup unityTop;

        public RankBadgeView rankBadgeView;
        /**
         * Not read by any code here.
         */
        public static final int DEFAULT_VALUE =0;


        /**
         * Static helper used by the adapter after full and partial binds. It does nothing when the
         * layout has no avatar tips view, hides the view on null or empty text, and otherwise sets
         * the text and shows the view.
         */
        public static void setTipText(PersonalHeadViewHolder holder, String text) {
            if (holder.avatarTipsView != null) {
                if (TextUtils.isEmpty(text)) {
                    holder.avatarTipsView.setVisibility(View.GONE);
                } else {
                    holder.avatarTipsView.setText(text);
                    holder.avatarTipsView.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Looks up every child view once. The nickname starts with a 160dp width limit, the same
         * value the no-frame case of PAYLOAD_USER restores.
         */
        public PersonalHeadViewHolder(@NonNull View itemView, Context ctx) {
            super(itemView, ctx);
            this.cardView = itemView.findViewById(R.id.aauujj);
            this.headLayout = itemView.findViewById(R.id.aajjjj);
            this.headCard = itemView.findViewById(R.id.cv_head);
            this.nicknameIcon = itemView.findViewById(R.id.ccoobb);
            this.avatarView = itemView.findViewById(R.id.ccoocc);
            this.avatarTipsView = itemView.findViewById(R.id.avatar_tips_tv);
            this.nicknameView = itemView.findViewById(R.id.ffooww);
            this.nicknameView.setTextMaxWidth(DisplayUtils.dpToPx(160.0F));
            this.vipView = itemView.findViewById(R.id.vip_view);
            this.svgaView = itemView.findViewById(R.id.ffuujj);
            this.levelBadge = itemView.findViewById(R.id.jjggjj);
            this.rankLayout = itemView.findViewById(R.id.ffzzrr);
            this.rankBackground = itemView.findViewById(R.id.eeqqxx);
            this.rankIcon = itemView.findViewById(R.id.ffzzpp);
            this.rankText = itemView.findViewById(R.id.ffzzqq);
            this.signatureView = itemView.findViewById(R.id.hhjjaa);
            this.medalLabel = itemView.findViewById(R.id.ddnnnn);
            this.backgroundImage = itemView.findViewById(R.id.ddqquu);
            // The scene view is configured here and not kept in a field, so later binds do not
            // change it.
            DiscoverSceneView playScene = (DiscoverSceneView) itemView.findViewById(R.id.aannww);
            playScene.setScene(DiscoverSceneView.Scene.ME_HL);
            this.levelLabel = itemView.findViewById(R.id.bbggdd);
            this.placeholderIcon = itemView.findViewById(R.id.bbggii);
            int margin = DisplayUtils.dpToPx(4.0F);
            this.winCountView = itemView.findViewById(R.id.bbnnrr);
            this.winLabel = itemView.findViewById(R.id.bbnnss);
            this.badgeCountView = itemView.findViewById(R.id.bbmmhh);
            this.attackCountView = itemView.findViewById(R.id.bbvvvv);
            this.attackLabel = itemView.findViewById(R.id.bbvvww);
            this.rankScoreView = itemView.findViewById(R.id.ccffvv);
            this.rankLabel = itemView.findViewById(R.id.ccffww);
            this.goldCoinView = itemView.findViewById(R.id.bbaadd);
            this.goldLabel = itemView.findViewById(R.id.bbaaee);
            this.rankBadgeView = itemView.findViewById(R.id.eevvuu);
            this.unityTop = (ViewGroup) itemView.findViewById(R.id.unity_top);
        }

        /**
         * Fills the head from the current user. A null user only gets the default avatar drawable,
         * with an empty path. The card-layout section at the end runs in either case, so it runs
         * even without a user.
         */
        @Override
        public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, ItemHolder itemHolder, boolean compact) {
            RoomInfo user = UserManager.instance.getUser();
            if (user != null) {
                // Admin users load their avatar from hostNickName with the HIVE_AVART scene; all
                // other users load from note with the default scene, and both use the same
                // fallback drawable.
                if (user.isAdminUser()) {
                    this.avatarView.loadAvatar(user.hostNickName, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
                } else {
                    this.avatarView.loadAvatar(user.note, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
                }

                // The background loads only when the stream URL is non-empty; otherwise this bind
                // does not touch it.
                if (!TextUtils.isEmpty(user.getStreamUrl())) {
                    this.backgroundImage.loadWithCallback(user.getStreamUrl(), -1, null);
                }

                this.avatarView.setOnClickListener(this.clickListener);
                this.nicknameView.setTextSize(20.0F);
                this.nicknameView.setText(user.nickname);
                RequestManager.Payload payload = user.badgeInfo;
                this.nicknameView.applyFlashConfig(FlashStyle.fromFlashConfig(payload != null ? payload.meta : null, true), FlashStyle.ofColorAnimated(Color.BLACK, true));
                // Same choice as the PAYLOAD_NOBILITY branch: a non-empty nobility resource name
                // shows the SVGA view, and otherwise the VIP badge is shown only if vipLevelInfo
                // exists.
                BaseContent.VipLevelInfo vipInfo = UserManager.instance.getUser().vipLevelInfo;
                BaseContent.NobilityVipInfo nobilityVipInfo = UserManager.instance.getUser().nobilityInfo;
                if (nobilityVipInfo != null && nobilityVipInfo.resourceInfo != null && !TextUtils.isEmpty(nobilityVipInfo.resourceInfo.resourceName)) {
                    this.svgaView.setVisibility(View.VISIBLE);
                    this.vipView.setVisibility(View.GONE);

                    try {
                        // The anonymous listener wraps the loaded result in an ImageDrawable and
                        // sets it on the SVGA view. onError leaves the view as it is, so a failed
                        // load keeps the SVGA view visible with whatever it showed before.
                        ImageLoader2.instance.load(new URL(nobilityVipInfo.resourceInfo.resourceName), new ImageLoader2.ImageLoadListener() {
                            @Override
                            public void onImageLoaded(@NonNull ImageResult result) {
                               ImageDrawable drawable = new ImageDrawable(result);
                               PersonalHeadViewHolder.this.svgaView.setImageDrawable(drawable);
                               PersonalHeadViewHolder.this.svgaView.d();
                            }

                            @Override
                            public void onError() {
                            }
                        }, null);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    this.svgaView.setVisibility(View.GONE);
                    if (vipInfo != null) {
                        this.vipView.setVisibility(View.VISIBLE);
                        this.vipView.setVipLevelInfo(vipInfo);
                        // The VIP badge gets the shared click listener only in this branch; the
                        // SVGA branch adds no listener here.
                        this.vipView.setOnClickListener(this.clickListener);
                    } else {
                        this.vipView.setVisibility(View.GONE);
                    }
                }

                TextView badge = this.levelBadge;
                // onlineCount is cast to int for the bitmap lookup, while the checks and
                // formatting below use the original value.
                int level = (int) user.onlineCount;
                Bitmap levelBitmap = FollowConstants.getLevelBitmap(level);
                badge.setBackground(new BitmapDrawable(levelBitmap));
                // The text is cleared so that the bitmap background is all the badge shows.
                this.levelBadge.setText("");
                this.levelBadge.setOnClickListener(this.clickListener);
                // For example, an onlineCount of 0 hides the whole rank layout; any positive value
                // shows it, with text, background and icon all derived from that same count.
                if (user.onlineCount > 0) {
                    this.rankLayout.setVisibility(View.VISIBLE);
                    this.rankText.setText(FollowConstants.formatCount(user.onlineCount));
                    this.rankBackground.setBackgroundResource(FollowConstants.getLevelBackground(user.onlineCount));
                    this.rankIcon.setImageResource(FollowConstants.getLevelIcon(user.onlineCount));
                    this.rankBackground.setOnClickListener(this.clickListener);
                } else {
                    this.rankLayout.setVisibility(View.GONE);
                }

                // The signature line is a formatted resource string with the user's shopUrl filled
                // in.
                this.signatureView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhnnpp, user.shopUrl));
                this.levelLabel.setOnClickListener(this.clickListener);
                if (TextUtils.isEmpty(user.note) && !MyAttributeAdapter.showPlaceholder) {
                    this.placeholderIcon.setVisibility(View.VISIBLE);
                } else {
                    this.placeholderIcon.setVisibility(View.GONE);
                }

                // A user with decorInfo gets a rank badge sized 15dp wide with 9.3F as the second
                // setSize argument, bound from the tag list, id and level; without decorInfo the
                // badge is hidden.
                ItemDetail decor = user.decorInfo;
                if (decor != null) {
                    this.rankBadgeView.setVisibility(View.VISIBLE);
                    this.rankBadgeView.setSize(DisplayUtils.dpToPx(15.0F), 9.3F);
                    this.rankBadgeView.bindBadge(decor.tagList, decor.id, decor.level );
                    this.rankBadgeView.setOnClickListener(new DialogClickHandler(this, 21));
                } else {
                    this.rankBadgeView.setVisibility(View.GONE);
                }

                // The level badge sits 2dp away from the rank badge only while the rank badge is
                // visible. In right-to-left layouts the gap goes on the right margin instead of
                // the left. For example, with no decorInfo the margin is 0 on whichever side is
                // used.
                int margin = this.rankBadgeView.getVisibility() == View.GONE ? 0 : DisplayUtils.dpToPx(2.0F);
                // The params are changed in place, and only when the level badge's parent is a
                // ConstraintLayout.
                if (this.levelBadge.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)this.levelBadge.getLayoutParams();
                    if (LocaleHelper.isRtlLayout()) {
                        params.rightMargin = margin;
                    } else {
                        params.leftMargin = margin;
                    }
                }

                // Win, attack and rank counts go through CommonsSDK.formatNumber; their labels
                // share the clickListener with the numbers.
                this.winCountView.setText(CommonsSDK.formatNumber(user.winCount));
                this.attackCountView.setText(CommonsSDK.formatNumber(user.attackCount));
                this.rankScoreView.setText(CommonsSDK.formatNumber(user.rankScore));
                this.winCountView.setOnClickListener(this.clickListener);
                this.winLabel.setOnClickListener(this.clickListener);
                this.attackCountView.setOnClickListener(this.clickListener);
                this.attackLabel.setOnClickListener(this.clickListener);
                this.medalLabel.setOnClickListener(this.clickListener);
                this.rankScoreView.setOnClickListener(this.clickListener);
                this.rankLabel.setOnClickListener(this.clickListener);
                // The gold coin views are shown only while AppPrefs.isLogUploadEnabled() returns
                // true, and this block is skipped when the layout has no gold coin view.
                if (this.goldCoinView != null) {
                    this.goldCoinView.setVisibility(AppPrefs.isLogUploadEnabled() ? View.VISIBLE : View.GONE);
                    this.goldLabel.setVisibility(AppPrefs.isLogUploadEnabled() ? View.VISIBLE : View.GONE);
                    this.goldCoinView.setOnClickListener(this.clickListener);
                    this.goldLabel.setOnClickListener(this.clickListener);
                }

                // Special accounts keep whatever gold text the view already had; everyone else
                // sees the formatted goldCoin value.
                if (!ErrorReporter.isSpecialAccount()) {
                    this.goldCoinView.setText(CommonsSDK.formatNumber((long)user.goldCoin));
                }


                TextView viewWith = this.winCountView;
                TextView viewOver = this.badgeCountView;
                if (viewWith != null && viewOver != null) {
                    // The count from StepCounter.computeDelta drives a small overlay on the win
                    // count. Values from 1 to 99 are formatted with Locale.US; anything above 99
                    // shows one fixed string; 0 or less hides the overlay.
                    int count = StepCounter.computeDelta(user);
                    if (count > 0) {
                        viewOver.setText(count <= 99 ? String.format(Locale.US, StringDecoder.decode("", ""), count) : StringDecoder.decode("", ""));
                        // Measuring with specs of 0, which means UNSPECIFIED, gives the win
                        // count's natural size before layout. The overlay's start margin is set to
                        // that width and its bottom margin to that height minus 10dp. For example,
                        // a measured height of 60px at 3x density gives 60 - 30 = 30px.
                        viewWith.measure(0, 0);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)viewOver.getLayoutParams();
                        lp.setMarginStart(viewWith.getMeasuredWidth());
                        lp.bottomMargin = viewWith.getMeasuredHeight() - DisplayUtils.dpToPx(10.0F);
                        viewOver.setLayoutParams(lp);
                        viewOver.setVisibility(View.VISIBLE);
                    } else {
                        viewOver.setVisibility(View.GONE);
                    }

                    // The message goes out only when the holder's context is a HomeActivity, and
                    // only when both count views exist.
                    if (this.context instanceof HomeActivity) {
                        ((HomeActivity)this.context).uiHandler.sendEmptyMessage(401);
                    }
                }
            } else {
                this.avatarView.loadAvatar("", R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            }

            // The card layout depends on AppPrefs.isHighEndDevice(). The true case gives 20dp
            // corner radius, a 105dp card top margin, the unity top view shown and a 5dp head top
            // margin, and logs analytics event 157501. The false case gives no radius or margin,
            // hides the unity top view and uses a 70dp head top margin.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headCard.getLayoutParams();
            if (AppPrefs.isHighEndDevice()) {
                headCard.setRadius(DisplayUtils.dpToPx(20.0F));
                params.topMargin = DisplayUtils.dpToPx(105.0F);
                unityTop.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams headLP =  (ConstraintLayout.LayoutParams) headLayout.getLayoutParams();
                headLP.topMargin = DisplayUtils.dpToPx(5.0F);
                Analytics.trackEvent(157501);
            } else {
                headCard.setRadius(0);
                params.topMargin = 0;
                unityTop.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams headLP =  (ConstraintLayout.LayoutParams) headLayout.getLayoutParams();
                headLP.topMargin = DisplayUtils.dpToPx(70.0F);
            }
            // Set on every bind, even while unityTop is hidden.
            unityTop.setOnClickListener(clickListener);
        }
    }

    /**
     * A generic menu row. Depending on the MenuItem2 id it shows a divider line, a row of
     * server-provided icons, or an icon-and-text entry that can show up to three avatars.
     */
    public static class PersonalNormalViewHolder extends PersonalBaseViewHolder {
        public View topLine;
        public ConstraintLayout contentLayout;
        public SafeImageView avatar;
        public TextView nameText;

        public ViewGroup avatarGroup;
        /**
         * Three avatar slots that are filled from the end, so that fewer avatars line up on the
         * right side of the group.
         */
        public AvatarView[] avatarViews;
        public View emptyView;
        public LinearLayout bottomIcons;

        public PersonalNormalViewHolder(@NonNull View itemView, Context c) {
            super(itemView, c);
            this.topLine = itemView.findViewById(R.id.top_line);
            this.contentLayout = itemView.findViewById(R.id.aajjcc);
            this.avatar = itemView.findViewById(R.id.ccrrmm);
            this.nameText= itemView.findViewById(R.id.ffooww);
            LabelImageView iconLabel = (LabelImageView) itemView.findViewById(R.id.iiww);
            this.avatarGroup = itemView.findViewById(R.id.iiccaa);
            this.avatarViews = new AvatarView[3];
            this.avatarViews[0] = itemView.findViewById(R.id.iiccee);
            this.avatarViews[1] = itemView.findViewById(R.id.iiccff);
            this.avatarViews[2] = itemView.findViewById(R.id.iiccgg);
            this.emptyView = itemView.findViewById(R.id.jjwwbb);
            this.bottomIcons = itemView.findViewById(R.id.eettnn);
        }

        /**
         * Hides the avatar group and clears the row click first, so a reused holder never keeps
         * the previous item's avatars or listener. Only a ContentHolder whose hasFragment() is
         * true, with a MenuItem2 in its data, gets any further binding.
         */
        @Override
        public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, ItemHolder itemHolder, boolean compact) {
            this.avatarGroup.setVisibility(View.GONE);
            this.itemView.setOnClickListener((View.OnClickListener)null);
            if (viewHolder != null && itemHolder != null && itemHolder instanceof ContentHolder) {
                ContentHolder content = (ContentHolder)itemHolder;
                if (content.hasFragment()) {
                    final MenuItem2 menuItem = (MenuItem2)content.data;
                    // Id 4010 swaps the normal content for the empty view plus a row of icons. The
                    // icon URLs and tags come from AppPrefs, and each icon shares the menu item's
                    // click listener.
                    if (4010 == menuItem.id) {
                        this.topLine.setVisibility(View.GONE);
                        this.contentLayout.setVisibility(View.GONE);
                        this.emptyView.setVisibility(View.VISIBLE);
                        LinearLayout container = this.bottomIcons;
                        View.OnClickListener listener = menuItem.clickListener;
                        // Old icons are removed first, so binding this row again does not stack
                        // extra copies.
                        this.bottomIcons.removeAllViews();
                        String[] urls = AppPrefs.getSplitIpList();
                        String[] tags = AppPrefs.getSplitDomainList();
                        int count;
                        // At most five icons are built. An icon needs a non-empty URL and a
                        // non-empty tag at the same index; if either is missing, that slot is
                        // skipped and no view is added for it.
                        if (urls != null && urls.length > 0) {
                            if (urls.length < 5) {
                                count = urls.length;
                            } else {
                                count = 5;
                            }

                            int index = 0;

                            for(int limit = count; index < limit; ++index) {
                                String url = urls[index];
                                if (tags != null && index < tags.length) {
                                    String tag = tags[index];
                                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(tag)) {
                                        // The margin depends on the total number of URLs and not
                                        // on how many icons end up added. For example, 4 URLs give
                                        // 16dp on each side of every 36dp icon, 5 give 15dp, and
                                        // any other count gives 8dp.
                                        count = urls.length;
                                        LoadingImageView iconView = new LoadingImageView(container.getContext(), (AttributeSet)null);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(36.0F), DisplayUtils.dpToPx(36.0F));
                                        float margin = 8.0F;
                                        if (count == 5) {
                                            margin = 15.0F;
                                        } else if (count == 4) {
                                            margin = 16.0F;
                                        }

                                        params.leftMargin = DisplayUtils.dpToPx(margin);
                                        params.rightMargin = DisplayUtils.dpToPx(margin);
                                        container.addView(iconView, params);
                                        // Every icon uses the same listener, so the tag stored on
                                        // the clicked view is what tells them apart.
                                        iconView.setTag(tag);
                                        iconView.loadWithCallback(url, R.drawable.aawwtt, null);
                                        iconView.setOnClickListener(listener);
                                    }
                                }
                            }
                        }
                    } else {
                        this.emptyView.setVisibility(View.GONE);
                        // Ids 99997, 99996 and 99998 hide the content layout; only 99997 keeps the
                        // top line visible, and none of them sets a click listener.
                        if (99997 == menuItem.id) {
                            this.topLine.setVisibility(View.VISIBLE);
                            this.contentLayout.setVisibility(View.GONE);
                        } else if (99996 == menuItem.id) {
                            this.topLine.setVisibility(View.GONE);
                            this.contentLayout.setVisibility(View.GONE);
                        } else if (99998 == menuItem.id) {
                            this.topLine.setVisibility(View.GONE);
                            this.contentLayout.setVisibility(View.GONE);
                        } else {
                            // Any other id is a normal entry: the whole row becomes clickable with
                            // the menu item's listener, and the icon resource and count text are
                            // filled in.
                            this.topLine.setVisibility(View.GONE);
                            this.contentLayout.setVisibility(View.VISIBLE);
                            this.itemView.setOnClickListener(menuItem.clickListener);

                            this.avatar.loadResourceId(menuItem.icon);

                            this.nameText .setText(menuItem.count);
                            // Footer items show up to three icon avatars from content.icons and
                            // return early. If the list is empty they fall through to the
                            // separator check and then to hiding the group.
                            if (menuItem.isFooter()) {
                                ArrayList<IconListResult.Data> icons = content.icons;
                                if (icons != null && !icons.isEmpty()) {
                                    icons = content.icons;
                                    if (icons == null || icons.isEmpty()) {
                                        this.avatarGroup.setVisibility(View.GONE);
                                        return;
                                    }

                                    this.avatarGroup.setVisibility(View.VISIBLE);
                                    // For example, two icons give shown = 2, so entries 0 and 1 go
                                    // to slots 1 and 2, and the loop below hides 3 - 2 = 1 slot,
                                    // starting from slot 0.
                                    int shown = Math.min(icons.size(), 3);
                                    int hidden = 0;

                                    for(int index = 0; index < shown; ++index) {
                                        IconListResult.Data data;
                                        if (index < icons.size()) {
                                            data = icons.get(index);
                                        } else {
                                            data = null;
                                        }

                                        // Fewer entries are aligned to the last slots
                                        int slot;
                                        if (shown == 1) {
                                            slot = index + 2;
                                        } else if (shown == 2) {
                                            slot = index + 1;
                                        } else {
                                            slot = index;
                                        }

                                        // NFT entries use the HIVE_AVART scene. A missing entry
                                        // would load an empty path that shows the default
                                        // drawable.
                                        this.avatarViews[slot].loadAvatar(data == null ? "" : data.face, R.drawable.aawwnn, data != null && data.isNft ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);

                                        this.avatarViews[slot].setVisibility(View.VISIBLE);
                                    }

                                    // Hides the leading slots that the shift above left unused,
                                    // which are always the lowest indexes.
                                    while(hidden < this.avatarViews.length - shown) {
                                        this.avatarViews[hidden].setVisibility(View.GONE);
                                        ++hidden;
                                    }

                                    // Returning here keeps the final line of the method from
                                    // hiding the group that was just filled.
                                    return;
                                }
                            }

                            // Separator items follow the same three-slot fill as footers, using
                            // each ConfigEntry's summary as the avatar source and its sticky flag
                            // to pick the HIVE_AVART scene.
                            if (menuItem.isSeparator()) {
                                ArrayList<ConfigEntry> users = content.users;
                                if (users != null && !users.isEmpty()) {
                                    users = content.users;
                                    if (users == null || users.isEmpty()) {
                                        this.avatarGroup.setVisibility(View.GONE);
                                        return;
                                    }

                                    this.avatarGroup.setVisibility(View.VISIBLE);

                                    int shown;
                                    // Three or more users show three avatars; one or two shift
                                    // right in the same way as the footer case.
                                    if (users.size() > 3) {
                                        shown = 3;
                                    } else {
                                        shown = users.size();
                                    }

                                    int hidden = 0;

                                    for(int index = 0; index < shown; ++index) {
                                        ConfigEntry entry;
                                        if (index < users.size()) {
                                            entry = users.get(index);
                                        } else {
                                            entry = null;
                                        }

                                        int slot;
                                        if (shown == 1) {
                                            slot = index + 2;
                                        } else if (shown == 2) {
                                            slot = index + 1;
                                        } else {
                                            slot = index;
                                        }

                                        this.avatarViews[slot].loadAvatar(entry == null ? "" : entry.getSummary(), R.drawable.aawwnn, entry != null && entry.getSticky() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);

                                        this.avatarViews[slot].setVisibility(View.VISIBLE);
                                    }

                                    while(hidden < this.avatarViews.length - shown) {
                                        this.avatarViews[hidden].setVisibility(View.GONE);
                                        ++hidden;
                                    }

                                    return;
                                }
                            }

                            // Reached when an item is neither a filled footer nor a filled
                            // separator; the group is hidden again, matching the reset at the top.
                            this.avatarGroup.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
    }

    /**
     * Binds nothing; the row shows only what its inflated layout holds.
     */
    public static class PersonalUnityHeadViewHolder extends PersonalBaseViewHolder {
        public PersonalUnityHeadViewHolder(@NonNull View itemView,  Context ctx) {
            super(itemView, ctx);
        }

        @Override
        public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, ItemHolder itemHolder, boolean compact) {
        }
    }

    /**
     * A grid of MenuItem2 entries shown in a nested RecyclerView. On each bind it reorders the
     * entries and keeps the current nested adapter unless the id sequence or the 1012 entry's text
     * has changed.
     */
    public static class PersonalFinanceViewHolder extends PersonalBaseViewHolder {
        public RecyclerView recyclerView;
        public FinanceAdapter adapter;
        /**
         * Holder for the text-style cell: title, subtitle and icon, with the root view kept so its
         * background and click can be set.
         */
        public static class TextItemViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView subtitle;
            public LabelImageView iconView;
            public View view;

            public TextItemViewHolder(View view) {
                super(view);
                this.view = view;
                this.title = view.findViewById(R.id.iiyyyy);
                this.subtitle = view.findViewById(R.id.iiiihh);
                this.iconView = view.findViewById(R.id.ddrrll);
            }
        }
        /**
         * Holder for the image-style cell: an icon and a label, with the root view kept for the
         * click listener.
         */
        public static class ImageItemViewHolder extends RecyclerView.ViewHolder {
            public SafeImageView icon;
            public TextView label;
            public View view;

            public ImageItemViewHolder(@NonNull View view) {
                super(view);
                this.view = view;
                this.icon = view.findViewById(R.id.ccrrpp);
                this.label = this.view.findViewById(R.id.ffooxx);
            }
        }
        /**
         * Nested adapter for the grid. Positions 0 and 1 get viewTypeImage and all later positions
         * get viewTypeText, and the span lookup in bindItem makes the first two cells twice as
         * wide.
         */
        public static class FinanceAdapter extends RecyclerView.Adapter {
            public int viewTypeImage = 1;
            public int viewTypeText = 2;

            public ArrayList<MenuItem2> entries;
            public Context context;
            public FinanceAdapter(ArrayList<MenuItem2> entries, Context context) {
                this.entries = entries;
                this.context = context;
                // Stable ids are turned on here; this class does not override getItemId.
                this.setHasStableIds(true);
            }

            @Override
            public int getItemCount() {
                return this.entries == null ? 0 : this.entries.size();
            }

            /**
             * For example, with 6 entries, positions 0 and 1 return viewTypeImage and positions 2
             * to 5 return viewTypeText.
             */
            @Override
            public int getItemViewType(int position) {
                return position != 0 && position != 1 ? this.viewTypeText : this.viewTypeImage;
            }

            /**
             * Binding chooses its branch by the holder's class and not by the view type, and a
             * position past the end of the list is skipped.
             */
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (this.entries != null && this.entries.size() > position) {
                    MenuItem2 entry = (MenuItem2)this.entries.get(position);
                    int id = entry.id;
                    if (holder instanceof ImageItemViewHolder) {
                        ImageItemViewHolder imageHolder = (ImageItemViewHolder)holder;
                        // The entry id is stored as the icon's tag before the resource and label
                        // are set.
                        imageHolder.icon.setTag(id);
                        int res = entry.icon;
                        imageHolder.icon.loadResourceId(res);
                        imageHolder.label.setText(entry.count);
                        imageHolder.view.setOnClickListener(entry.clickListener);
                    } else if (holder instanceof TextItemViewHolder) {
                        TextItemViewHolder textHolder = (TextItemViewHolder) holder;
                        textHolder.title.setText(entry.count);
                        // Ids 1001, 1013, 1012 and 1009 each set their own background, icon and
                        // subtitle. Other ids change only the title and click, so a reused cell
                        // keeps its old background, icon and subtitle.
                        if (1001 == id) {
                            textHolder.view.setBackgroundResource(R.drawable.xxaa);
                            textHolder.iconView.setImageResource(R.drawable.ddrrbb);
                            textHolder.subtitle.setText(R.string.iiqqii);
                        } else if (1013 == id) {
                            textHolder.view.setBackgroundResource(R.drawable.xxbb);
                            textHolder.iconView.setImageResource(R.drawable.ddqqyy);
                            textHolder.subtitle.setText(R.string.iiqqgg);
                        } else if (1012 == id) {
                            textHolder.view.setBackgroundResource(R.drawable.xxdd);
                            textHolder.iconView.setImageResource(R.drawable.ddrrgg);
                            textHolder.subtitle.setText(R.string.iiqqjj);
                        } else if (1009 == id) {
                            textHolder.view.setBackgroundResource(R.drawable.xxdd);
                            textHolder.iconView.setImageResource(R.drawable.ddrraa);
                            textHolder.subtitle.setText(R.string.iiqqhh);
                        }

                        textHolder.view.setOnClickListener(entry.clickListener);
                    }

                }
            }

            /**
             * viewTypeImage inflates the aaqqdd layout into a TextItemViewHolder; every other type
             * inflates aannee into an ImageItemViewHolder.
             */
            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                View view;
                if (viewType == this.viewTypeImage) {
                    view = LayoutInflater.from(this.context).inflate(R.layout.aaqqdd, viewGroup, false);
                    return new TextItemViewHolder(view);
                } else {
                    view = LayoutInflater.from(this.context).inflate(R.layout.aannee, viewGroup, false);
                    return new ImageItemViewHolder(view);
                }
            }
        }
        public PersonalFinanceViewHolder(@NonNull View itemView,  Context ctx) {
            super(itemView, ctx);
            this.recyclerView = itemView.findViewById(R.id.eennff);
            // Without an item animator, swapping adapters or changing items shows no animation.
            this.recyclerView.setItemAnimator(null);
        }

        /**
         * Builds the entry list for the grid. In compact mode entries with id 1012 are dropped;
         * otherwise the source is copied whole, and then must not be null.
         */
        @Override
        public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, ItemHolder itemHolder, boolean compact) {
            if (viewHolder != null && itemHolder != null && itemHolder instanceof ArrayItemHolder) {
                ArrayItemHolder arrayHolder = (ArrayItemHolder)itemHolder;
                ArrayList source = (ArrayList)arrayHolder.data;
                ArrayList entries = new ArrayList();
                if (compact) {
                    if (source != null) {
                        Iterator iterator = source.iterator();

                        while(iterator.hasNext()) {
                            MenuItem2 entry = (MenuItem2)iterator.next();
                            if (entry.id != 1012) {
                                entries.add(entry);
                            }
                        }
                    }
                } else {
                    entries.addAll(source);
                }

                // Move the first enabled highlighted entry into the second slot
                if (entries.size() > 2) {
                    MenuItem2 superlike = null;
                    MenuItem2 superStar = null;
                    MenuItem2 healingHand = null;
                    boolean superlikeVisible = false;
                    boolean superStarVisible = false;
                    boolean healingHandVisible = false;
                    for(int index = 0; index < entries.size(); ++index) {
                        MenuItem2 entry = (MenuItem2)entries.get(index);
                        boolean visible = entry.enabled;

                        if (entry.id == 1013 && visible) {
                            superlike = entry;
                            superlikeVisible = true;
                        } else if (entry.id == 1009 && visible) {
                            superStar = entry;
                            superStarVisible = true;
                        } else if (entry.id == 1012 && visible) {
                            healingHand = entry;
                            healingHandVisible = true;
                        }
                    }

                    if (superlikeVisible && superlike != null) {
                        // remove(Object) takes out the first equal element before it is put back
                        // in at index 1.
                        entries.remove(superlike);
                        entries.add(1, superlike);
                    } else if (superStarVisible && superStar != null) {
                        entries.remove(superStar);
                        entries.add(1, superStar);
                    } else if (healingHandVisible && healingHand != null) {
                        entries.remove(healingHand);
                        entries.add(1, healingHand);
                    }
                }

                // A new four-column manager is made on every bind, but it is attached only when an
                // adapter is created; otherwise the recycler keeps its earlier manager and span
                // lookup.
                GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
                if (this.adapter == null) {
                    this.adapter = new FinanceAdapter(entries, this.context);
                    this.recyclerView.setLayoutManager(layoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                } else {
                    // The adapter is rebuilt unless every entry still matches
                    boolean needRefresh = false;
                    // A refresh happens when the entry counts differ, when any entry at the same
                    // index is null or has a different id, or when the 1012 entry's text no longer
                    // matches the current VIP text.
                    if (this.adapter.entries != null && this.adapter.entries.size() == entries.size()) {
                        String text;
                        // isVip is checked before isSuperVip, so a user for whom both return true
                        // gets the first string; a user with neither gets an empty string.
                        if (UserManager.instance.isVip()) {
                            text = StringDecoder.decode("", "");
                        } else if (UserManager.instance.isSuperVip()) {
                            text = StringDecoder.decode("", "");
                        } else {
                            text = "";
                        }

                        for (int index = 0; index < this.adapter.entries.size(); ++index) {
                            MenuItem2 oldEntry = (MenuItem2) this.adapter.entries.get(index);
                            MenuItem2 newEntry = (MenuItem2) entries.get(index);
                            if (oldEntry == null || newEntry == null) {
                                needRefresh = true;
                                break;
                            }

                            if (oldEntry.id != newEntry.id) {
                                needRefresh = true;
                                break;
                            }

                            // When the text differs, both the old and new 1012 entries are updated
                            // to it before the rebuild, so the next bind compares against the new
                            // value.
                            if (oldEntry.id == 1012 && !TextUtils.equals(oldEntry.text, text)) {
                                oldEntry.text = text;
                                newEntry.text = text;
                                needRefresh = true;
                                break;
                            }
                        }
                    } else {
                        needRefresh = true;
                    }

                    if (needRefresh) {
                        this.adapter = new FinanceAdapter(entries, this.context);
                        this.recyclerView.setLayoutManager(layoutManager);
                        this.recyclerView.setAdapter(this.adapter);
                    }
                }

                // Spans add up to four per row. Positions 0 and 1 take two columns each and fill
                // the first row; each later position takes one. For example, 6 entries give rows
                // {0, 1} and {2, 3, 4, 5}.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        int spanSize;
                        switch(i) {
                            case 0:
                            case 1:
                                spanSize = 2;
                                break;
                            default:
                                spanSize = 1;
                                break;
                        }

                        return spanSize;
                    }
                });
            }
        }
    }
    /**
     * Base for every row holder; the adapter's full bind calls bindItem with the holder itself,
     * the row's ItemHolder and the adapter's compact flag.
     */
    public abstract static class PersonalBaseViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup rootView;
        public Context context;
        public PersonalBaseViewHolder(@NonNull View itemView,  Context ctx) {
            super(itemView);
            // The cast requires each inflated row layout to have a ViewGroup as its root.
            this.rootView = (ViewGroup) itemView;
            this.context = ctx;
        }
        /**
         * Each subclass checks for its own ItemHolder type, ignores any other type, and may ignore
         * the compact flag.
         */
        public abstract void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, ItemHolder itemHolder, boolean compact);
    }
}
