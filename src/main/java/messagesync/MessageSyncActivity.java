/*
 * Shows message packages from MessagePackageRequest in a two-column grid and starts syncing the
 * selected package. Request callbacks post messages to a main-looper handler. On a successful
 * response the handler fills the adapter, and if the server reports a current sync it starts a
 * countdown and selects that package. Tapping statusText runs requestSync, which checks storage,
 * size and any running sync before it confirms, resumes or schedules the sync. startSyncTask opens
 * the progress dialog and queues four recovery steps whose listener drives that dialog.
 * pendingSyncId, expireTime and startTime9 are shared by the handler, requestSync and both
 * countdown listeners.
 */
package messagesync;

import app.handlers.DialogDismissListener;

import app.settings3.PrefsStore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import app.util2.CountdownTimer;
import app.util2.Analytics;

import app.util6.StringCodec;

import app.util8.ThreadHandlers;

import app.cache.CacheManager;
import app.cache.CacheMeta;

import app.assets.ResourceHelper;

import app.contacts.ConfirmActionListener;

import app.guild2.DismissClickListener;

import app.marquee.PendingActionRunnable;

import app.ui.dialog2.ConfirmClickListener;
import app.ui.dialog2.DelayedActionClickListener;
import app.ui.dialog2.DismissDialogListener;
import app.ui.dialog2.IntMessageDialogBinder;
import app.ui.dialog2.RecoverySyncCallback;
import app.ui.dialog2.StringMessageDialogBinder;

import com.app.message.recovery.MessageRecoveryTask;
import com.app.message.recovery.MessageRecoveryType;
import com.app.message.recovery.dialog.MessageRecoverySyncDialog;
import com.app.message.recovery.runnable.ClearInvalidCahceRunnable;
import com.app.message.recovery.runnable.DBRunnable;
import com.app.message.recovery.runnable.DownloadRunnable;
import com.app.message.recovery.runnable.StatisticsRunnable;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.security.util.AlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import listeners.ItemClickListener;

import progress.ProgressListener;

import request.MessagePackageRequest;

