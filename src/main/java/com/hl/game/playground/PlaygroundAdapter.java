/*
 * Feeds a staggered grid from the shared HomePageDataMgr instance: count, ids and view types are
 * read from its HOME_PAGE list for mPageKey each time they are asked for, so the adapter keeps no
 * list of its own. Each item's type picks a CardType whose ordinal is the view type.
 * onCreateViewHolder turns the ordinal back into a card through GlobalCardFactory, and
 * onBindViewHolder hands the card its callbacks before binding. Game card clicks reach
 * PlaygroundAdapterHolder, which opens a web page or the game list, or shows a dialog, and fills
 * analytics values.
 */
package com.hl.game.playground;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.net3.UserManager;
import app.analytics.AnalyticsReporter;
import base.BaseActivity;
import app.homecard.CardActionCallback;
import app.util6.StringCodec;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.PlaygroundGameHeightCard;
import com.hl.homepage.view.card.PlaygroundGameNormalCard;
import com.hl.homepage.view.card.VideoFeatureDetailCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.security.util.CustomAlertDialog;
import config.RuntimeConfig;
import feed.FeedItem;
import gamematch.GameListActivity;
import handlers.EventRecorder;
import app.vcall.ninebeam.VcallUtils;
import app.request2.ItemRequest;
import live.room.GameItem;
import app.report4.AppUtils;
import app.launch.WebActivity;
import app.widget5.FrescoImageView;

import java.util.ArrayList;

/**
 * 发现页面的Adapter
 */
