/*
 * Shows three fixed avatar cells in a horizontally scrolling strip and fills each from one entry
 * of the shared items list. The layout is inflated once in the constructors and wrapped in three
 * holders; bindItem then binds one holder to the entry at index i. Binding sets the avatar, a rank
 * background for the first three positions, a frame that depends on login state, and a compact
 * count label. It also attaches a click handler that reaches the live session through
 * itemCallback, closes any open anchor dialog and opens the clicked profile. Callers must fill
 * items before calling bindItem.
 */
package app.tabs;

import app.chat.MessageList;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.user.dialog.AnchorBaseDialog;
import com.valnelor.video.chat.presenter.common.LiveType;

import app.util2.Analytics;

import live.feed.ListItemHolder;
import live.feed.ItemInfo;

import app.live.room.LiveRoomFragment3;

import chatpage.ChatPageView;

import analytics.NetworkUtils;

import app.dispatch3.CommonUtils;

import app.bridge3.AppBridge;

import app.live.session.ActivitySessionHolder;

import util.strings.StringDecoder;

import app.util8.ToastCompat;

import java.util.ArrayList;

public class TabStrip extends HorizontalScrollView {


    public MessageList.ContentSource iconCallback;

    /**
     * Read only when a click happens, so setting it after binding still takes effect. The click
     * handler requires it to be an ActivitySessionHolder and its session host to be a
     * LiveRoomFragment3; any other type throws ClassCastException.
     */
    public MessageList.Observer2 itemCallback;
    /**
     * Entries that bindItem reads by index. The capacity of 3 matches the three holders, but the
     * list itself can hold more.
     */
    public final ArrayList<ItemInfo> items = new ArrayList<>(3);

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both constructors build the holders here, so bindItem can run as soon as the view
        // exists.
        initViews(context);
    }

    public TabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    public void setCallBack(MessageList.Observer2 callBack) {
        itemCallback = callBack;
    }

    public void setIconCallback(MessageList.ContentSource iconCallback) {
        this.iconCallback = iconCallback;
    }


    public ListItemHolder firstItem;
    public ListItemHolder secondItem;
    public ListItemHolder thirdItem;

    public final void initViews(Context context) {
        // Passing true attaches the inflated children to this scroll view, which is what lets the
        // findViewById calls below resolve the three cells.
        LayoutInflater.from(context).inflate(R.layout.bbyyss, this, true);

        firstItem = new ListItemHolder(findViewById(R.id.view1));
        secondItem = new ListItemHolder(findViewById(R.id.jjttqq));
        thirdItem = new ListItemHolder(findViewById(R.id.jjttss));

        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(2);
    }


    /**
     * The order of the checks matters. A holder with isShow false is hidden even when i is out of
     * range. An index outside items leaves the cell exactly as it was, neither hidden nor shown.
     */
    public final void bindItem(ListItemHolder holder, int i, boolean isShow) {
        if (holder == null || holder.rootView == null) {
            return;
        }
        if (!isShow) {
            holder.rootView.setVisibility(View.GONE);
            return;
        }
        if (i < 0 || i >= items.size()) {
            return;
        }

        final ItemInfo itemInfo = items.get(i);

        if (holder.rootView.getVisibility() != View.VISIBLE) {
            holder.rootView.setVisibility(View.VISIBLE);
        }

        // The avatar tag remembers the last key, depth and url bound to this cell. When all three
        // match, the method returns before reloading the avatar, listener, frame or label. A
        // change only to enabled or tag is therefore not applied while those three stay the same.
        Object tag = holder.avatarView.getTag();
        if (tag instanceof ItemInfo) {
            final ItemInfo oldItem = (ItemInfo) tag;
            if (TextUtils.equals(itemInfo.key, oldItem.key) && itemInfo.depth == oldItem.depth
                    && TextUtils.equals(itemInfo.url, oldItem.url)) {
                return;
            }
            // The existing tag object is updated in place. The click handler reads the tag when
            // the click happens, so it sees the new key. Only key, depth and url are copied here;
            // name, description and width keep the values from the first bind.
            oldItem.key = itemInfo.key;
            oldItem.depth = itemInfo.depth;
            oldItem.url = itemInfo.url;
            holder.avatarView.setTag(oldItem);
        } else {
            // On the first bind the tag is a new ItemInfo built from the entry's fields, not the
            // list entry itself, so the in-place updates above never write into items.
            holder.avatarView.setTag(new ItemInfo(itemInfo.key, itemInfo.name, itemInfo.url, itemInfo.description, itemInfo.width, itemInfo.depth));
        }


        if (itemInfo.enabled) {
            holder.avatarView.loadAvatar(itemInfo.url, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART );
        } else {
            holder.avatarView.loadAvatar(itemInfo.url, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
        }
        String iconUrl = "";
        if (TextUtils.isEmpty(iconUrl)) {
            holder.badgeView.setVisibility(GONE);
        } else {
            holder.badgeView.setVisibility(VISIBLE);
            holder.badgeView.loadImage(iconUrl, 0, null);
        }

        holder.avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    Object tag = v.getTag();
                    if (tag instanceof ItemInfo) {
                        ItemInfo item = (ItemInfo) tag;
                        if (itemCallback != null) {
                            // The session gives both the host page used below and the context for
                            // the toast.
                            ActivitySessionHolder sessionHolder = (ActivitySessionHolder) itemCallback;
                            ChatPageView pageView = sessionHolder.session.host;
                            if (pageView != null) {
                                AnchorBaseDialog anchorDialog = ((LiveRoomFragment3) pageView).anchorDialog;
                                if (anchorDialog != null) {
                                    anchorDialog.close();
                                }
                                // A key that starts with the decoded prefix only shows a toast,
                                // with 1000 passed as the duration; the profile is not opened.
                                if (!TextUtils.isEmpty(item.key)
                                        && item.key.startsWith(StringDecoder.decode("", ""))) {
                                    ToastCompat.show(sessionHolder.context, R.string.aappff, 1000);
                                } else {
                                    sessionHolder.session.host.showCard(item);
                                    ChatPageView clickedView = sessionHolder.session.host;
                                    ((LiveRoomFragment3) clickedView).openProfile(item.key);
                                    // After the profile opens, a record is built and an analytics
                                    // event is reported. The event id depends on the session's
                                    // live type, and other live types report nothing.
                                    NetworkUtils.buildRecord(item.key, 1, 1, 2);
                                    LiveType liveType = sessionHolder.session.liveType;
                                    if (liveType == LiveType.UP_LIVE) {
                                        Analytics.report(1604);
                                    } else if (liveType == LiveType.WATCH_LIVE) {
                                        Analytics.report(1704);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Rank styling applies only to the first three positions and only when depth is positive.
        // Every other cell gets the plain background.
        boolean show = i < 3 && itemInfo.depth > 0;

        if (show) {
            switch (i) {
                case 0: // first
                    holder.titleText.setBackgroundResource(R.drawable.ccbbll);
                    CommonUtils.setTextColorFromKey("", "", holder.titleText);
                    break;
                case 1: // second
                    holder.titleText.setBackgroundResource(R.drawable.ccbbmm);
                    CommonUtils.setTextColorFromKey("", "", holder.titleText);
                    break;
                case 2: // third
                    holder.titleText.setBackgroundResource(R.drawable.ccbbnn);
                    CommonUtils.setTextColorFromKey("", "", holder.titleText);
                    break;
            }
        } else {
            holder.titleText.setBackgroundResource(R.drawable.aaoodd);
        }

        // Logged-out users get an empty frame. Calling setFrame(null) first clears whatever frame
        // the cell showed before.
        String hmtl = AppBridge.isLoggedIn() ? itemInfo.tag : "";
        holder.avatarView.setFrame(null);
        holder.avatarView.setFrame(hmtl);
        // Large depths are shown in tenths rounded up. For 1,250 the value is ceil(1250 / 100) /
        // 10 = ceil(12.5) / 10 = 1.3, and 1,234,567 gives ceil(12.34567) / 10 = 1.3 through the
        // million branch. Values of 1 to 999 take a separate path.
        if (itemInfo.depth <= 0) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            if (itemInfo.depth >= 1_000_000) {
                holder.titleText.setAppText(String.format(StringDecoder.decode("", ""), (Math.ceil((double) itemInfo.depth / 100_000) / 10.0)));
            } else if (itemInfo.depth >= 1_000) {
                holder.titleText.setAppText(String.format(StringDecoder.decode("", ""), (Math.ceil((double) itemInfo.depth / 100) / 10.0)));
            } else {
                holder.titleText.setAppText(androidx.appcompat.widget.c_2.f(itemInfo.depth, ""));
            }
        }
    }
}
