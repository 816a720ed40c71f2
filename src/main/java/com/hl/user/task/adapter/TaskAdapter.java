/*
 * Feeds a RecyclerView of tasks and picks one of four row holders from each WatchItem's type: 8
 * gives the seven-card StarsHolder, 2 a nested horizontal list, 99 a banner row and any other type
 * a plain task row. The banner, nested-list and task holders style themselves once at creation
 * from mode, and bind then fills each one from the item at its position. Results of the
 * StatusRequest and of the check-in started by ClaimClickListener arrive through Callback objects
 * and are posted onto handler before any view changes. When a task row's request succeeds, its
 * item is redrawn or removed from items and the listener is told.
 */
package com.hl.user.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;

import account.social.activity.SnsAccountListActivity;

import app.net3.UserManager;

import app.live.room.ChatConfig;
import app.live.room.DisallowInterceptRecyclerView;

import app.view2.CheckCardView;

import app.widget5.LoadingImageView;

import app.assets.ResourceHelper;

import app.util8.ToastCompat;

import app.invite2.InviteLauncher;

import app.legacy.LegacyPair;

import app.listener2.Callback;

import app.launch.PageLauncher;

import profile.StatusRequest;

import events.EventDispatcher;

import util.strings.StringDecoder;

import checkin2.WatchItem;
import checkin2.RewardGroup;
import checkin2.ListItemState;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

/**
 * 任务列表
 */
public class TaskAdapter extends RecyclerView.Adapter {
    /**
     * Called when the banner row's icon is tapped; it is read at tap time, so it may be set or
     * replaced after rows are bound.
     */
    public View.OnClickListener clickListener;
    /**
     * Held by reference, not copied: refreshAfterAction removes entries from this same list, so
     * the caller's list changes too.
     */
    public ArrayList<WatchItem> items; // 任务列表
    public Context context;
    public int mode; // 3 时使用透明背景配色，2 时点击会发送事件
    /**
     * Check-in and status results are posted through this handler before any view is changed; it
     * is also handed to each nested WatchListAdapter.
     */
    public Handler handler;
    public TaskCallback callback;
    /**
     * Copied into each nested WatchListAdapter at bind time and called by refreshAfterAction after
     * a task row changes; may be null.
     */
    public TaskListener listener;

