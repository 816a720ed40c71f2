/*
 * Turns a list of ItemHolder entries into the rows of a personal profile screen in a RecyclerView.
 * Each entry's subclass picks one of four row kinds: a header filled from the current user in
 * UserManager, plain content rows, a grid row with its own nested adapter, and an activity row
 * whose holder comes from com.hl.live.Fragment. getItemViewType maps the entry to a number,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the
 * entry to that holder's bind method. Binds that carry a payload redraw only parts of the header.
 * They read the static isBadgeHidden flag and the tagInfoMap field, which callers set before they
 * request a refresh.
 */
package com.hl.live.Adapter;

import app.handlers.ClickDispatcher;
import app.dispatch.DispatchAdapter;
import app.net3.ItemDetail;
import app.net3.RequestManager;
import app.net3.RoomInfo;
import app.net3.UserManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.Fragment.MyAttributeAdapter;
import com.hl.live.Fragment.PersonalActivityViewHolder;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.IconListResult;
import com.tallavik.immsgmodel.BaseContent;
import com.opensource.svgaplayer.SVGAImageView;

import discover.DiscoverSceneView;

import app.flash.FlashView;

import app.vip.VipLevelBadgeView;

import app.legion.view.RankBadgeView;

import app.util2.LocaleHelper;
import app.config10.RemoteConfig;
import app.util2.Analytics;
import app.util2.StepCounter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.LoadingImageView;
import app.widget5.BitmapSafeImageView;

import ui.item.ArrayItemHolder;
import ui.item.EmptyItemHolder;
import ui.item.ContentHolder;
import ui.item.ItemHolder;
import ui.item.ItemListHolder;
import ui.item.MenuItem2;

import live.room.HomeActivity;

import app.svga.ImageDrawable;
import app.svga.ImageLoader2;
import app.svga.ImageResult;

import app.bridge2.FollowConstants;

import app.ui7.HomePageApi;

import app.json.model2.ConfigEntry;

import app.lang.KeyCombiner;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

import app.lifecycle.FlashStyle;

import app.net6.ErrorReporter;

import chat2.MessageModel;

/**
 * Also a HomePageDataMgr.DataChangeListener, so a data manager can call onDataChanged to rebuild
 * every row.
 */
public class MyAttributeAdapterNew extends RecyclerView.Adapter implements HomePageDataMgr.DataChangeListener {
    public Context context;
    /**
     * The caller's list is kept by reference, not copied, so a change the caller makes to it only
     * shows after a notify call such as onDataChanged.
     */
    public ArrayList<ItemHolder> items;
    /**
     * Read only when a header holder is created, in onCreateViewHolder. Setting it after the
     * header row exists does not reach that holder until the row is created again.
     */
    public View.OnClickListener clickListener = null;
    /**
     * Passed to every bind call. In the grid row a true value removes the item with id 1012 before
     * layout.
     */
    public boolean showDetailed;
    /**
     * Read only by the PAYLOAD_INFO_UPDATE partial bind, which looks up the frame and icon tags in
     * it. A null map counts as no tags.
     */
    public Map<String, MessageModel> tagInfoMap;
    /**
     * Static, so it is shared by all adapter instances. Both the full header bind and the
     * PAYLOAD_TIP_VISIBILITY partial bind read it to decide whether clickView shows.
     */
    public static boolean isBadgeHidden = false;

    // Payload for hide avatar tip
    public static final String PAYLOAD_TIP_VISIBILITY = KeyCombiner.combine("", "");

    /**
     * Payload that makes onBindViewHolder refresh only the header's avatar frame, icon card and
     * nickname styling from tagInfoMap and the current user.
     */
    public static final String PAYLOAD_INFO_UPDATE = KeyCombiner.combine("", "");

    /**
     * Only the activity context and the menu list are stored. The context is used later to inflate
     * every row layout and is handed to each holder.
     */
    public MyAttributeAdapterNew(Activity context, int scene, HomePageApi lmMoreViewModel, ArrayList<ItemHolder> menuList) {
        this.context = context;
        this.items = menuList;
    }

    // 数据改变了全部刷新
    @Override
    public void onDataChanged() {
        // Rebinds every row without diffing, so all visible holders run their full bind again, the
        // header included.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The size check guards against a position past the end of the list. That position, a null
        // entry or an unknown subclass all fall through to -1.
        if (items != null && items.size() > position) {
            ItemHolder menu = items.get(position);
            // Codes used by onCreateViewHolder: ContentHolder gives 1 (normal row),
            // EmptyItemHolder gives 2 (header), ArrayItemHolder gives 3 (grid), ItemListHolder
            // gives 4 (activity row).
            if (menu != null && menu instanceof ContentHolder) {
                return 1;
            } else if (menu != null && menu instanceof EmptyItemHolder) {
                return 2;
            } else if (menu != null && menu instanceof ArrayItemHolder) {
                return 3;
            } else if (menu instanceof ItemListHolder) {
                return 4;
            }
        }
        return -1;
    }

