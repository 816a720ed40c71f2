/*
 * Queues incoming danmaku messages and shows them in a fixed set of slot rows inside a container
 * view, and separately sends a user's new danmaku to the server. start() creates a DisplayHandler
 * on a secondary looper and posts message 1, which inflates the rows on the main handler and then
 * sets ready. enqueue() adds to pending and posts message 2, which pairs the first free slot with
 * the head of the queue and posts a DanmakuShowTask to the main handler; message 3 takes a
 * finished item view out of its row. The lock guards slots, ready and slot state across the worker
 * and main threads. sendDanmaku() builds a request by type and turns a successful response into a
 * DanmakuMsgContent handed to the caller's SendCallback.
 */
package app.gift.anim;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.AppRuntime;
import app.danmaku.DanmakuRequest;
import app.danmaku.SpecialDanmakuRequest;
import app.gift3.GiftListCache;
import app.liveroom.NobilityManager;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.strings.StringFog;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;
import context.ConfigManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import com.tallavik.immsgmodel.MessageFlowHideBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DanmakuManager {

    /**
     * Guards the slots list, the ready flag and each slot's busy and content fields, which the
     * worker handler and main-thread setup both touch.
     */
    public final Object lock = new Object();
    public Context context;
    public ViewGroup container;
    /**
     * Filled once by message 1, one entry per config.getSlotCount(), in the order the rows were
     * added to the container.
     */
    public List<Slot> slots = new ArrayList<Slot>();
    public DanmakuConfig config;
    /**
     * Set true only after every row has been added, so message 2 finds no slot while setup is
     * still running or after setup bailed out.
     */
    public boolean ready = false;
    /**
     * Null until start(); while null, enqueue() still queues but sends no display signal.
     */
    public Handler handler;
    public Handler mainHandler;
    public long timestamp;
    /**
     * FIFO of messages waiting for a free slot; a concurrent queue so enqueue() can add from any
     * thread.
     */
    public Queue<DanmakuMsgContent> pending = new ConcurrentLinkedQueue<DanmakuMsgContent>();
    public ItemClickListener listener;
    public int containerWidth;
    /**
     * Forwards a click to listener only when the view carries a ViewTag with non-null content;
     * clicks on views whose tag was cleared by message 3 do nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && listener != null) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof ViewTag) {
                    DanmakuMsgContent content = ((ViewTag) tag).content;
                    if (content != null) {
                        listener.onDanmakuClick(content);
                    }
                }
            }
        }
    };

    static {
        StringFog.decrypt("", "");
    }

    /**
     * Uses the shared AnimationDefaults config instead of a caller-supplied one.
     */
    public DanmakuManager(Context context, final ViewGroup container, final Handler mainHandler) {
        this(context, container, getDefaults(), mainHandler);
    }

    public DanmakuManager(Context context, final ViewGroup container, DanmakuConfig config, final Handler mainHandler) {
        this.config = config;
        this.context = context;
        this.container = container;
        this.mainHandler = mainHandler;
        // Width is AppRuntime.totalCount truncated to an int.
        containerWidth = (int) AppRuntime.totalCount;
    }

    /**
     * Lazily creates one AnimationDefaults under its own lock, so constructors running on
     * different threads share the same instance.
     */
    private static AnimationDefaults getDefaults() {
        synchronized (AnimationDefaults.lock) {
            if (AnimationDefaults.instance == null) {
                AnimationDefaults.instance = new AnimationDefaults();
            }
            return AnimationDefaults.instance;
        }
    }

    /**
     * Returns 3020 when RoomInfo.isFlagSet(str, 2) holds and 1 otherwise; sendDanmaku uses it on
     * the user's bgmUrl as the fallback type.
     */
    public static int resolveCode(String str) {

        if (RoomInfo.isFlagSet(str, 2)) {
            return 3020;
        }
        return 1;
    }

    /**
     * getMessage() is called before queuing, so a null argument throws NullPointerException and
     * nothing is queued.
     */
    public void enqueue(DanmakuMsgContent danmakuMsgContent) {
        StringFog.decrypt("", "");
        danmakuMsgContent.getMessage();

        synchronized (lock) {
            pending.add(danmakuMsgContent);
        }
        // Each message 2 places at most one queued item, so one signal per enqueue keeps the
        // display step in step with the queue; items queued before start() wait until a later
        // signal.
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Call once before display is expected: it creates the handler and posts message 1 to build
     * the rows.
     */
    public void start() {
        handler = new DisplayHandler(ThreadHandlers.getSecondaryHandler().getLooper());
        handler.sendEmptyMessage(1);
    }

    /**
     * Returns without calling back when uid, nick, logo, giftId or giftValue is empty; danmu may
     * be null and becomes "". callback must be non-null for every other path, including the
     * isFengHaoBen skip, which sends no request.
     */
    public void sendDanmaku(final String uid, final String nick, final String logo,
                            final String danmu, final String giftId, final String giftValue,
                            final int type, boolean isFengHaoBen,
                            final NobilityManager.ColorTheme colorTheme, final SendCallback callback) {

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nick)
                || TextUtils.isEmpty(logo) || TextUtils.isEmpty(giftId)
                || TextUtils.isEmpty(giftValue)) {
            return;
        }
        if (isFengHaoBen) {
            callback.onSkipped();
            return;
        }
        final String message = danmu == null ? "" : danmu;
        Callback listener = new Callback() {
            @Override
            public void onResult(int code, Object object) {
                // Only result code 1 with a non-null response is examined further; any other
                // outcome reaches onError, and a response whose own code is not 1 reaches
                // onRejected.
                if (code == 1) {
                    DanmakuRequest.Result response = (DanmakuRequest.Result) object;
                    if (response != null) {
                        int danmakuRemainingCount;
                        // Remaining count is total minus count, or 0 when total is -1; for example
                        // total 10 and count 3 give 7.
                        if ((danmakuRemainingCount = (response.code == 1 ? 1 : 0)) == 1) {
                            if (response.total != -1) {
                                danmakuRemainingCount = response.total - response.count;
                            } else {
                                danmakuRemainingCount = 0;
                            }
                            // Starts at 3030; gift types 175 and 176 keep their own type,
                            // otherwise the NobilityManager status chooses it.
                            int danmakuType = 3030;
                            // Gift types 175 and 176 keep their own type
                            if (type == 175 || type == 176) {
                                danmakuType = type;
                            } else {
                                int fanGroupStatus = NobilityManager.getInstance().getCount(StringFog.decrypt("", ""));
                                switch (fanGroupStatus) {
                                    case 3003:
                                        danmakuType = 3003;
                                        break;
                                    case 3020:
                                        danmakuType = 3020;
                                        break;
                                    case 3040:
                                        danmakuType = 3040;
                                        break;
                                    case 3030:
                                        // keeps the default type
                                        break;
                                    case 3050:
                                        danmakuType = 3050;
                                        break;
                                    case 0:
                                    // Statuses 0 and 3010 both map to plain type 1, while 3003,
                                    // 3020, 3040, 3050, 3060 and 1401 pass through unchanged.
                                    case 3010:
                                        danmakuType = 1;
                                        break;
                                    case 3060:
                                        danmakuType = 3060;
                                        break;
                                    case 1401:
                                        danmakuType = 1401;
                                        break;
                                    // For any unlisted status: a banned user gets 3003,
                                    // response.flag 1 gives type 3, and otherwise resolveCode on
                                    // the user's bgmUrl decides between 3020 and 1.
                                    default:
                                        if (UserManager.instance.getUser().isBannedState()) {
                                            danmakuType = 3003;
                                            break;
                                        }
                                        if (response.flag == 1) {
                                            boolean isFirst = ConfigManager.getInstance().getBoolean(
                                                    ConfigManager.KEY_PREFIX + UserManager.instance.getUserId(), false);

                                            // The per-user flag is written only when still false,
                                            // so it flips to true once and stays.
                                            if (!isFirst) {
                                                ConfigManager.getInstance().putBoolean(
                                                        ConfigManager.KEY_PREFIX + UserManager.instance.getUserId(), true);
                                            }
                                            StringFog.decrypt("", "");
                                            StringFog.decrypt("", "");
                                            danmakuType = 3;
                                        } else {
                                            String heartPayload = UserManager.instance.getUser().bgmUrl;
                                            danmakuType = resolveCode(heartPayload);
                                        }
                                        break;
                                }
                            }
                            RoomInfo user = UserManager.instance.getUser();
                            DanmakuMsgContent danmakuContent;
                            // Type 1401 builds a gradient message from colorTheme, so colorTheme
                            // must be non-null then; a null colorTexts array passes a null list.
                            if (danmakuType == 1401) {
                                String[] colorsStr = colorTheme.colorTexts;
                                danmakuContent = new DanmakuMsgContent(uid, nick, logo, message,
                                        danmakuRemainingCount, danmakuType, user.isAdmin, colorTheme.startColorText,
                                        colorsStr == null ? null : Arrays.asList(colorsStr),
                                        colorTheme.endColorText);
                            } else {
                                danmakuContent = new DanmakuMsgContent(uid, nick, logo, message,
                                        danmakuRemainingCount, danmakuType, user.isAdmin);
                            }
                            // Copies the user's name tail light and, when present, the
                            // message-flow hide setting onto the new message.
                            danmakuContent.getCommonData().nameTailLightBean = UserManager.instance.getUser().nameTailLight;
                            MessageFlowHideBean messageFlowHideBean = NobilityManager.getInstance().getMessageFlowHideBean();
                            if (messageFlowHideBean != null) {
                                danmakuContent.getCommonData().messageFlowHideBean = messageFlowHideBean;
                            }
                            // For non-positive types the remaining count is stored as
                            // GiftListCache pageSize.
                            if (type <= 0) {
                                GiftListCache.getInstance().pageSize = danmakuRemainingCount;
                            }
                            // A count of -1 leaves the user's stored count unchanged.
                            if (response.count != -1) {
                                UserManager.instance.setCount(response.count);
                            }
                            // Passes response.extra and the request type into the flag and giftId
                            // parameters of onSuccess.
                            callback.onSuccess(danmakuContent, response.extra, type);
                            StringFog.decrypt("", "");
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(StringFog.decrypt("", ""), Integer.valueOf(1));
                            return;
                        }
                        callback.onRejected();
                        StringFog.decrypt("", "");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(StringFog.decrypt("", ""), Integer.valueOf(2));
                        return;
                    }
                    callback.onError();
                    return;
                }
                callback.onError();
            }
        };
        BaseRequest request;
        // Types 175 and 176 send a special request carrying type, uid and giftValue; type 1 sends
        // a special request with only the listener; every other type sends a DanmakuRequest for
        // giftId.
        if (type == 175 || type == 176) {
            request = new SpecialDanmakuRequest(type, uid, giftValue, listener);
        } else if (type == 1) {
            request = new SpecialDanmakuRequest(listener);
        } else {
            request = new DanmakuRequest(giftId, listener);
        }
        HttpManager.getInstance().sendRequest(request);
    }

    /**
     * Drops every pending message and callback on the display handler; the queue, slots and row
     * views are left as they are.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Outcomes of sendDanmaku: onSuccess with the built message, onError for failed or empty
     * responses, onSkipped for the isFengHaoBen case, onRejected when the server declines.
     */
    public interface SendCallback {
        void onSuccess(DanmakuMsgContent danmakuContent, int flag, int giftId);

        void onError();

        void onSkipped();

        void onRejected();
    }

    /**
     * Runs on the secondary looper; all view work is handed to mainHandler, while slot selection
     * and queue polling happen on this thread under lock.
     */
    public class DisplayHandler extends Handler {
        public DisplayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CommonsSDK.runOnHandler(mainHandler, new Runnable() {
                        @Override
                        public void run() {
                            LayoutInflater inflater = (LayoutInflater)
                                    context.getSystemService(StringFog.decrypt("", ""));
                            int count = config.getSlotCount();
                            // Leaves ready false when there is no container, no positive slot
                            // count or no inflater, so no queued item is ever placed.
                            if (container == null || count <= 0 || inflater == null) {
                                return;
                            }

                            synchronized (lock) {
                                int index = 0;
                                while (index < count) {
                                    ViewGroup view = (ViewGroup) inflater.inflate(R.layout.llhh, container, false);
                                    boolean globalConfigBoolean = config instanceof AnimConfig;
                                    if (globalConfigBoolean) {
                                        // Create the layout parameters of the view
                                        int marginTop = 100; // Set the topMargin to 100
                                        LinearLayout.LayoutParams layoutParams;

                                        layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
                                        layoutParams.setMargins(0, marginTop, 0, 0);
                                        layoutParams.setMarginStart(0);
                                        layoutParams.setMarginEnd(0);
                                        view.setLayoutParams(layoutParams);
                                    }


                                    LinearLayout.LayoutParams globalLayoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
                                    // Each row is added at a fixed 55 dp height and 2000 dp width.
                                    globalLayoutParams.height = DisplayUtils.dpToPx(55.0F);
                                    globalLayoutParams.width = DisplayUtils.dpToPx(2000.0F);
                                    container.addView(view, globalLayoutParams);

                                    // A new slot starts free with no content.
                                    Slot slot = new Slot();
                                    slot.view = view;
                                    slot.content = null;
                                    slot.busy = false;
                                    slots.add(slot);

                                    index++;
                                }
                                ready = true;
                            }
                        }
                    });
                    break;

                // Picks the first free slot under lock, only once ready is set; if none is free
                // the message ends and items stay queued for a later signal.
                case 2:
                    Slot availableSlot = null;
                    synchronized (lock) {
                        if (ready) {
                            for (Slot slot : slots) {
                                if (!slot.busy) {
                                    availableSlot = slot;
                                    break;
                                }
                            }
                        }
                    }
                    if (availableSlot != null) {
                        // The size check is only a shortcut; poll() may still return null, which
                        // the content check covers before a slot is marked busy.
                        if (pending.size() > 0) {
                            DanmakuMsgContent content = null;
                            synchronized (lock) {
                                if ((content = pending.poll()) != null) {
                                    availableSlot.content = content;
                                    availableSlot.busy = true;
                                }
                            }
                            if (content != null) {
                                // The slot is marked busy before the show task runs, so a
                                // following message 2 moves on to the next free slot.
                                mainHandler.post(new DanmakuShowTask(DanmakuManager.this, content, availableSlot));
                            }
                        }
                    }
                    break;
                // msg.obj is an item view whose ViewTag links it to a slot; tag removal and
                // detaching from the slot row both happen on the main handler.
                case 3:
                    final View view = (View) msg.obj;
                    ViewTag tag = null;
                    if (view != null && (tag = (ViewTag) view.getTag()) != null && (tag.slot != null) && tag.slot.view != null) {
                        final ViewTag viewTag = tag;
                        CommonsSDK.runOnHandler(mainHandler, new Runnable() {
                            @Override
                            public void run() {
                                view.setTag(null);
                                viewTag.slot.view.removeView(view);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Display settings; only getSlotCount() is read in this class.
     */
    public static interface DanmakuConfig {
        public int getSlotCount();

        public double getSpeed();

        public double getAlpha();

        public double getOffsetRatio();

        public long getDuration();

        public int getMode();
    }

    /**
     * One row in the container; busy is true while content is assigned to it.
     */
    public static class Slot {
        public ViewGroup view;
        public DanmakuMsgContent content;
        public boolean busy;
    }

    public interface ItemClickListener {
        void onDanmakuClick(DanmakuMsgContent content);
    }

    /**
     * Attached to an item view to link it back to its message and slot, read by clickListener and
     * message 3.
     */
    public static class ViewTag {
        public float offset;
        public DanmakuMsgContent content;
        public Slot slot;
    }

}