    /**
     * listener and clickListener are not set here; assign them before rows are bound or tapped for
     * them to take effect.
     */
    public TaskAdapter(Context context, ArrayList<WatchItem> items, int mode, Handler handler, TaskCallback callback) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.handler = handler;
        this.callback = callback;
    }

    // context 为仍在运行的 Activity 时返回 true
    public static boolean isActivityAlive(TaskAdapter adapter) {
        // A context that is not an Activity, such as an application context, counts as not alive,
        // so a check-in tap made through one is ignored.
        Activity activity = adapter.context instanceof Activity ? (Activity) adapter.context : null;
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps type 8 to view type 6, 2 to 4, 99 to 3 and every other type to 1; these are the
        // four values onCreateViewHolder handles.
        WatchItem item = items.get(position);
        if (item.type == 8) {
            return 6;
        } else if (item.type == 2) {
            return 4;
        } else if (item.type == 99) {
            return 3;
        }
        return 1;
    }

    /**
     * The cast holds because onCreateViewHolder only builds BaseHolder subclasses; position is
     * passed so TaskItemHolder can save it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new TaskItemHolder(LayoutInflater.from(this.context).inflate(R.layout.aaccvv, parent, false));
            case 6:
                return new StarsHolder(LayoutInflater.from(this.context).inflate(R.layout.aaccss, parent, false));
            case 4:
                return new WatchListHolder(LayoutInflater.from(this.context).inflate(R.layout.aaccww, parent, false));
            case 3:
                return new BannerHolder(LayoutInflater.from(this.context).inflate(R.layout.aacctt, parent, false));
        }
        // getItemViewType yields only the four handled values, so this is reached only if that
        // mapping changes.
        return null;
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(WatchItem item, int position);
    }

    /**
     * Row for type 99 items; its content comes from the current user, not from the bound item.
     */
    public class BannerHolder extends BaseHolder {

        public LMTextView textView;
        public LoadingImageView iconView;

        public BannerHolder(View itemView) {
            super(itemView);
            iconView = (LoadingImageView) itemView.findViewById(R.id.ddppee);
            textView = (LMTextView) itemView.findViewById(R.id.iixxss);
            TextView headerView = (LMTextView) itemView.findViewById(R.id.iihhss);
            View line = itemView.findViewById(R.id.line);
            // Mode 3 draws on a transparent background with white text and a translucent white
            // divider; any other mode uses a white background, dark grey text and a light grey
            // divider.
            if (mode == 3) {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                headerView.setTextColor(Color.WHITE);
                line.setBackgroundColor(0x3DFFFFFF);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
                headerView.setTextColor(0xFF333333);
                line.setBackgroundColor(0xFFE0E0E0);
            }
        }

        @Override
        public void bind(WatchItem item, int position) {
            StringBuilder sb = new StringBuilder();
            // The item and position are not read: the row shows the current user's bannerCount.
            ChatHelper.appendAndSetText(sb, UserManager.instance.getUser().bannerCount, "", this.textView);
            // A fresh listener is set on each bind; it forwards the tap only if clickListener is
            // set at that moment.
            this.iconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }

    }

    /**
     * Row for type 2 items, showing the item's children in a horizontal list nested inside this
     * row.
     */
    public class WatchListHolder extends BaseHolder {

        public DisallowInterceptRecyclerView recyclerView;

        public WatchListHolder(View itemView) {
            super(itemView);
            this.recyclerView = (DisallowInterceptRecyclerView) itemView.findViewById(R.id.kkaaoo);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setAutoMeasureEnabled(false);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            this.recyclerView.setLayoutManager(manager);
            TextView textView = (LMTextView) itemView.findViewById(R.id.jjbbhh);
            TextView tipView = (LMTextView) itemView.findViewById(R.id.jjbbgg);
            View line = itemView.findViewById(R.id.line);
            // Same two colour schemes as the banner row, with the tip text at partial opacity.
            if (mode == 3) {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                textView.setTextColor(Color.WHITE);
                tipView.setTextColor(0x99FFFFFF);
                line.setBackgroundColor(0x3DFFFFFF);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(0xFF333333);
                tipView.setTextColor(0x99333333);
                line.setBackgroundColor(0xFFE0E0E0);
            }
        }

        @Override
        public void bind(WatchItem item, int position) {
            // Items of type 2 must be RewardGroup instances, or this cast throws
            // ClassCastException.
            RewardGroup p = (RewardGroup) item;
            // A new WatchListAdapter is built on every bind with this adapter's mode and handler,
            // so a recycled row shows the newly bound group's children.
            WatchListAdapter itemAdapter = new WatchListAdapter(context, mode, p.children, handler);
            // The listener is copied now; assigning the outer listener later does not reach nested
            // adapters that are already bound.
            itemAdapter.listener = listener;
            recyclerView.setAdapter(itemAdapter);
        }

    }

    /**
     * Row for type 8 items: seven cards plus one button whose tap starts the check-in through
     * ClaimClickListener.
     */
    public class StarsHolder extends BaseHolder {

        /**
         * Card i is found by starIds[i], so both arrays must keep the same length and order.
         */
        public CheckCardView[] stars = new CheckCardView[7];
        public int[] starIds = new int[]{
                R.id.aaeeqq, R.id.aaeerr, R.id.aaeess,
                R.id.aaeett, R.id.aaeeuu, R.id.aaeevv, R.id.aaeeww
        };
        public LMTextView button;
        /**
         * Lets ClaimClickListener and the result classes reach the adapter's context and handler.
         */
        public final TaskAdapter outer = TaskAdapter.this;

        public StarsHolder(View itemView) {
            super(itemView);
            button = (LMTextView) itemView.findViewById(R.id.iiggll);
            for (int i = 0; i < stars.length; i++) {
                stars[i] = (CheckCardView) itemView.findViewById(starIds[i]);
            }
        }

        @Override
        public void bind(WatchItem item, int position) {
            // An item that is not a ListItemState leaves the row as it was last bound.
            if (item == null || !(item instanceof ListItemState)) {
                return;
            }
            ListItemState p = (ListItemState) item;
            LegacyPair ip = p.item;
            SparseArray<String> itemMap = p.labels;
            // Without this, first 0 with second 7 would give all seven cards state 1; after it,
            // card 0 gets state 3 and the rest state 4. This writes into the item's own pair.
            if (ip.first == 0 && ip.second == 7) {
                ip.second = 0;
            }
            // selected decides whether the button is enabled; ClaimResultRunnable clears it after
            // a successful check-in.
            if (p.selected) {
                this.button.setAppText(R.string.hhwwll);
                this.button.setTextColor(Color.WHITE);
                this.button.setEnabled(true);
            } else {
                this.button.setAppText(R.string.hhwwmm);
                this.button.setTextColor(0xFFAFAFAF);
                this.button.setEnabled(false);
            }
            // A new listener holding this holder and item is set on each bind, so a recycled row
            // checks in for the item it now shows.
            this.button.setOnClickListener(new ClaimClickListener(this, p));
            for (int i = 0; i <= 6; i++) {
                // Card i shows label i + 1, so labels are keyed 1 to 7; a missing key passes null.
                stars[i].setExpNumber(itemMap.get(i + 1));
                // Cards before index second get state 1, the card at second gets 2 when first is 1
                // and 3 otherwise, and later cards get 4. For example, second 3 with first 1 gives
                // cards 0 to 2 state 1, card 3 state 2 and cards 4 to 6 state 4.
                if (i < ip.second) {
                    stars[i].setState(1);
                } else if (i == ip.second) {
                    if (ip.first == 1) {
                        stars[i].setState(2);
                    } else {
                        stars[i].setState(3);
                    }
                } else {
                    stars[i].setState(4);
                }
            }
        }
    }

    /**
     * Row for every other item type; it handles its own taps, either sending a status request for
     * a finished task or opening the screen that performs the task.
     */
    public class TaskItemHolder extends BaseHolder implements View.OnClickListener {

        public LMTextView titleText;
        public LMTextView subtitleText;
        public LMTextView rewardText;
        public LMTextView actionText;
        public View actionLayout;

        /**
         * item and position are saved on each bind so onClick and refreshAfterAction act on the
         * row's current item.
         */
        public WatchItem item;
        public View rootView;
        public int position;

        public TaskItemHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleText = (LMTextView) itemView.findViewById(R.id.iixxii);
            subtitleText = (LMTextView) itemView.findViewById(R.id.iixxdd);
            rewardText = (LMTextView) itemView.findViewById(R.id.iixxbb);
            actionText = (LMTextView) itemView.findViewById(R.id.iixxcc);
            actionLayout = itemView.findViewById(R.id.ggyykk);
            View line = itemView.findViewById(R.id.line);
            // Same colour schemes as the other rows, with mode 3 being the transparent one.
            if (mode == 3) {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                titleText.setTextColor(Color.WHITE);
                subtitleText.setTextColor(0x99FFFFFF);
                line.setBackgroundColor(0x3DFFFFFF);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
                titleText.setTextColor(0xFF333333);
                subtitleText.setTextColor(0x99333333);
                line.setBackgroundColor(0xFFE0E0E0);
            }
        }

        @Override
        public void bind(WatchItem item, int position) {
            this.item = item;
            this.position = position;
            this.rootView.setOnClickListener(this);
            int allNeedCount = item.totalCount;
            int currentCount = item.currentCount;
            // Formats the current and total counts, in that order, into a suffix added to each
            // title below; the pattern comes from StringDecoder.
            String text = String.format(StringDecoder.decode("", ""), Integer.valueOf(currentCount), Integer.valueOf(allNeedCount));
            // Only types 3, 5, 6 and 7 have their texts set here; types 6 and 7 share the same
            // action text.
            switch (item.type) {
                case 3:
                    this.titleText.setAppText(ResourceHelper.getInstance().getString(R.string.hhxxjj) + text);
                    subtitleText.setAppText("");
                    actionText.setAppText(R.string.hhxxii);
                    break;
                case 7:
                    this.titleText.setAppText(ResourceHelper.getInstance().getString(R.string.hhwwhh) + text);
                    subtitleText.setAppText(R.string.hhwwgg);
                    actionText.setAppText(R.string.hhwwii);
                    break;
                case 6:
                    this.titleText.setAppText(ResourceHelper.getInstance().getString(R.string.hhwwkk) + text);
                    subtitleText.setAppText(R.string.hhwwjj);
                    actionText.setAppText(R.string.hhwwii);
                    break;
                case 5:
                    this.titleText.setAppText(ResourceHelper.getInstance().getString(R.string.hhwwee) + text);
                    subtitleText.setAppText(R.string.hhwwcc);
                    actionText.setAppText(R.string.hhwwdd);
                    break;
            }

            // Each state check is separate; a state other than 0, 2 or 3 changes neither
            // actionLayout nor rewardText.
            if (item.state == 0) {
                // 未完成
                actionLayout.setVisibility(View.VISIBLE);
                rewardText.setVisibility(View.GONE);
            }
            if (item.state == 2) {
                // 完成
                actionLayout.setVisibility(View.GONE);
                rewardText.setVisibility(View.VISIBLE);
                rewardText.setAppText(R.string.hhyybb);
            }
            if (item.state == 3) {
                // 领取完成
                actionLayout.setVisibility(View.GONE);
                rewardText.setVisibility(View.VISIBLE);
                rewardText.setAppText(R.string.hhyycc);
                rewardText.setTextColor(0x4D333333);
                rewardText.setBackgroundResource(R.drawable.llaa);
                // Disabling the root means taps on a state 3 row no longer reach onClick.
                rootView.setEnabled(false);
                rootView.setClickable(false);
            }
        }

        /**
         * State 2 sends a StatusRequest for the item's type; any state other than 2 and 3 starts
         * the task itself, but only for taps on the row's root view.
         */
        @Override
        public void onClick(View v) {
            // 向服务器发送"完成"
            if (item.state == 2) {
                StatusRequest request = new StatusRequest(item.type, new Callback() {
                    @Override
                    public void onResult(int resultCode, Object data) {
                        // The reply is handled on handler's thread, so item and views are changed
                        // there.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any reply that is not resultCode 1 with a Status2 payload shows
                                // the hhxxnn toast.
                                if (resultCode == 1 && data != null && data instanceof StatusRequest.Status2) {
                                    StatusRequest.Status2 result = (StatusRequest.Status2) data;
                                    // Error codes 4001 and 4003 end the handling with no change
                                    // and no toast; 4002 sets state 3 and refreshes without
                                    // touching the level; any other code first applies a nonzero
                                    // level to the user, then does the same.
                                    if (result.errorCode != 4001 && result.errorCode != 4003) {
                                        if (result.errorCode == 4002) {
                                            item.state = 3;
                                            TaskItemHolder.this.refreshAfterAction(TaskItemHolder.this);
                                            return;
                                        }
                                        if (result.level != 0) {
                                            UserManager.instance.setLevel(result.level);
                                        }
                                        item.state = 3;
                                        TaskItemHolder.this.refreshAfterAction(TaskItemHolder.this);
                                    }
                                    return;
                                }
                                ToastCompat.showResToast(context, R.string.hhxxnn, 1000);
                            }
                        });
                    }
                });
                // Sends the request; the Callback above receives its result.
                HttpManager.getInstance().execute(request);
            } else if (item.state == 3) {
                // 已经领取，不操作
            } else {
                // 直接执行任务内容
                if (v == this.rootView) {
                    // Type 3 posts a ChatEvent only in mode 2 and otherwise shows the hhxxkk
                    // toast; types 5, 6 and 7 open other screens; any other type does nothing.
                    switch (item.type) {
                        case 3:
                            if (mode == 2) {
                                EventDispatcher.getInstance().post(new ChatConfig.ChatEvent());
                            } else {
                                ToastCompat.showResToast(context, R.string.hhxxkk, 1000);
                            }
                            break;
                        case 5:
                            // Authorized users get the invite screen, and only when context is an
                            // Activity; others go to PageLauncher.start with 0.
                            if (UserManager.instance.isAuthorized()) {
                                if (context != null && context instanceof Activity) {
                                    InviteLauncher.launchInvite((Activity) context, "");
                                }
                            } else {
                                PageLauncher.start(context, 0);
                            }
                            break;
                        case 6:
                            // Types 6 and 7 open the same activity, passing 1 and 2.
                            SnsAccountListActivity.start(context, 1);
                            break;
                        case 7:
                            SnsAccountListActivity.start(context, 2);
                            break;
                    }
                }
            }
        }

        /**
         * Type 3 rows are redrawn in place so bind shows state 3; types 5, 6 and 7 are dropped
         * from items; the listener is told for every type.
         */
        public void refreshAfterAction(TaskItemHolder holder) {
            int type = holder.item.type;
            switch (type) {
                case 3:
                    holder.outer().notifyItemChanged(holder.position);
                    break;
                case 5:
                case 6:
                case 7:
                    // 从列表移除
                    int index = holder.outer().items.indexOf(holder.item);
                    if (index >= 0) {
                        holder.outer().items.remove(index);
                        holder.outer().notifyItemRemoved(index);
                    }
                    break;
            }
            // 通知上层
            TaskListener listener = holder.outer().listener;
            if (listener != null) {
                listener.onTaskChanged();
            }
        }

        private TaskAdapter outer() {
            return TaskAdapter.this;
        }

    }

    /**
     * Declares no methods; the instance passed to the constructor is only stored.
     */
    public interface TaskCallback {

    }

    /**
     * Implementers supply onDataChanged; refreshAfterAction calls onTaskChanged, which by default
     * forwards to it, so overriding onTaskChanged replaces that forwarding.
     */
    public interface TaskListener {
        void onDataChanged();

        /** A task's state changed: the list shows it anew. */
        default void onTaskChanged() {
            onDataChanged();
        }
    }

}