    /**
     * Returns the position of the first EmptyItemHolder, the entry that onCreateViewHolder turns
     * into the header row, or -1 when there is none. Unlike getItemCount, it does not check items
     * for null.
     */
    public int findFirstHeaderIndex() {
        for (int i = 0; i < items.size(); i++) {
            ItemHolder e = items.get(i);
            if (e instanceof EmptyItemHolder) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same bounds guard as getItemViewType, so a stale position leaves the holder as it was.
        if (items == null || items.size() <= position) {
            return;
        }
        ItemHolder menu = items.get(position);
        // Two holder families are dispatched here. Holders from this class take bind, and holders
        // built on MyAttributeAdapter.PersonalBaseViewHolder, such as the activity row, take
        // bindItem. Both receive the entry and the showDetailed flag.
        if (holder instanceof PersonalBaseViewHolder) {
            ((PersonalBaseViewHolder) holder).bind(holder, menu, showDetailed);
        } else if (holder instanceof MyAttributeAdapter.PersonalBaseViewHolder) {
            ((MyAttributeAdapter.PersonalBaseViewHolder) holder).bindItem(holder, menu, showDetailed);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one layout and holder class. Only the header holder gets
        // clickListener, and it receives it once, here.
        if (viewType == 2) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.aarrcc, parent, false);
            final PersonalHeadViewHolder vh = new PersonalHeadViewHolder(contentView, context);
            vh.clickListener = clickListener;
            return vh;
        } else if (viewType == 1) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.aarrdd, parent, false);
            return new PersonalNormalViewHolder(contentView, context);
        } else if (viewType == 3) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.aarrbb, parent, false);
            return new PersonalFinanceViewHolder(contentView, context);
        } else if (viewType == 4) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.aarraa, parent, false);
            return new PersonalActivityViewHolder(contentView, context);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // With no payload, the base RecyclerView.Adapter method passes this on to the two-argument
        // onBindViewHolder, which does a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Only the first payload is checked. Further payloads merged into the same pass are
        // ignored.
        Object payload = payloads.get(0);
        if (payload.equals(PAYLOAD_TIP_VISIBILITY)) {
            // 只更新tip可见性
            if (holder instanceof PersonalHeadViewHolder) {
                PersonalHeadViewHolder userHolder = (PersonalHeadViewHolder) holder;
                // Same rule as the full header bind: clickView shows only when the user's note is
                // empty and isBadgeHidden is false. Keep the two places in step.
                if (TextUtils.isEmpty(UserManager.instance.getUser().note) && !isBadgeHidden) {
                    userHolder.clickView.setVisibility(View.VISIBLE);
                } else {
                    userHolder.clickView.setVisibility(View.GONE);
                }
            }
        } else if (payload.equals(PAYLOAD_INFO_UPDATE)) {
            if (holder instanceof PersonalHeadViewHolder) {
                // Only the nickname styling in this branch reads user. The frame and icon come
                // from tagInfoMap alone.
                RoomInfo user = UserManager.instance.getUser();
                PersonalHeadViewHolder userHolder = (PersonalHeadViewHolder) holder;
                Map<String, MessageModel> tagInfo = tagInfoMap;

                MessageModel frameTag;
                // Each lookup needs tagInfo to be non-null and to hold the key. Otherwise the tag
                // stays null and is treated as type 0 further down.
                if (tagInfo != null && tagInfo.get(KeyCombiner.combine("", "")) != null) {
                    frameTag = tagInfo.get(KeyCombiner.combine("", ""));
                } else {
                    frameTag = null;
                }
                MessageModel iconTag;
                if (tagInfo != null && tagInfo.get(KeyCombiner.combine("", "")) != null) {
                    iconTag = tagInfo.get(KeyCombiner.combine("", ""));
                } else {
                    iconTag = null;
                }
                // A null frame tag counts as type 0, which clears the frame and lets the nickname
                // widen back to 160dp.
                int frameType = frameTag == null ? 0 : frameTag.type;
                // With a frame the nickname's maximum width drops to 140dp. For example, a tag of
                // type 4502 whose element 1 is non-empty loads element 1, and every other non-zero
                // type loads element 0.
                if (frameType != 0) {
                    userHolder.avatarView.setBackground(null);
                    userHolder.avatarView.setVisibility(View.VISIBLE);
                    userHolder.countView.setTextMaxWidth(DisplayUtils.dpToPx(140));
                    if (frameType == 4502 && !TextUtils.isEmpty(frameTag.getTagAt(1))) {
                        userHolder.avatarView.loadFrame(frameTag.getTagAt(1));
                    } else {
                        userHolder.avatarView.loadFrame(frameTag.getTagAt(0));
                    }
                } else {
                    // Passing null clears any frame drawn earlier, so a recycled header does not
                    // keep the old frame.
                    userHolder.avatarView.loadFrame(null);
                    userHolder.avatarView.setBackground(null);
                    userHolder.countView.setTextMaxWidth(DisplayUtils.dpToPx(160));
                }
                // A non-zero icon tag type shows the card and loads the icon from the tag's
                // element 0. Type 0 hides the card and loads an empty string into the icon view.
                if ((iconTag == null ? 0 : iconTag.type) != 0) {
                    userHolder.cardView.setVisibility(View.VISIBLE);
                    userHolder.iconView.loadUrl(iconTag.getTagAt(0), -1, null);
                } else {
                    userHolder.cardView.setVisibility(View.GONE);
                    userHolder.iconView.loadImageFromString("", -1, null, false);
                }
                userHolder.countView.setText(user.nickname);
                RequestManager.Payload info = user.badgeInfo;
                // The flash style comes from the user's badgeInfo meta, or from null when
                // badgeInfo is missing. The second argument is an animated black color style,
                // built the same way as in the full header bind.
                userHolder.countView.applyFlashConfig(FlashStyle.fromFlashConfig(info != null ? info.meta : null, true),
                        FlashStyle.ofColorAnimated(Color.BLACK, true));
            }
        }
    }

    /**
     * Grid row for an ArrayItemHolder. It lays its MenuItem2 list out four columns wide through a
     * nested FinanceGridAdapter, which it keeps and reuses across binds.
     */
    public static class PersonalFinanceViewHolder extends PersonalBaseViewHolder {

        public FinanceGridAdapter adapter;
        public RecyclerView recyclerView;

        public PersonalFinanceViewHolder(@NonNull View itemView, Context context) {
            super(itemView, context);
            recyclerView = container.findViewById(R.id.eennff);
            // Turning off item animation keeps the nested grid from animating each time its
            // adapter is swapped.
            recyclerView.setItemAnimator(null);
        }

        @Override
        public void bind(@NonNull RecyclerView.ViewHolder vh, ItemHolder menu, boolean showDetailed) {

            if (vh == null || menu == null || !(menu instanceof ArrayItemHolder)) {
                return;
            }
            // The cast assumes the holder's data is a list of MenuItem2. An entry whose data has
            // another type fails when its items are read.
            ArrayList<MenuItem2> menuItems = (ArrayList<MenuItem2>) ((ArrayItemHolder) menu).data;

            // A fresh list is built on every bind, so reordering below never changes the holder's
            // own data.
            ArrayList<MenuItem2> list = new ArrayList<>();
            if (!showDetailed) {
                list.addAll(menuItems);
            } else if (menuItems != null) {
                for (MenuItem2 menuItem : menuItems) {
                    if (menuItem.id == 1012) {
                        continue;
                    }
                    list.add(menuItem);
                }
            }
            // Reordering only runs when there are more than two items. The last enabled item found
            // for each of the ids 1013, 1009 and 1012 is remembered, and only the first one
            // present, in that order, is moved to position 1.
            if (list.size() > 2) {
                boolean hasIncome = false;
                boolean hasDfaultCard = false;
                boolean hasShop = false;
                MenuItem2 incomeM = null;
                MenuItem2 defaultCardM = null;
                MenuItem2 shopM = null;
                for (int i = 0; i < list.size(); i++) {
                    MenuItem2 menuItem = list.get(i);
                    boolean enabled = menuItem.enabled;
                    if (menuItem.id == 1013 && enabled) {
                        hasIncome = true;
                        incomeM = menuItem;
                    } else if (menuItem.id == 1009 && enabled) {
                        hasDfaultCard = true;
                        defaultCardM = menuItem;
                    } else if (menuItem.id == 1012 && enabled) {
                        hasShop = true;
                        shopM = menuItem;
                    }
                }
                // For example, with [A, B, 1009, C], item 1009 enabled and no enabled 1013, the
                // 1009 item moves to give [A, 1009, B, C]. Positions 0 and 1 are the two wide
                // banner cells.
                if (hasIncome && incomeM != null) {
                    list.remove(incomeM);
                    list.add(1, incomeM);
                } else if (hasDfaultCard && defaultCardM != null) {
                    list.remove(defaultCardM);
                    list.add(1, defaultCardM);
                } else if (hasShop && shopM != null) {
                    list.remove(shopM);
                    list.add(1, shopM);
                }

            }

            // Four columns. The span lookup set further down gives positions 0 and 1 two columns
            // each, so they share the first row, and the rest fill rows of four.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

            // Rebuilding is skipped when the old adapter already shows the same ids in the same
            // order. Changes to other fields of a same-id item then do not redraw it, except for
            // the text check on id 1012.
            if (adapter != null) {
                boolean needRefresh = false;

                // adapter.items is the list passed when that adapter was made, so this compares
                // the last bind's list with the new one.
                ArrayList<MenuItem2> items = adapter.items;
                if (items != null) {
                    int adapterSize = items.size();

                    if (adapterSize != list.size()) {
                        needRefresh = true;
                    } else {
                        // The expected text for id 1012 depends on the user's status. isVip is
                        // checked before isSuperVip, and with neither it stays empty.
                        String defaultCardText = "";
                        if (UserManager.instance.isVip()) {
                            defaultCardText = KeyCombiner.combine("", "");
                        } else if (UserManager.instance.isSuperVip()) {
                            defaultCardText = KeyCombiner.combine("", "");
                        }
                        for (int i = 0; i < adapterSize; i++) {
                            MenuItem2 oldItem = items.get(i);
                            MenuItem2 newItem = list.get(i);
                            if (oldItem == null || newItem == null) {
                                needRefresh = true;
                                break;
                            }
                            if (oldItem.id != newItem.id) {
                                needRefresh = true;
                                break;
                            } else {
                                if (oldItem.id == 1012) {
                                    // A mismatch writes the expected text into both the old and
                                    // the new item and forces a rebuild, so the new adapter shows
                                    // the updated text.
                                    if (!TextUtils.equals(oldItem.text, defaultCardText)) {
                                        oldItem.text = defaultCardText;
                                        newItem.text = defaultCardText;
                                        needRefresh = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    needRefresh = true;
                }

                // Any reason found above swaps in a new adapter and layout manager, so every cell
                // is rebound.
                if (needRefresh) {
                    adapter = new FinanceGridAdapter(list, context);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                }

            } else {
                adapter = new FinanceGridAdapter(list, context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }

            // Position 0 or 1 takes 2 of the 4 columns, and every other position takes 1. This
            // matches FinanceGridAdapter's view types, which give banners at 0 and 1 and function
            // cells after.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return (i == 0 || i == 1) ? 2 : 1;
                }
            });
        }

        /**
         * Small grid cell: an icon loaded from a drawable resource id, a label, and the whole cell
         * as the click target.
         */
        public static class FunctionViewHolder extends RecyclerView.ViewHolder {
            public View root;
            public SafeImageView icon;
            public TextView label;

            public FunctionViewHolder(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                icon = itemView.findViewById(R.id.ccrrpp);
                label = root.findViewById(R.id.ffooxx);
            }
        }

        /**
         * Wide cell used for grid positions 0 and 1. Its background, image and subtitle are chosen
         * from the item id.
         */
        public static class BannerViewHolder extends RecyclerView.ViewHolder {
            public View root;
            public TextView title;
            public TextView subtitle;
            public LabelImageView image;

            public BannerViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                title = itemView.findViewById(R.id.iiyyyy);
                subtitle = itemView.findViewById(R.id.iiiihh);
                image = itemView.findViewById(R.id.ddrrll);
            }
        }

        /**
         * Adapter of the nested grid. It holds the list it was built with and does not copy it.
         */
        public static class FinanceGridAdapter extends RecyclerView.Adapter {
            public int typeNormal = 1;
            public int typeSpecial = 2;
            public ArrayList<MenuItem2> items;
            public Context context;

            public FinanceGridAdapter(ArrayList<MenuItem2> items, Context context) {
                this.items = items;
                this.context = context;
                // Stable ids are declared so RecyclerView can match rows to items across updates.
                setHasStableIds(true);
            }

            @Override
            public int getItemCount() {
                if (items == null) {
                    return 0;
                }
                return items.size();
            }

            @Override
            public int getItemViewType(int position) {
                // The type comes from position alone. The first two positions take typeNormal,
                // which onCreateViewHolder inflates as a BannerViewHolder, and every later
                // position takes typeSpecial, a FunctionViewHolder.
                return (position == 0 || position == 1) ? typeNormal : typeSpecial;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (items == null || items.size() <= position) {
                    return;
                }
                MenuItem2 menuItem = items.get(position);
                if (holder instanceof FunctionViewHolder) {
                    FunctionViewHolder vh = (FunctionViewHolder) holder;
                    // The icon is tagged with the item id, so a click handler can tell which
                    // function was tapped.
                    vh.icon.setTag(menuItem.id);
                    int iconR = menuItem.icon;
                    vh.icon.loadResourceId(iconR);
                    // The label shows the item's count field.
                    vh.label.setText(menuItem.count);
                    vh.root.setOnClickListener(menuItem.clickListener);
                } else if (holder instanceof BannerViewHolder) {
                    BannerViewHolder bannerHolder = (BannerViewHolder) holder;
                    bannerHolder.title.setText(menuItem.count);
                    // Only ids 1001, 1013, 1012 and 1009 set background, image and subtitle. Any
                    // other id in a banner slot sets only the title and click listener and keeps
                    // what the recycled view had.
                    if (menuItem.id == 1001) {
                        bannerHolder.root.setBackgroundResource(R.drawable.xxaa);
                        bannerHolder.image.setImageResource(R.drawable.ddrrbb);
                        bannerHolder.subtitle.setText(R.string.iiqqii);
                    } else if (menuItem.id == 1013) {
                        bannerHolder.root.setBackgroundResource(R.drawable.xxbb);
                        bannerHolder.image.setImageResource(R.drawable.ddqqyy);
                        bannerHolder.subtitle.setText(R.string.iiqqgg);
                    } else if (menuItem.id == 1012) {
                        bannerHolder.root.setBackgroundResource(R.drawable.xxdd);
                        bannerHolder.image.setImageResource(R.drawable.ddrrgg);
                        bannerHolder.subtitle.setText(R.string.iiqqjj);
                    } else if (menuItem.id == 1009) {
                        bannerHolder.root.setBackgroundResource(R.drawable.xxdd);
                        bannerHolder.image.setImageResource(R.drawable.ddrraa);
                        bannerHolder.subtitle.setText(R.string.iiqqhh);
                    }
                    bannerHolder.root.setOnClickListener(menuItem.clickListener);
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The layout follows the view type from getItemViewType, so positions 0 and 1 get
                // the banner layout.
                if (viewType == typeNormal) {
                    View view = LayoutInflater.from(context).inflate(R.layout.aaqqdd, parent, false);
                    return new BannerViewHolder(view);
                }
                View view = LayoutInflater.from(context).inflate(R.layout.aannee, parent, false);
                return new FunctionViewHolder(view);
            }
        }
    }

    /**
     * Row for a ContentHolder whose data is a MenuItem2. By id it shows a row of remote icons, a
     * styled text block, nothing, or an icon-and-count entry that can carry up to three avatars.
     */
    public static class PersonalNormalViewHolder extends PersonalBaseViewHolder {
        public View card;
        public LMTextView appText;
        public ConstraintLayout container2;
        public SafeImageView iconView2;
        public TextView countView2;
        public ViewGroup avatarsGroup;
        /**
         * Three fixed avatar slots. The bind fills them from the right, so fewer than three
         * avatars line up at the end of the row.
         */
        public AvatarView[] avatarViews;
        public View llTagIcons;
        public LinearLayout ll_icons;

        public PersonalNormalViewHolder(@NonNull View itemView, Context context) {
            super(itemView, context);
            card = itemView;
            appText = container.findViewById(R.id.iiaaii);
            container2 = container.findViewById(R.id.aajjcc);
            iconView2 = container.findViewById(R.id.ccrrmm);
            countView2 = container.findViewById(R.id.ffooww);
            LabelImageView tips = container.findViewById(R.id.iiww);
            avatarsGroup = container.findViewById(R.id.iiccaa);
            avatarViews = new AvatarView[3];
            avatarViews[0] = container.findViewById(R.id.iiccee);
            avatarViews[1] = container.findViewById(R.id.iiccff);
            avatarViews[2] = container.findViewById(R.id.iiccgg);
            llTagIcons = container.findViewById(R.id.jjwwbb);
            ll_icons = container.findViewById(R.id.eettnn);
        }

        @Override
        public void bind(@NonNull RecyclerView.ViewHolder vh, ItemHolder item, boolean showDetailed) {
            // The avatars are hidden and the click is cleared before any early return, so a
            // recycled row never keeps the previous item's avatars or click target.
            avatarsGroup.setVisibility(View.GONE);
            container.setOnClickListener(null);

            if (vh == null || item == null || !(item instanceof ContentHolder)) {
                return;
            }

            ContentHolder contentItem = (ContentHolder) item;

            // An entry without a fragment leaves the row in the cleared state set above.
            if (!contentItem.hasFragment()) {
                return;
            }
            MenuItem2 menu = (MenuItem2) contentItem.data;

            // Id 4010 builds a row of icons from RemoteConfig: icons come from getSplitIpList and
            // click tags from getSplitDomainList, paired by index.
            if (menu.id == 4010) {
                appText.setVisibility(View.GONE);
                container2.setVisibility(View.GONE);
                llTagIcons.setVisibility(View.VISIBLE);
                LinearLayout tagIconsLayout = ll_icons;
                View.OnClickListener clickListener = menu.clickListener;

                // Old icon views are removed first, because this branch adds new views on every
                // bind.
                tagIconsLayout.removeAllViews();

                String[] icons = RemoteConfig.getSplitIpList();
                String[] urls = RemoteConfig.getSplitDomainList();

                if (icons == null || icons.length <= 0) {
                    return;
                }

                // At most five icons are shown. For example, 7 entries show 5, and 3 entries show
                // 3.
                int iconsCount = icons.length < 5 ? icons.length : 5;

                for (int i = 0; i < iconsCount; i++) {
                    String icon = icons[i];

                    // An icon with no matching entry in the second array, or with an empty icon or
                    // url, is skipped. Later icons are still tried.
                    if (urls == null || i >= urls.length) {
                        continue;
                    }

                    String url = urls[i];
                    if (TextUtils.isEmpty(icon) || TextUtils.isEmpty(url)) {
                        continue;
                    }

                    LoadingImageView view = new LoadingImageView(tagIconsLayout.getContext(), null);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(36), DisplayUtils.dpToPx(36));
                    // The side margin depends on the full length of the icons array, not on how
                    // many are shown. Five entries give 15dp, four give 16dp, and any other count
                    // gives 8dp, on each side of a 36dp square.
                    float offset = 8f;
                    if (icons.length == 5) {
                        offset = 15;
                    } else if (icons.length == 4) {
                        offset = 16;
                    }
                    layoutParams.leftMargin = DisplayUtils.dpToPx(offset);
                    layoutParams.rightMargin = DisplayUtils.dpToPx(offset);

                    tagIconsLayout.addView(view, layoutParams);
                    // The url is stored as the view's tag, so the shared click listener can read
                    // which icon was tapped.
                    view.setTag(url);
                    view.loadWithCallback(icon, R.drawable.aawwtt, null);
                    view.setOnClickListener(clickListener);
                }
            } else {
                llTagIcons.setVisibility(View.GONE);
                // Id 99997 shows only appText, with a 12dp top margin and its own background
                // drawable.
                if (99997 == menu.id) {
                    appText.setVisibility(View.VISIBLE);
                    container2.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtils.dpToPx(12);
                    Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.aaiiee);
                    card.setBackground(drawable);
                    appText.setAppText(menu.count);
                } else if (99996 == menu.id) {
                    appText.setVisibility(View.GONE);
                    container2.setVisibility(View.GONE);
                } else if (99998 == menu.id) {
                    appText.setVisibility(View.GONE);
                    container2.setVisibility(View.GONE);
                } else {
                    appText.setVisibility(View.GONE);
                    container2.setVisibility(View.VISIBLE);
                    // The default branch resets the background color and the top margin to 0. A
                    // recycled row that last showed id 99997 would otherwise keep that styling.
                    card.setBackgroundColor(Color.parseColor(KeyCombiner.combine("", "")));
                    ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = DisplayUtils.dpToPx(0);

                    container.setOnClickListener(menu.clickListener);

                    iconView2.loadResourceId(menu.icon);
                    countView2.setText(menu.count);

                    boolean displayNewAvatar = menu.isFooter();
                    ArrayList<IconListResult.Data> icons = contentItem.icons;
                    ArrayList<ConfigEntry> users;

                    // Footer items take avatars from the holder's icons, and separator items take
                    // them from its users. Only the first three are used, placed at the right end
                    // of the slots.
                    if (displayNewAvatar && icons != null && !icons.isEmpty()) {
                        avatarsGroup.setVisibility(View.VISIBLE);
                        int count = icons.size();
                        if (count > 3) {
                            count = 3;
                        }
                        int bindCount = 0;
                        for (int i = 0; i < count; i++) {
                            IconListResult.Data icon = null;
                            if (i < icons.size()) {
                                icon = icons.get(i);
                            }
                            // Worked slots: with one avatar, slot 2 is filled and slots 0 and 1
                            // are hidden. With two, slots 1 and 2 are filled and slot 0 is hidden.
                            // With three, bindCount starts at 0 and fills slots 0 to 2.
                            if (count == 1) {
                                bindCount = i + 2;
                            } else if (count == 2) {
                                bindCount = i + 1;
                            }
                            avatarViews[bindCount].loadAvatar(icon == null ? "" : icon.face,
                                    R.drawable.aawwnn, icon == null || !icon.isNft ? AvatarView.Scene.DEFAULT : AvatarView.Scene.HIVE_AVART);
                            avatarViews[bindCount].setVisibility(View.VISIBLE);
                            bindCount++;
                        }
                        // Hides the first three-minus-count slots, which the loop above left
                        // empty.
                        for (int i = 0; i < avatarViews.length - count; i++) {
                            avatarViews[i].setVisibility(View.GONE);
                        }
                    } else if (menu.isSeparator() && (users = contentItem.users) != null && !users.isEmpty()) {
                        avatarsGroup.setVisibility(View.VISIBLE);
                        int count = users.size();
                        if (count > 3) {
                            count = 3;
                        }
                        int bindCount = 0;
                        for (int i = 0; i < count; i++) {
                            ConfigEntry user = null;
                            if (i < users.size()) {
                                user = users.get(i);
                            }
                            if (count == 1) {
                                bindCount = i + 2;
                            } else if (count == 2) {
                                bindCount = i + 1;
                            }
                            // Same slot rule as the icons branch. The avatar source is the entry's
                            // getSummary, and getSticky picks the HIVE_AVART scene.
                            avatarViews[bindCount].loadAvatar(user == null ? "" : user.getSummary(),
                                    R.drawable.aawwnn, user == null || !user.getSticky() ? AvatarView.Scene.DEFAULT : AvatarView.Scene.HIVE_AVART);
                            avatarViews[bindCount].setVisibility(View.VISIBLE);
                            bindCount++;
                        }
                        for (int i = 0; i < avatarViews.length - count; i++) {
                            avatarViews[i].setVisibility(View.GONE);
                        }
                    } else {
                        avatarsGroup.setVisibility(View.GONE);
                    }
                }
                // A hasMore item swaps in another background drawable. It runs after the id
                // branches, so it overrides the background set there.
                if (contentItem.hasMore) {
                    Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.aahhyy);
                    card.setBackground(drawable);
                }
            }
        }
    }

    /**
     * Header row. It ignores the bound entry and draws everything from UserManager's current user
     * each time it is bound.
     */
    public static class PersonalHeadViewHolder extends PersonalBaseViewHolder {
        public CardView cardView;
        public SafeImageView iconView;
        public AvatarView avatarView;
        public FlashView countView;
        public VipLevelBadgeView vipView;
        public SVGAImageView ivNoble;  //勋爵资源框

        public TextView tvLevel;
        public ConstraintLayout llLevelLayout;
        public LoadingImageView ivVipLabel;
        public BitmapSafeImageView tvVipLevel;
        public TextView tvVipLabel;

        public LMTextView tvPersonalSign;
        public LabelImageView personalInfoTop;
        public LabelImageView personalInfoBottom;
        public LabelImageView personalInfo4;
        public DiscoverSceneView discoverSceneView;
        public LabelImageView imgCommunity;
        public BitmapSafeImageView clickView;
        public TextView tvFollow;
        public TextView followCountText;
        public TextView tvFans;
        public TextView tvFansCount;
        public TextView tvNew;
        public TextView tvBeLike;
        public TextView tvBeLikeCount;
        public TextView tvVisitor;
        public TextView coinText;
        public RankBadgeView mBadgeView;

        /**
         * Set once by onCreateViewHolder. Most tappable header views share this one listener, so
         * it must tell them apart by the view it receives.
         */
        public View.OnClickListener clickListener;

        public static final int DEFAULT_STATE = 0;

        /**
         * Views are looked up once here. The nickname starts at 160dp maximum width, and the
         * PAYLOAD_INFO_UPDATE bind may change it to 140dp.
         */
        public PersonalHeadViewHolder(@NonNull View itemView, Context context) {
            super(itemView, context);
            cardView = container.findViewById(R.id.aauujj);
            iconView = container.findViewById(R.id.ccoobb);
            avatarView = container.findViewById(R.id.ccoocc);
            countView = container.findViewById(R.id.ffooww);
            countView.setTextMaxWidth(DisplayUtils.dpToPx(160));
            vipView = container.findViewById(R.id.vip_view);
            ivNoble = container.findViewById(R.id.ffuujj);
            tvLevel = container.findViewById(R.id.jjggjj);
            llLevelLayout = container.findViewById(R.id.ffzzrr);
            ivVipLabel = container.findViewById(R.id.eeqqxx);
            tvVipLevel = container.findViewById(R.id.ffzzpp);
            tvVipLabel = container.findViewById(R.id.ffzzqq);

            tvPersonalSign = container.findViewById(R.id.hhjjaa);
            personalInfoTop = container.findViewById(R.id.ddnnnn);
            personalInfoBottom = container.findViewById(R.id.hhhhoo);
            personalInfo4 = container.findViewById(R.id.ffzzuu);
            discoverSceneView = container.findViewById(R.id.aannww);
            discoverSceneView.setScene(DiscoverSceneView.Scene.ME_HL);
            imgCommunity = container.findViewById(R.id.bbggdd);
            clickView = container.findViewById(R.id.bbggii);
            DisplayUtils.dpToPx(4);

            tvFollow = container.findViewById(R.id.bbnnrr);
            followCountText = container.findViewById(R.id.bbnnss);
            tvFans = container.findViewById(R.id.bbmmhh);
            tvFansCount = container.findViewById(R.id.bbvvvv);
            tvNew = container.findViewById(R.id.bbvvww);
            tvBeLike = container.findViewById(R.id.ccffvv);
            tvBeLikeCount = container.findViewById(R.id.ccffww);
            tvVisitor = container.findViewById(R.id.bbaadd);
            coinText = container.findViewById(R.id.bbaaee);

            mBadgeView = container.findViewById(R.id.eevvuu);
        }

        @Override
        public void bind(@NonNull RecyclerView.ViewHolder vh, ItemHolder contentItem, boolean showDetailed) {

            // Every bind reads the live user, so a full rebind picks up a changed profile without
            // new list data.
            RoomInfo user = UserManager.instance.getUser();

            if (user != null) {
                // Admin users load their avatar from hostNickName with the HIVE_AVART scene. Other
                // users load from note with the default scene.
                if (user.isAdminUser()) {
                    avatarView.loadAvatar(user.hostNickName, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
                } else {
                    avatarView.loadAvatar(user.note, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
                }

                avatarView.setOnClickListener(clickListener);

                countView.setTextSize(20);
                countView.setText(user.nickname);

                RequestManager.Payload info = user.badgeInfo;
                FlashStyle flashMeta = FlashStyle.fromFlashConfig(info != null ? info.meta : null, true);

                countView.applyFlashConfig(flashMeta, FlashStyle.ofColorAnimated(Color.BLACK, true));

                //优先显示贵族资源框
                BaseContent.VipLevelInfo vipLevelInfo = UserManager.instance.getUser().vipLevelInfo;
                BaseContent.NobilityVipInfo nobilityVipInfo = UserManager.instance.getUser().nobilityInfo;
                if (nobilityVipInfo != null && nobilityVipInfo.resourceInfo != null && !TextUtils.isEmpty(nobilityVipInfo.resourceInfo.resourceName)) {
                    ivNoble.setVisibility(View.VISIBLE);
                    vipView.setVisibility(View.GONE);
                    try {
                        URL url = new URL(nobilityVipInfo.resourceInfo.resourceName);
                        // The resource loads asynchronously. The listener sets the loaded drawable
                        // and calls d() on ivNoble, and a failed load leaves the view unchanged.
                        ImageLoader2.defaultLoader.loadUrl(url, new ImageLoader2.ImageLoadListener() {
                            @Override
                            public void onLoaded(@NonNull ImageResult result) {
                                ImageDrawable imageDrawable = new ImageDrawable(result);
                                ivNoble.setImageDrawable(imageDrawable);
                                ivNoble.d();
                            }

                            @Override
                            public void onError() {
                            }
                        }, null);
                    } catch (MalformedURLException e) {
                        // A malformed resource name is only printed. ivNoble stays visible with
                        // whatever it showed before.
                        e.printStackTrace();
                    }
                } else {
                    ivNoble.setVisibility(View.GONE);
                    if (vipLevelInfo != null) {
                        vipView.setVisibility(View.VISIBLE);
                        vipView.setVipLevelInfo(vipLevelInfo);
                        vipView.setOnClickListener(clickListener);
                    } else {
                        vipView.setVisibility(View.GONE);
                    }
                }
                // onlineCount is cast to int to pick the level bitmap. That bitmap is set on every
                // bind, but the level block below shows only when onlineCount is above 0.
                int level = (int) user.onlineCount;
                String reporterTag = ErrorReporter.TAG;
                tvLevel.setBackground(new BitmapDrawable(FollowConstants.getLevelBitmap(level)));
                tvLevel.setText("");
                tvLevel.setOnClickListener(clickListener);

                if (user.onlineCount > 0) {
                    llLevelLayout.setVisibility(View.VISIBLE);
                    tvVipLabel.setText(FollowConstants.getLevelText(user.onlineCount));
                    ivVipLabel.setBackgroundResource(FollowConstants.getLevelBackground(user.onlineCount));
                    tvVipLevel.setImageResource(FollowConstants.getLevelIcon(user.onlineCount));
                    ivVipLabel.setOnClickListener(clickListener);
                } else {
                    llLevelLayout.setVisibility(View.GONE);
                }
                // The sign line formats the string resource with the user's shopUrl.
                tvPersonalSign.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhnnpp, user.shopUrl));
                imgCommunity.setOnClickListener(clickListener);

                // Same clickView rule as the PAYLOAD_TIP_VISIBILITY partial bind.
                if (TextUtils.isEmpty(user.note) && !isBadgeHidden) {
                    clickView.setVisibility(View.VISIBLE);
                } else {
                    clickView.setVisibility(View.GONE);
                }

                // For users without isHighLevel, the discover view is shown, event 1519 is logged
                // and the user is bound on every full bind. A high-level user gets the view
                // hidden.
                if (UserManager.instance.getUser().isHighLevel()) {
                    discoverSceneView.setVisibility(View.GONE);
                } else {
                    discoverSceneView.setVisibility(View.VISIBLE);
                    Analytics.logEvent(1519);
                    discoverSceneView.bindUser(UserManager.instance.getUser(), new DispatchAdapter(this, 14));
                }

                ItemDetail badgeInfo = user.decorInfo;
                // The rank badge shows only when decorInfo exists, at a 15dp size with 9.3 as the
                // second size value. Its click goes through a ClickDispatcher rather than
                // clickListener.
                if (badgeInfo != null) {
                    mBadgeView.setVisibility(View.VISIBLE);
                    int badgeSize = DisplayUtils.dpToPx(15f);
                    float bestSize = 9.3f;
                    mBadgeView.setSize(badgeSize, bestSize);
                    mBadgeView.bindBadge(badgeInfo.tagList, badgeInfo.id, badgeInfo.level);
                    mBadgeView.setOnClickListener(new ClickDispatcher(this, 18));
                } else {
                    mBadgeView.setVisibility(View.GONE);
                }

                // The level view sits 2dp from a visible badge and 0 from a hidden one. The margin
                // goes on the right in right-to-left layouts and on the left otherwise.
                int badgeViewMargin = mBadgeView.getVisibility() == View.GONE ? 0 : DisplayUtils.dpToPx(2f);
                if (tvLevel.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams levelLayoutParams = (ConstraintLayout.LayoutParams) tvLevel.getLayoutParams();
                    if (LocaleHelper.isRtlLayout()) {
                        levelLayoutParams.rightMargin = badgeViewMargin;
                    } else {
                        levelLayoutParams.leftMargin = badgeViewMargin;
                    }

                }

                // The counters are passed through CommonsSDK.c before display.
                tvFollow.setText(CommonsSDK.c(user.winCount));
                tvFansCount.setText(CommonsSDK.c(user.attackCount));
                tvBeLike.setText(CommonsSDK.c(user.rankScore));

                // 设置点击事件
                tvFollow.setOnClickListener(clickListener);
                followCountText.setOnClickListener(clickListener);
                tvFansCount.setOnClickListener(clickListener);
                tvNew.setOnClickListener(clickListener);
                personalInfoTop.setOnClickListener(clickListener);
                personalInfoBottom.setOnClickListener(clickListener);
                personalInfo4.setOnClickListener(clickListener);
                tvBeLike.setOnClickListener(clickListener);
                tvBeLikeCount.setOnClickListener(clickListener);

                if (tvVisitor != null) {
                    // The visitor and coin views show only while RemoteConfig.isLogUploadEnabled
                    // is true, and are checked again on every bind.
                    tvVisitor.setVisibility(RemoteConfig.isLogUploadEnabled() ? View.VISIBLE : View.GONE);
                    coinText.setVisibility(RemoteConfig.isLogUploadEnabled() ? View.VISIBLE : View.GONE);
                    tvVisitor.setOnClickListener(clickListener);
                    coinText.setOnClickListener(clickListener);
                }

                if (!ErrorReporter.isSpecialAccount()) {
                    tvVisitor.setText(CommonsSDK.c((long) user.goldCoin));
                }
                if (tvFollow != null && tvFans != null) {
                    // A positive value from StepCounter.computeDelta shows a badge next to
                    // tvFollow. Above 99 it shows a fixed text, otherwise the number formatted
                    // with Locale.US, for example 5.
                    int followDiff = StepCounter.computeDelta(user);

                    if (followDiff > 0) {
                        String followDiffShow = followDiff > 99 ? KeyCombiner.combine("", "") : String.format(Locale.US, KeyCombiner.combine("", ""), followDiff);
                        tvFans.setText(followDiffShow);
                        // measure(0, 0) measures tvFollow without limits so its size is known
                        // before layout. The badge starts at tvFollow's width and sits tvFollow's
                        // height minus 10dp above the bottom.
                        tvFollow.measure(0, 0);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvFans.getLayoutParams();
                        layoutParams.setMarginStart(tvFollow.getMeasuredWidth());
                        layoutParams.bottomMargin = tvFollow.getMeasuredHeight() - DisplayUtils.dpToPx(10);
                        tvFans.setLayoutParams(layoutParams);
                        tvFans.setVisibility(View.VISIBLE);
                    } else {
                        tvFans.setVisibility(View.GONE);
                    }
                    // After the counters update, a HomeActivity host gets message 401 on its
                    // uiHandler. Other contexts get nothing.
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).uiHandler.sendEmptyMessage(401);
                    }
                }
            } else {
                // With no current user, only the avatar is reset to the placeholder, and every
                // other header view keeps its earlier state.
                avatarView.loadAvatar("", R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            }
        }

    }

    /**
     * Base for this adapter's holders. It keeps the root view and context so subclasses can look
     * up child views and create views in bind.
     */
    public abstract static class PersonalBaseViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public Context context;

        public PersonalBaseViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            // The cast needs each row layout's root to be a ViewGroup, otherwise a
            // ClassCastException is thrown when the holder is built.
            container = (ViewGroup) itemView;
            this.context = context;
        }

        /**
         * Called from the adapter's two-argument onBindViewHolder with the list entry and the
         * adapter's showDetailed flag. Each subclass checks the entry type itself.
         */
        public abstract void bind(@NonNull RecyclerView.ViewHolder rv, ItemHolder item, boolean showDetailed);
    }
}