import util.strings.StringDecoder;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageSyncActivity extends BaseActivity {


    public ImageView backButton, refreshButton;
    public LMTextView statusText, countdownText;
    public RecyclerView recyclerView;

    /**
     * Holds a header row, the package items and a footer row. FooterSpanSizeLookup,
     * ItemSpacingDecoration and CountdownListener all read it through this field.
     */
    public MyAdapter adapter;

    /**
     * Progress dialog of the latest sync. The recovery listener updates it only while isShowing is
     * true.
     */
    public MessageRecoverySyncDialog syncDialog;

    /**
     * Bound to the main looper so that results posted from request callbacks update views on the
     * UI thread. Every message first dismisses the loading indicator started before the request.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            switch (msg.what) {
                case 1:
                    MessagePackageRequest.Result response = (MessagePackageRequest.Result) msg.obj;
                    // The list is rebuilt from scratch on each response. A null item list leaves
                    // it empty, yet the header and footer rows still show.
                    adapter.items.clear();
                    if (response.items != null) {
                        for (MessagePackageRequest.Item item : response.items) {
                            adapter.items.add(item);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // statusText, the sync trigger, appears once at least one package exists.
                    // Nothing in this handler hides it again.
                    if (response.items != null && response.items.size() > 0) {
                        statusText.setVisibility(View.VISIBLE);
                    }
                    boolean hasCurrent = response.hasCurrent;
                    if (hasCurrent) {
                        // Records the countdown start in uptime milliseconds. requestSync treats
                        // the sync as live while uptime minus expireTime seconds is before this
                        // mark. For example, start 10000 and expireTime 60 stay live until uptime
                        // 70000.
                        startTime9 = SystemClock.uptimeMillis();
                        pendingSyncId = response.currentId;
                        expireTime = response.remainingSeconds;
                        String remainingTime = CountdownTimer.formatHms(expireTime);
                        countdownText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.eeuuhh, remainingTime));
                        countdownText.setVisibility(View.VISIBLE);
                        // expireTime is in seconds, but the timer takes milliseconds and ticks
                        // once per second.
                        countdownTimer = new CountdownTimer(expireTime * 1000, 1000);
                        countdownTimer.listener = new CountdownListener(MessageSyncActivity.this);
                        countdownTimer.start();
                        // Selecting the current package also switches statusText's wording, as
                        // setSelectedId shows.
                        adapter.setSelectedId(pendingSyncId);
                    }
                    break;
                case 3:
                    startSyncTask();
                    break;
            }
        }
    };

    public static final String HELP_URL = new StringBuilder()
            .append("")
            .append("").toString();
    /**
     * Task that runs the four sync steps. startSyncTask creates a new one on each call, and the
     * progress listener reads its current type.
     */
    public MessageRecoveryTask recoveryTask;
    /**
     * Id of the package the server or cache reports as syncing. It is null when there is none, and
     * each countdown finish resets it to null.
     */
    public String pendingSyncId;
    public long startTime9;
    /**
     * Countdown length in seconds from startTime9. Zero means no live countdown, and requestSync
     * then skips both in-progress branches.
     */
    public long expireTime;
    public CountdownTimer countdownTimer;

    /**
     * Opens this screen with no extras, since onCreate fetches all its data itself.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MessageSyncActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aayy);
        backButton = findViewById(R.id.ggssaa);
        refreshButton = findViewById(R.id.ggsshh);
        recyclerView = findViewById(R.id.ggssgg);
        statusText = findViewById(R.id.ggssbb);
        countdownText = findViewById(R.id.ggvvgg);
        //設定資料
        adapter = new MyAdapter(this);
        // Both listeners only carry this activity. FooterClickListener and setSelectedId cast them
        // back to reach it.
        adapter.footerListener = new OpenHelpListener(this);
        adapter.statusListener = new SyncStatusListener(this);

        recyclerView.setAdapter(adapter);


        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));


        // Two columns: the span lookup widens the header and footer rows to both columns, and the
        // decoration spaces item cells by column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new FooterSpanSizeLookup(this));


        // The loading indicator stays up until the handler receives the response message, which
        // dismisses it.
        showLoading();
        // 開始取得資訊
        MessagePackageRequest request = new MessagePackageRequest(new MessagePackageRequest.Callback() {
            @Override
            public void onSuccess(MessagePackageRequest.Result response) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(String error) {
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);

            }
        });
        HttpManager.getInstance().enqueue(request);


        // 返回鍵
        backButton.setOnClickListener(view -> {
            finish();
        });

        // 重新整理
        refreshButton.setOnClickListener(view -> {
            // A refresh repeats the initial request with the same handler path, so the list and
            // countdown are rebuilt from the new response.
            showLoading();
            MessagePackageRequest refreshRequest = new MessagePackageRequest(new MessagePackageRequest.Callback() {
                @Override
                public void onSuccess(MessagePackageRequest.Result response) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(String error) {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            });
            HttpManager.getInstance().enqueue(refreshRequest);
        });


        // 開始同步
        statusText.setOnClickListener(view -> {
            // Passes no delay and isCallService true, so the one-hour repeat check in requestSync
            // applies.
            requestSync(0L, true);
        });


    }


    /**
     * Adapter with a fixed header at position 0 and a footer at the end, so item i sits at adapter
     * position i + 1. selectedPosition indexes items, not adapter positions. It starts at 0, so
     * the first item is highlighted and chosen by requestSync before any setSelectedId call.
     */
    public static class MyAdapter extends RecyclerView.Adapter {

        public List<MessagePackageRequest.Item> items = new ArrayList<>();
        public Context context;
        public FooterListener footerListener;
        public StatusListener statusListener;
        public String selectedId;
        public int selectedPosition;

        public MyAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces all items and redraws. A null list leaves only the header and footer.
         */
        public void setData(List<MessagePackageRequest.Item> data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // The two extra rows are the header and footer, so an empty list still reports 2.
            return items.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1; // header
            }
            // Checked after position 0, so with one row position 0 is a header. With at least two
            // rows the last one is always the footer.
            if (position == getItemCount() - 1) {
                return 3; // footer
            }
            return 2; // MyItems
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.bbbb, parent, false);
                return new Holder(viewType, view);
            }
            if (viewType == 3) {
                View view = LayoutInflater.from(context).inflate(R.layout.bbaa, parent, false);
                return new Holder(viewType, view);
            }
            View view = LayoutInflater.from(context).inflate(R.layout.aazz, parent, false);
            return new Holder(viewType, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Every holder comes from onCreateViewHolder, so this cast always holds.
            Holder viewHolder = (Holder) holder;
            int itemViewType = getItemViewType(position);


            // Only the footer holder finds imageView. A new listener is attached on each bind,
            // replacing the old one.
            if (itemViewType == 3) {
                viewHolder.imageView.setOnClickListener(new FooterClickListener(this));
            } else if (position == 0 || position == getItemCount() - 1) {
            } else {
                // Adapter position 1 maps to items[0].
                int index = position - 1;
                MessagePackageRequest.Item item = items.get(index);
                viewHolder.itemView.setOnClickListener(new ItemClickListener(this, item, index, 4));


                // Highlighting compares the index with selectedPosition, not with selectedId.
                if (selectedPosition == index) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.ddrrnn);
                    viewHolder.titleText.setTextColor(Color.BLACK);
                    viewHolder.countText.setTextColor(0xFF9D1DFF);
                } else {
                    viewHolder.itemView.setBackgroundResource(R.drawable.ddrrmm);
                    viewHolder.titleText.setTextColor(0x99000000);
                    viewHolder.countText.setTextColor(Color.BLACK);
                }


                viewHolder.countText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.eettmm, item.count));
                ChatHelper.appendAndSetText(new StringBuilder(), item.size, "", viewHolder.dateText);
            }
        }

        /**
         * When the id matches an item, selectedPosition moves to that item's index and the
         * selected-status text is set. A null or unmatched id keeps the previous selectedPosition
         * but sets the other text. Every row is then redrawn.
         */
        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
            boolean changed = false;
            if (selectedId != null && items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (selectedId.equals(items.get(i).id)) {
                        selectedPosition = i;
                        changed = true;
                        break;
                    }
                }
            }
            // The cast assumes onCreate installed a SyncStatusListener. Without a status listener
            // only the redraw happens.
            if (statusListener != null) {
                if (changed) {
                    ((SyncStatusListener) statusListener).activity.statusText.setAppText(R.string.eettcc);

                } else {
                    ((SyncStatusListener) statusListener).activity.statusText.setAppText(R.string.eettbb);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Looks up child views by type: items (2) get three text views and the footer (3) gets
         * imageView. Header holders get neither, so binding never touches their fields.
         */
        public static class Holder extends RecyclerView.ViewHolder {
            public LMTextView titleText, countText;
            public LMTextView dateText;

            public ImageView imageView;

            public Holder(int type, @NonNull View itemView) {
                super(itemView);
                if (type == 2) {
                    titleText = itemView.findViewById(R.id.iiaaii);
                    countText = itemView.findViewById(R.id.aavvyy);
                    dateText = itemView.findViewById(R.id.ggkkcc);
                } else if (type == 3) {
                    imageView = itemView.findViewById(R.id.ccrrmm);
                }
            }

        }


        /**
         * Marker interfaces with no methods. Their implementations only hold the activity so the
         * adapter can reach it.
         */
        public interface FooterListener {
        }

        public interface StatusListener {
        }
    }


    /**
     * Runs checks in order and stops at the first that shows a dialog or returns. The order is:
     * enough external storage, a selected item, resuming the same running sync, the user's size
     * limit, and replacing another running sync. Last comes the one-hour repeat check, which
     * either asks first or schedules the sync after delayMs.
     */
    public final void requestSync(long delayMs, boolean isCallService) {
        String state = Environment.getExternalStorageState();
        boolean enough = false;
        // If the storage state differs from the decoded value, enough stays false and the
        // low-space dialog shows.
        if (StringDecoder.decode("", "").equals(state)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdCardDir.getPath());
            // Both factors are cast to long before multiplying to avoid int overflow. For example,
            // 4096-byte blocks times 600000 free blocks is about 2.46e9, above the 2147483648
            // threshold.
            long sdCardFreeSize = ((long) sf.getBlockSize() * (long) sf.getAvailableBlocks());
            if (sdCardFreeSize >= 2147483648L) {
                enough = true;
            }
        }

        if (!enough) { // 手機沒有 2GB 空間
            showConfirmDialog(R.string.eettvv, R.string.eettww, DismissClickListener.confirmListener, R.string.eettuu, DismissDialogListener.DISMISS);
            return;
        }


        MessagePackageRequest.Item selected = null;
        // selectedPosition can point past a shorter list after a refresh, so it is bounds-checked
        // first. With no items nothing happens.
        if (adapter.items.size() > 0 && adapter.selectedPosition < adapter.items.size()) {
            selected = adapter.items.get(adapter.selectedPosition);
        }
        if (selected == null) {
            return;
        }

        // 正在下載，command 要與下載項目相同
        if (!TextUtils.isEmpty(pendingSyncId) && expireTime > 0 && SystemClock.uptimeMillis() - expireTime * 1000 < startTime9 && pendingSyncId.equals(selected.id)) {
            startSyncTask();
            return;
        }


        // A package larger than the user's syncSizeLimit gets a confirm dialog instead of a sync.
        if (selected.size > UserManager.instance.getUser().syncSizeLimit) {
            showConfirmDialog(R.string.eettkk, R.string.eettll, new ConfirmClickListener(this), R.string.eettjj, DismissClickListener.cancelListener);
            return;
        }

        // Another package is selected while a countdown is still live, so the user confirms before
        // it is replaced.
        if (!TextUtils.isEmpty(pendingSyncId) && expireTime > 0 && SystemClock.uptimeMillis() - expireTime * 1000 < startTime9) {
            showConfirmDialog(R.string.eetthh, R.string.eettii, new ConfirmActionListener(this, 1), R.string.eettgg, DialogDismissListener.FIRST);
            return;
        }


        PrefsStore appPrefs = PrefsStore.getInstance(this);
        long lastTime = androidx.browser.trusted.p_2.a("", "",
                androidx.browser.trusted.p_2.c(appPrefs, UserManager.instance.getUserId()), "", "",
                appPrefs, 0L);
        PrefsStore stringPrefs = PrefsStore.getInstance(this);
        int count = stringPrefs.getInt(androidx.browser.trusted.p_2.c(stringPrefs, UserManager.instance.getUserId())
                .append(StringCodec.encode("", ""))
                .append(StringCodec.encode("", ""))
                .toString(), 0);
        // Asks first only when isCallService is true, lastTime falls within the last hour and the
        // stored count reaches the package's count. The confirm listener carries delayMs.
        // Otherwise loading shows and the runnable is posted on the handler after delayMs.
        if (isCallService && System.currentTimeMillis() - lastTime <= 3600 * 1000 && count >= selected.count) {
            DelayedActionClickListener listener = new DelayedActionClickListener(this, selected, delayMs);
            StringBuffer buffer = new StringBuffer()
                    .append(ResourceHelper.getInstance().getString(R.string.eettss))
                    .append("\n")
                    .append(ResourceHelper.getInstance().getString(R.string.eettqq));
            AlertDialog.Builder builder = new AlertDialog.Builder(this, StringDecoder.decode("", ""));
            builder.setCustomView(R.layout.xxyy);
            builder.showListener = new StringMessageDialogBinder(buffer, R.string.eettrr, R.string.eettpp, listener, DismissDialogListener.DISMISS_OTHER);
            builder.cancelable = false;
            builder.build().show4();
        } else {
            showLoading();
            handler.postDelayed(new PendingActionRunnable(this, selected, 9), delayMs);
        }
    }


    /**
     * Opens the sync dialog over a blurred snapshot of the ggzzaa view, then runs the recovery
     * steps. They run in enqueue order: CLEAR_INVALID_CACHE, STATISTICS_MESSAGE_FROM_SERVER,
     * SYNC_MESSAGE_TO_CACHE, WRITE_MESSAGE_TO_DATABASE.
     */
    public void startSyncTask() {
        View iconView = findViewById(R.id.ggzzaa);
        // The drawing cache must be enabled before getDrawingCache. When that returns null, no
        // blurred icon is passed on.
        iconView.setDrawingCacheEnabled(true);
        Bitmap bApp = iconView.getDrawingCache();

        Bitmap iconBitmap = null;
        if (bApp != null) {
            iconBitmap = LMBitmapHelper.blur(bApp, 30);
        }

        syncDialog = new MessageRecoverySyncDialog(); // 彈窗
        syncDialog.iconBitmap = iconBitmap;
        // The bitmap is always stored on the dialog, and set on iconView only if that view already
        // exists.
        if (syncDialog.iconView != null && iconBitmap != null) {
            syncDialog.iconView.setImageBitmap(iconBitmap);
        }
        syncDialog.listener = new RecoverySyncCallback(this);
        syncDialog.show2(getSupportFragmentManager(), StringDecoder.decode("", ""));

        MessageRecoveryType type5 = MessageRecoveryType.CLEAR_INVALID_CACHE;
        MessageRecoveryType type1 = MessageRecoveryType.STATISTICS_MESSAGE_FROM_SERVER;
        MessageRecoveryType type2 = MessageRecoveryType.SYNC_MESSAGE_TO_CACHE;
        MessageRecoveryType type3 = MessageRecoveryType.WRITE_MESSAGE_TO_DATABASE;

        ClearInvalidCahceRunnable runnable5 = new ClearInvalidCahceRunnable(type5);
        StatisticsRunnable runnable = new StatisticsRunnable(type1);
        DownloadRunnable runnable2 = new DownloadRunnable(type2);
        DBRunnable runnable3 = new DBRunnable(type3);

        recoveryTask = new MessageRecoveryTask(getLifecycle());
        recoveryTask.enqueue(runnable5);
        recoveryTask.enqueue(runnable);
        recoveryTask.enqueue(runnable2);
        recoveryTask.enqueue(runnable3);

        // The listener is attached after enqueueing but before runNext, so the first callbacks
        // from runNext reach it.
        recoveryTask.listener = new ProgressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                Analytics.report(152819);
                // Completion forces the dialog to full progress with the last step type. It also
                // posts the dialog's update runnable when no updateTask is set.
                if (syncDialog != null && syncDialog.isShowing()) {
                    MessageRecoverySyncDialog dialog = syncDialog;
                    dialog.progress = 1f;
                    dialog.type = recoveryTask.type;
                    dialog.updateProgressUi();
                    if (dialog.updateTask == null) {
                        ThreadHandlers.postPrimary(new androidx.constraintlayout.helper.widget.c_2(dialog, 5));
                    }
                }
            }

            @Override
            public void onError() {
                // On failure the dialog switches its message, action text and action button to the
                // error state. The task and countdown are left untouched.
                if (syncDialog != null && syncDialog.isShowing()) {
                    StringBuffer buffer = new StringBuffer()
                            .append(ResourceHelper.getInstance().getString(R.string.eettzz))
                            .append("\n")
                            .append(ResourceHelper.getInstance().getString(R.string.eeuuaa));
                    syncDialog.messageText.setAppText(buffer.toString());
                    syncDialog.actionText.setAppText(R.string.eeuucc);
                    syncDialog.actionButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgress(float progress) {
                MessageRecoveryType type = recoveryTask.type;
                // While no sync id is known and the task is in the cache-sync step, the cache
                // metadata is loaded through postPrimary. The id, timing fields and countdown are
                // then set on the main handler.
                if (pendingSyncId == null && type == MessageRecoveryType.SYNC_MESSAGE_TO_CACHE) {
                    ThreadHandlers.postPrimary(new Runnable() {
                        @Override
                        public void run() {

                            CacheManager cacheManager = new CacheManager();
                            CacheMeta cacheMeta = cacheManager.loadMeta();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    pendingSyncId = cacheMeta.etag;
                                    MessageSyncActivity.this.expireTime = cacheMeta.createdAt;
                                    startTime9 = cacheMeta.size;
                                    long now = System.currentTimeMillis();

                                    long remainingMs = expireTime - (now - startTime9) / 1000;
                                    String remainingTime = CountdownTimer.formatHms(remainingMs);

                                    countdownText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.eeuuhh, remainingTime));
                                    countdownText.setVisibility(View.VISIBLE);
                                    countdownTimer = new CountdownTimer(expireTime * 1000, 1000);
                                    // Does the same work as CountdownListener, inlined here.
                                    countdownTimer.listener = new CountdownTimer.TickListener() {

                                        @Override
                                        public void onTick(long ms) {
                                            long seconds = ms / 1000;
                                            String remainingTime = CountdownTimer.formatHms(seconds);

                                            countdownText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.eeuuhh, remainingTime));
                                        }

                                        @Override
                                        public void onFinish() {
                                            expireTime = 0;
                                            pendingSyncId = null;
                                            countdownText.setVisibility(View.GONE);
                                            adapter.setSelectedId(null);
                                        }
                                    };
                                    countdownTimer.start();
                                    adapter.setSelectedId(pendingSyncId);
                                }
                            });

                        }
                    });
                }
                // Each progress report copies the fraction and current step type into the dialog
                // and redraws it, as onComplete does.
                if (syncDialog != null && syncDialog.isShowing()) {
                    MessageRecoverySyncDialog dialog = syncDialog;
                    dialog.progress = progress;
                    dialog.type = recoveryTask.type;
                    dialog.updateProgressUi();
                    if (dialog.updateTask == null) {
                        ThreadHandlers.postPrimary(new androidx.constraintlayout.helper.widget.c_2(dialog, 5));
                    }
                }
            }

        };
        // The first queued step runs only from state 0. In any other state this throws
        // IllegalStateException.
        if (recoveryTask.state == 0) {
            recoveryTask.updateState(1, -1f);
            recoveryTask.runNext(true);
        } else {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
    }

    /**
     * Builds the custom xxyy dialog from string resource ids, binding the message and both button
     * labels with their listeners. The builder is marked non-cancelable, so the two buttons are
     * the intended way out.
     */
    public final void showConfirmDialog(int stringMessageResId, int confirmTextResId, DialogInterface.OnClickListener confirmListener, int cancelTextResId, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, StringDecoder.decode("", ""));
        builder.setCustomView(R.layout.xxyy);
        builder.showListener = new IntMessageDialogBinder(stringMessageResId, confirmTextResId, cancelTextResId, confirmListener, cancelListener);
        builder.cancelable = false;
        builder.build().show4();
    }
}