public class PlaygroundAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    /**
     * Set by setPageIndex and copied into each VideoLastCard as labelMode when bound, so a change
     * shows only after those cards are bound again.
     */
    public int mPlaybackState = 0;
    /**
     * Key of the list this adapter shows; it is also passed to every card it creates and binds.
     */
    public String mPageKey;
    public HomePageDataMgr mDataMgr;

    /**
     * Given to VideoFeatureDetailCard; a click is forwarded to imageListener only when one is set,
     * otherwise it is dropped, and the other two callbacks do nothing.
     */
    public CardActionCallback mImageListener = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem model, Bitmap cover, int position) {
            if (imageListener != null) {
                imageListener.onImageReady(model, cover, position);
            }
        }

        @Override
        public void onItemBound(FeedItem item, int position) {
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 frescoImage) {

        }
    };

    public interface ItemActionListener {
        void onAction(PlaygroundItem item, int position);
    }

    public ItemActionListener mItemListener = new PlaygroundAdapterHolder();

    /** The cards' item listener; the item dialog's buttons (PlaygroundDeleteListener, PlaygroundReportListener) report through it. */
    public class PlaygroundAdapterHolder implements ItemActionListener {
        public final PlaygroundAdapter outer = PlaygroundAdapter.this;

        /** Reports a dialog action (1 shown, 2 positive, 3 negative button) for the item's type. */
        public void handleAction(int eventCode, PlaygroundItem item) {
            reportEvent(eventCode, toStatType(item == null ? -1 : item.type));
        }

        public void onAction(PlaygroundItem item, int position) {
            // A null item ends here, without navigation or click statistics.
            if (item == null) {
                return;
            }
            Activity activity = mContext;
            // Each branch below starts an activity or shows a dialog on mContext, so nothing runs,
            // statistics included, once it is finishing or destroyed.
            if (activity == null || activity.isFinishing() || mContext.isDestroyed()) return;

            int type = item.type;
            String userId = "";
            // Type 1001 opens the item's page with headers and sends an ItemRequest built from its
            // rank; type 9 opens the game list; every other type shows a dialog whose buttons get
            // PlaygroundDeleteListener and PlaygroundReportListener.
            if (type == 1001) {
                WebActivity.startWithHeader(mContext, item.appUrl, true);
                ItemRequest request = new ItemRequest(String.valueOf(item.rank), null);
                HttpManager.getInstance().sendRequest(request);
            } else if (type == 9) {
                EventRecorder.eventCode = 101;
                Context context = mContext;
                int entryType = GameListActivity.entryType;
                Intent intent = new Intent(context, GameListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle2(R.string.ggggff);
                builder.setPositiveButton(R.string.gggggg, new PlaygroundDeleteListener(this, type, item));
                builder.setNegativeButton(R.string.ggggee, new PlaygroundReportListener(this, type, item));
                CustomAlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                reportEvent(1, toStatType(type));
                // 弹窗展示的统计数据
                int statType = toStatType(type);
                // Only type 2 items send a game code and the fixed flag. For type 2 with gameCode
                // 7 this gives 7 and 999999999, while type 5 gives -1 and -1, and toStatType gives
                // 2 and -1 for them.
                int gameCode = type == 2 ? item.gameCode : -1;
                int gameFlag = type == 2 ? 999999999 : -1;
                ContentValues values = VcallUtils.newValues("", "");
                String uidKey = StringCodec.decode("", "");
                String currentUid = UserManager.instance.getUserId();
                if (currentUid == null) {
                    currentUid = "";
                }
                // An empty uid is stored unchanged; a non-empty one has the replacement applied
                // first.
                values.put(uidKey,
                        !TextUtils.isEmpty(currentUid)
                        ? currentUid.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
                        : currentUid);
                // Nested calls run innermost first, so 2, then statType, 999999999 and gameCode
                // are handed over in that order; the key returned by the outermost call then
                // receives gameFlag.
                values.put(VcallUtils.putIntAndGet(gameCode, values,
                        VcallUtils.putIntAndGet(999999999, values,
                        VcallUtils.putIntAndGet(statType, values,
                        VcallUtils.putIntAndGet(2, values, StringCodec.decode("", ""), "", ""),
                        "", ""), "", ""), "", ""), Integer.valueOf(gameFlag));
                AnalyticsReporter.dispatchEvent((short) 2, AnalyticsReporter.codeFor(type, false), (byte) 1, "", (byte) 0, 0, "");
            }
            // 点击的统计数据
            int itemType = item.type;
            // Click statistics run for every item that got past the checks above, including the
            // dialog branch. Type 1001 is reported as 4 with its rank; others keep their type with
            // rank -1, so a 1001 item at rank 3 gives 4 and 3, and a type 9 item gives 9 and -1.
            int reportType = itemType == 1001 ? 4 : itemType;
            int rankNo = itemType == 1001 ? item.rank : -1;
            ContentValues values = VcallUtils.newValues("", "");
            String uidKey = StringCodec.decode("", "");
            String currentUid = UserManager.instance.getUserId();
            if (currentUid != null) {
                userId = currentUid;
            }
            values.put(uidKey,
                    !TextUtils.isEmpty(userId)
                    ? userId.replace(StringCodec.decode("", ""), StringCodec.decode("", "")) : userId);
            values.put(VcallUtils.putIntAndGet(rankNo, values,
                    VcallUtils.putIntAndGet(reportType, values, StringCodec.decode("", ""), "",
                    ""), "", ""), Integer.valueOf(position));
        }

        /**
         * Builds a fresh set of values with the uid, the event code and the action code; nothing
         * from onAction's values is shared.
         */
        public final void reportEvent(int eventCode, int actionCode) {
            StringCodec.decode("", "");
            ContentValues values = new ContentValues();
            String uidKey = StringCodec.decode("", "");
            String uid = UserManager.instance.getUserId();
            if (uid == null) {
                uid = "";
            }
            values.put(uidKey,
                    !TextUtils.isEmpty(uid)
                    ? uid.replace(StringCodec.decode("", ""), StringCodec.decode("", "")) : uid);
            values.put(StringCodec.decode("", ""), Integer.valueOf(eventCode));
            values.put(StringCodec.decode("", ""), Integer.valueOf(actionCode));
        }

        /**
         * Only type 2 maps to itself; every other type, including the -1 used for a null item,
         * maps to -1.
         */
        public final int toStatType(int type) {
            if (type == 2) {
                return 2;
            }
            return -1;
        }
    }

    public BaseActivity mContext;
    public PlaygroundAdapter(BaseActivity context) {
        mContext = context;
        mPageKey = StringCodec.decode("", "");
        int initFlag = HomePageDataMgr.initFlag;
        mDataMgr = HomePageDataMgr.InstanceHolder.instance;
        // Stable ids make getItemId's value the identity of a row, so it must stay the same for
        // the same item while it is listed.
        setHasStableIds(true);
    }

    @Override
    public void refresh() {
        // Marks every current position as changed; it announces no insertions or removals, so a
        // change in list size needs another notification.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        int initFlag = HomePageDataMgr.initFlag;
        ArrayList<FeedItem> items =  HomePageDataMgr.InstanceHolder.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE,  ""+mPageKey);
        if(items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        int initFlag = HomePageDataMgr.initFlag;
        // Expects the list to exist and hold position, as it did when getItemCount counted it; the
        // id is the item's hashCode.
        FeedItem item = HomePageDataMgr.InstanceHolder.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, ""+mPageKey).get(position);
        return item.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        int initFlag = HomePageDataMgr.initFlag;
        ArrayList<FeedItem> items =  HomePageDataMgr.InstanceHolder.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, mPageKey);
        // A missing list or a position past its end falls back to the undefined card type.
        if(items == null || position >= items.size()) {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }

        FeedItem item = items.get(position);
        // lastCard is checked before type, so an item of type 1055 with lastCard set still becomes
        // CARD_VIDEO_LAST.
        if (item.lastCard) {
            return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
        } else if (item.type == 1) {
            return BaseCard.CardType.CARD_PLAYGROUND_VIDEO.ordinal();
        } else if (item.type == 1055) {
            return BaseCard.CardType.CARD_PLAYGROUND_GAME_NORMAL_CARD.ordinal();
        } else if (item.type == 1056) {
            return BaseCard.CardType.CARD_PLAYGROUND_GAME_HEIGHT_CARD.ordinal();
        } else if (item.type == 1057){
            return BaseCard.CardType.CARD_PLAYGROUND_GAME_TITLE_CARD.ordinal();
        } else {
            return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.mPlaybackState = pageIndex;
    }

    /** The list's load state (PlaygroundActivity: 1 loaded, 2 failed) and mode (PlaygroundScrollListener sets 0 before loading more). */
    public int state;
    public int mode;

    /** The items, under the name the playground screen reads them by. */
    public ArrayList<FeedItem> getItems() {
        return getPlaygroundItems();
    }

    /**
     * Returns the manager's list for the key, which may be null, as getItemCount allows for.
     */
    public ArrayList<FeedItem> getPlaygroundItems() {
        int initFlag = HomePageDataMgr.initFlag;
        return HomePageDataMgr.InstanceHolder.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, ""+mPageKey);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder == null || holder.itemView == null) {
            return;
        }

        // The card object is kept in the item view's tag; a view without a card gets no data bound
        // and only the span setting below.
        Object tag = holder.itemView.getTag(R.id.aaaaoo);

        if (tag != null && tag instanceof BaseCard) {
            BaseCard card = (BaseCard) tag;
            // Each card kind gets its callback or mode before bindData runs, so the callback is in
            // place during binding.
            if (card instanceof VideoLastCard) {
                VideoLastCard videoLastCard = (VideoLastCard) card;
                videoLastCard.labelMode = mPlaybackState;
            } else if (card instanceof VideoFeatureDetailCard) {
                ((VideoFeatureDetailCard) card).actionCallback = mImageListener;
            } else if (card instanceof PlaygroundGameNormalCard) {
                ((PlaygroundGameNormalCard) card).clickListener = mItemListener;
            } else if (card instanceof PlaygroundGameHeightCard) {
                ((PlaygroundGameHeightCard) card).clickListener = mItemListener;
            }

            String label = RuntimeConfig.label;
            card.handler = AppUtils.getHandler(mContext);
            card.bindData(holder, position, mContext, mPageKey);
        }
        // 宽占满
        int type = getItemViewType(position);

        // The last card and title cards span all columns, and the decoration then leaves them
        // without side spacing. Only staggered grid layout params can take this.
        if (type == BaseCard.CardType.CARD_VIDEO_LAST.ordinal()
                || type == BaseCard.CardType.CARD_PLAYGROUND_GAME_TITLE_CARD.ordinal()) {
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setFullSpan(true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a CardType ordinal from getItemViewType, so values()[viewType] recovers the
        // same type; the factory's card then makes the holder.
        return GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]).createViewHolder(parent, viewType, mContext, mPageKey);
    }

}
