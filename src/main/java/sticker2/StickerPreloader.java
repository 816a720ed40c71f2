/*
 * Preloads sticker resources. requestStickers sends an HTTP request on a worker thread, then
 * decrypts and parses the reply into stickers and calls refreshQueue. refreshQueue sorts URLs into
 * three playlists for CacheManager, rebuilds pendingQueue and posts up to four messages to
 * PreloadHandler on the main looper. Each message takes one sticker off the queue and starts a
 * download through fetchSticker. PreloadCallback posts another message when a task update reports
 * isRetryable, so downloads advance as chains. A delayed message clears the queue after
 * retryDelayMs, and a failed request is retried at most three times.
 */
package sticker2;

import app.settings3.PrefsStore;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.image.ImagePreloader;
import app.text.BuilderUtils;
import app.net3.UserManager;
import app.AppRuntime;
import app.bridge3.AppBridge;
import app.report4.AppUtils;
import app.sign.ParamSigner;
import app.task5.ThreadPools;
import app.util4.Strings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.show.pages.photo.camera.face.StickerBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerPreloader {
    /**
     * Sticker type1 and type codes, resolved once at class initialization. refreshQueue and
     * PreloadHandler compare them against StickerBean.type1 and StickerBean.type.
     */
    public static final String TYPE1_K = Strings.resolve("7527560b6147478000ed5276c1ffa36f","6f70fd11");
    public static final String TYPE1_L = Strings.resolve("3641cc71569318e1d5132912de296775","1325f11d");
    public static final String TYPE1_M = Strings.resolve("8226a81e13ba4b3f9d51bac51af8a98a","63b6d160");
    public static final String TYPE1_N = Strings.resolve("0251e3322cc340461db61b659f633f0d","d7d75ff5");
    public static final String TYPE1_O = Strings.resolve("64b29c9e18ee2ed615e99c8d755b1727","100c7a25");
    public static final String TYPE1_P = Strings.resolve("4dd9c798fbb31f40d12ed886b46c22d7","5b14c6fb");

    public static final String TYPE_Q = Strings.resolve("8506393af390f361f32d9fad008a0b64","0c2d4f53");
    public static final String TYPE_S = Strings.resolve("5acbe28fc58fc97638aafb8867e18530","90a53767");
    public static final String TYPE_T = Strings.resolve("ff6d375ddf3782693d174376f15b6f4c","59316d8c");
    public static final String TYPE_U = Strings.resolve("1ac6fecb635e8b6633c5c21bb2ab116d","e802468d");
    public static final String TYPE_V = Strings.resolve("2d864127cf775ef4312f89354eef04be","ebc50293");
    public static final String TYPE_W = Strings.resolve("3eb6b1a33cdf0aa63c91eb57a9f84be5","d675cfb6");
    public static final String TYPE_G = Strings.resolve("03ec7c09693f3a365ab7c1a4b801bf62","bd527f48");
    public static final String TYPE_H = Strings.resolve("ac073becb6b7745b882a3c66f07a9d0e","329a9541");
    public static final String TYPE_I = Strings.resolve("c0d74c7746a6ec5302a07ec873d4eff8","0e30da93");
    public static final String TYPE1_J = Strings.resolve("988022968dd20b54b082e8e95272c6eb","8f89762e");
    public static final String TYPE_K = Strings.resolve("59b2c8ded29518ba69c45e8762fdbfcf","d2d5f5b0");
    public static final String TYPE_L = Strings.resolve("29ae4948998c8a611ddadb8be0f382e6","42acc95a");

    public static final String PET_TYPE1 = Strings.resolve("93f02b2b77e8a5db5f8cc4ff94022785","bc0eaecf");
    public static final String PET_TYPE = Strings.resolve("6690275eb4d6790bea184c0095cd4508","e3d12b45");

    public static final String USETYPE_O = Strings.resolve("844dd4ade6dd63cbc52da9e92f25204d","1af55c3a");
    public static final String TAG = StickerPreloader.class.getCanonicalName();
    public static final String logTag = TAG;

    /**
     * This is read from AppBridge.api during class initialization, so AppBridge.api must be set
     * before this class is first used. Stickers of this type go into the first playlist and are
     * always fetched when dequeued.
     */
    public static final String defaultType = AppBridge.api.getDefaultStickerType();
    /**
     * Type names prefixed with the app display name. isExcludedType compares a sticker type
     * against all nine, ignoring case.
     */
    public static final String EXCLUDED_TYPE_X = AppBridge.getDisplayName()+Strings.resolve("63b6bfd7b9d23fc43753c313ad6159c9","8b8793ce");
    public static final String EXCLUDED_TYPE_Y = AppBridge.getDisplayName()+Strings.resolve("8a6c0b38d6bf9c62e07a8a22d2039033","0d7540c8");
    public static final String EXCLUDED_TYPE_Z = AppBridge.getDisplayName()+Strings.resolve("b7d48773b182592a10d4a3414a425fef","393a6f4d");
    public static final String EXCLUDED_TYPE_A = AppBridge.getDisplayName()+Strings.resolve("4e86b265a047f0b044804dea0446fd3a","923cddf5");
    public static final String EXCLUDED_TYPE_B = AppBridge.getDisplayName()+Strings.resolve("b6beb93c0e306cf97343d6a1a78f5710","fd0cfdbf");
    public static final String EXCLUDED_TYPE_C = AppBridge.getDisplayName()+Strings.resolve("ddd95f6971cea57ff0e4b4604bde8fb4","eb14089f");
    public static final String EXCLUDED_TYPE_D = AppBridge.getDisplayName()+Strings.resolve("57fa79e97cf635baa534b64fe8aeb91a","b1f4d111");
    public static final String EXCLUDED_TYPE_E = AppBridge.getDisplayName()+Strings.resolve("474e7b06a5a92c584291f1340e875732","b8b048bb");
    public static final String EXCLUDED_TYPE_F = AppBridge.getDisplayName()+Strings.resolve("8bdc3f7fcafc6b7adb8fabb244c4641d","1d173500");

    public static String cacheKey = "";

    /**
     * The latest parsed sticker list. requestStickers replaces it as a whole and addSticker
     * appends to it, both under stickersLock. refreshQueue may remove one entry from it.
     */
    public ArrayList<StickerBean> stickers = null;

    public Object stickersLock = new Object();

    /**
     * Makes requestStickers return at once while a request is in flight. Every callback that can
     * trigger a retry clears this flag before the retry runs.
     */
    public volatile boolean requesting; // 用于标示贴纸请求状态
    /**
     * Counts consecutive failed requests. It is reset to zero only when a response carries a
     * non-empty list together with the success code.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public Context context = null;
    /**
     * Guards pendingQueue, which refreshQueue changes on the response thread and PreloadHandler
     * changes on the main thread.
     */
    public Object queueLock = new Object();
    public PreloadHandler handler = new PreloadHandler();
    /**
     * Null when no preload run is active. refreshQueue only builds a new queue while this is null,
     * and PreloadHandler sets it back to null when the queue empties or the timeout message
     * arrives.
     */
    public ArrayList<StickerBean> pendingQueue = null;
    /**
     * 300 * 1000 = 300000 ms, so a run is force-ended five minutes after refreshQueue starts it,
     * whether or not every download has finished.
     */
    public int retryDelayMs = 300*1000;

    public StickerPreloader() {
    }

    /**
     * Lazy holder: INSTANCE is created the first time Holder is touched, and class initialization
     * makes that thread-safe. instance and InstanceHolder.INSTANCE refer to the same object.
     */
    public static class Holder {
        public static final StickerPreloader INSTANCE = new StickerPreloader();
        public static final StickerPreloader instance = INSTANCE;
    }

    public static class InstanceHolder {
        public static final StickerPreloader INSTANCE = Holder.INSTANCE;
    }

    public static StickerPreloader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 强制刷新队列
     */
    public static void refreshQueue(StickerPreloader manager) {
        if (manager.stickers != null) {
            synchronized (manager.queueLock) {
                // 如果正在预加载，则不刷新队列
                if (manager.pendingQueue != null) {
                    return;
                }
            }

            ArrayList<StickerBean> stickers = manager.stickers;
            if (stickers != null) { // 只处理首个 type = V 且 type1 = O 的贴纸，并将其移出列表
                Iterator<StickerBean> iterator = stickers.iterator();
                while (iterator.hasNext()) {
                    StickerBean s = iterator.next();
                    if (TextUtils.equals(s.type, StickerPreloader.TYPE_V)
                            && TextUtils.equals(s.type1, StickerPreloader.TYPE1_O)) {
                        // The matching sticker is fetched only for a logged-in user, but it is
                        // removed from the list either way, so a later refresh never sees it
                        // again.
                        if (UserManager.instance.get().isLoggedIn()) {
                            manager.fetchSticker(s, Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98","4022c1aa"), new PreloadCallback(manager.handler));
                        }
                        iterator.remove();
                        break;
                    }
                }
            }
            // Sorts URLs into three playlists that are registered with CacheManager under separate
            // keys. Branch order matters: a sticker of the default or an excluded type lands in
            // the first list even if a later test would also match. The last two branches add no
            // URL to any playlist and only hand petUrl images to ImagePreloader, and only when
            // needPreload is 1.
            ArrayList<String> playlist = new ArrayList<>();
            ArrayList<String> playlistSticker = new ArrayList<>();
            ArrayList<String> playlistBeauty = new ArrayList<>();
            Iterator<StickerBean> iter = manager.stickers.iterator();
            StickerBean s;
            while(iter.hasNext()) {
                s = iter.next();
                if (s.type.equals(StickerPreloader.TYPE_Q) || s.type.equals(StickerPreloader.defaultType) || isExcludedType(s)) {
                    playlist.add(s.url);
                } else if (s.type.equals(StickerPreloader.TYPE_W)) {
                    playlistBeauty.add(s.url);
                } else if (s.type.equals(StickerPreloader.TYPE_T) || s.type1.equals(StickerPreloader.TYPE1_M) || s.type1.equals(StickerPreloader.TYPE1_L) || s.type.equals(StickerPreloader.TYPE_U) || s.type.equals(StickerPreloader.TYPE_V) || (s.type1.equals(StickerPreloader.TYPE1_N) && !isExcludedType(s))) {
                    playlistSticker.add(s.url);
                } else if (TYPE1_J.equals(s.type1) && (TYPE_K.equals(s.type) || TYPE_L.equals(s.type)) && s.needPreload == 1) {
                    if (s.petUrl != null && s.petUrl.size() > 0) {
                        ImagePreloader.InstanceHolder.INSTANCE.preloadImages(s.petUrl);
                    }
                    // 宠物道具贴纸
                }else if(PET_TYPE1.equals(s.type1)  && StickerPreloader.PET_TYPE.equals(s.type) && s.needPreload == 1){
                    if(s.petUrl != null && s.petUrl.size() >0){
                        ImagePreloader.InstanceHolder.INSTANCE.preloadImages(s.petUrl);
                    }
                }
            }

            CacheManager.mapUrlsToKey(Strings.resolve("0a568aa4f518656f1fee9fe9c86f0096","1b645652"), playlist);
            CacheManager.mapUrlsToKey(Strings.resolve("af8fb9a5fa28166b266cbd8f06d700b3","04942610"), playlistSticker);
            CacheManager.mapUrlsToKey(Strings.resolve("10d4138fa64407aef7c97a9406614932","e205622f"), playlistBeauty);
            synchronized (manager.queueLock) {
                // 重建待下载队列
                manager.pendingQueue = new ArrayList<>();
                for (StickerBean sticker : manager.stickers) {
                    // 是否可预加载
                    boolean needPreload = sticker.needPreload == 1 || manager.isPetSticker(sticker);
                    if (!needPreload) {
                        continue;
                    }

                    // 是否有用途标记
                    boolean hasUseType = false;
                    String usetype = sticker.usetype;
                    if (!TextUtils.isEmpty(usetype) && (usetype.equals(StickerPreloader.USETYPE_O) || usetype.equals(StickerPreloader.TYPE_T))) {
                        hasUseType = true;
                    }
                    if (!hasUseType) {
                        continue;
                    }

                    // 跳过 type = S 的贴纸及空链接
                    if (TextUtils.equals(sticker.type, StickerPreloader.TYPE_S) || TextUtils.isEmpty(sticker.url)) {
                        continue;
                    }
                    // 跳过 type1 = O 的贴纸
                    if (TextUtils.equals(sticker.type1, StickerPreloader.TYPE1_O)) {
                        continue;
                    }
                    // 宠物道具贴纸优先
                    if(manager.isPetSticker(sticker)){
                        // Inserting at index 0 puts pet stickers ahead of all others, and several
                        // pet stickers end up in reverse list order.
                        manager.pendingQueue.add(0, sticker);
                        continue;
                    }
                    // 加入待下载队列
                    manager.pendingQueue.add(sticker);
                }

                if (!manager.pendingQueue.isEmpty()) {
                    // 最多同时启动 4 个下载
                    int dlQueue = manager.pendingQueue.size();
                    // Each message starts one download chain. For example, 10 queued stickers give
                    // four messages and 2 queued stickers give two; the remaining stickers are
                    // taken as the chains advance.
                    for (int i = 0; i < 4 && i < dlQueue; i++) {
                        manager.handler.sendEmptyMessage(1);
                    }

                    // 一定时间后，而不论全部预加载是否完成，都必须清空待下载队列，开放新贴纸预加载
                    // 但前提必须队列不为空，防止重复发送消息
                    manager.handler.sendEmptyMessageDelayed(2, manager.retryDelayMs);
                } else {
                    // 队列为空，无需预加载
                    manager.pendingQueue = null;
                }
            }
        }
    }

    /**
     * 请求失败的处理，最多重试 3 次
     */
    public static void retryRequest(StickerPreloader manager, HttpMsg msg) {
        if (manager.retryCount.incrementAndGet() <= 3) {
            manager.requestStickers(msg);
        }
    }

    /**
     * 预加载贴纸处理Handler
     */
    public class PreloadHandler extends Handler {
        public PreloadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 取出队首贴纸并下载
                case 1:
                    StickerBean sticker;
                    synchronized (queueLock) {
                        // An empty queue ends the run by setting it to null, which lets the next
                        // refreshQueue build a new one. Chains still running then find null here
                        // and stop.
                        if (pendingQueue == null || pendingQueue.isEmpty()) {
                            pendingQueue = null;
                            return;
                        }

                        sticker = pendingQueue.remove(0);
                    }
                    // Pet stickers and stickers of the default or an excluded type are always
                    // fetched. Other stickers are fetched only for the listed type combinations.
                    // Type1 P with type G, or any unmatched sticker, starts no download, so that
                    // chain posts no further message.
                    if (sticker != null) {
                        if (isPetSticker(sticker)){
                            fetchSticker(sticker, Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98","4022c1aa"), new PreloadCallback(handler));
                        }else  if (!sticker.type.equals(defaultType) && !isExcludedType(sticker)) {
                            if (sticker.type.equals(StickerPreloader.TYPE_W)) {
                                fetchSticker(sticker, Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98","4022c1aa"), new PreloadCallback(handler));
                            } else if (sticker.type.equals(StickerPreloader.TYPE_T)
                                    || sticker.type1.equals(StickerPreloader.TYPE1_M)
                                    || sticker.type.equals(StickerPreloader.TYPE_U) || sticker.type.equals(StickerPreloader.TYPE_V) || sticker.type1.equals(StickerPreloader.TYPE1_L)
                                    || (sticker.type1.equals(StickerPreloader.TYPE1_K) && sticker.type.equals(StickerPreloader.TYPE_I))
                                    || (sticker.type1.equals(StickerPreloader.TYPE1_N) && !isExcludedType(sticker))
                                    ) {
                                fetchSticker(sticker, Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98","4022c1aa"), new PreloadCallback(handler));
                            } else if (TextUtils.equals(sticker.type1, StickerPreloader.TYPE1_P) && TextUtils.equals(sticker.type, StickerPreloader.TYPE_G)) {
                            }
                        } else {
                            fetchSticker(sticker, Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98","4022c1aa"), new PreloadCallback(handler));
                        }
                    }
                    break;
                // 强制结束预加载
                case 2:
                    // Logs the remaining queue size, then drops the queue so a new run can start
                    // even while downloads are still in flight.
                    synchronized (queueLock) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(Strings.resolve("31270d34dc88dd70b818d88514e478f7","9d493784")).append(pendingQueue != null ? pendingQueue.size() : Strings.resolve("4b0ec6faee860b29c7cb505714b5679c","03bb988b"));
                        AppUtils.logError(sb.toString());
                        if (pendingQueue != null) {
                            // 清空预加载队列
                            pendingQueue.clear();
                            pendingQueue = null;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Holds the handler only through a WeakReference; once that reference is cleared, task updates
     * post nothing.
     */
    public static class PreloadCallback implements DownloadListener2 {
        public WeakReference<Handler> handlerRef;

        public PreloadCallback(Handler Handler) {
            this.handlerRef =  new WeakReference<>(Handler);
        }

        @Override
        public void onTaskUpdated(DownloadTask task) {
            // Updates without a task or a URL are ignored.
            if (task != null && !TextUtils.isEmpty(task.url)) {
                if (task.isRetryable()) { // 发消息让队列继续下载下一个贴纸，用于实现串行的预下载功能
                    if (handlerRef != null && handlerRef.get() != null) {
                        handlerRef.get().sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * 判断贴纸类型是否属于 EXCLUDED_TYPE_X ~ EXCLUDED_TYPE_F 之一
     */
    public static boolean isExcludedType(StickerBean sticker) {
        return (sticker != null && sticker.type != null && (sticker.type.equalsIgnoreCase(EXCLUDED_TYPE_X) || sticker.type.equalsIgnoreCase(EXCLUDED_TYPE_Y) || sticker.type.equalsIgnoreCase(StickerPreloader.EXCLUDED_TYPE_Z)
                || sticker.type.equalsIgnoreCase(EXCLUDED_TYPE_A) || sticker.type.equalsIgnoreCase(EXCLUDED_TYPE_B) || sticker.type.equalsIgnoreCase(EXCLUDED_TYPE_C) || sticker.type.equalsIgnoreCase(EXCLUDED_TYPE_D) || sticker.type.equalsIgnoreCase(EXCLUDED_TYPE_E) || sticker.type.equalsIgnoreCase(EXCLUDED_TYPE_F)));
    }

    /**
     * Downloads a single URL outside the queue using the shared note. Its listener only logs
     * retryable and finished states and posts no queue message.
     */
    public void preloadUrl(final String url) {
        if (!TextUtils.isEmpty(url)) {
            StickerBean sticker = new StickerBean();
            sticker.url = url;
            sticker.needPreload = 1;
            fetchSticker(sticker, Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98","4022c1aa"), new DownloadListener2() {
                @Override
                public void onTaskUpdated(DownloadTask task) {
                    if (task == null) {
                        return;
                    }

                    if (task.isRetryable()) {
                        BuilderUtils.appendAndLog(new StringBuilder().append(Strings.resolve("", "")), task.url, TAG);
                    } else if (task.isDone()) {
                        androidx.appcompat.widget.c_2.A(new StringBuilder().append(Strings.resolve("2c96a5b7ef1e275e037fcf8b5938e22a","837a7968")).append(task.url).append(Strings.resolve("a2a0f11bde4b35fc0aaaff37ec420f91","3106b921")), task.retryCount, TAG);
                    }
                }
            });
        }
    }

    /**
     * 以固定参数下载贴纸
     *
     * @param sticker
     */
    public final void loadSticker(final StickerBean sticker, final DownloadListener2 callback) {
        DownloadInfo.Builder builder = new DownloadInfo.Builder(sticker.url);
        builder.notes = Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98","4022c1aa");
        builder.description = sticker.id;
        builder.resumable = true;
        builder.visible = true;
        builder.deleted = true;
        builder.priority = 1;

        DownloadInfo downloadInfo = new DownloadInfo(builder);

        CacheManager.getInstance().requestDownloadListened(downloadInfo, callback);
    }

    /**
     * 根据需要预加载的贴纸类型，选择合适的方式
     *
     * @param sticker
     */
    public final void fetchSticker(final StickerBean sticker, final String note, final DownloadListener2 callback) {
        int priority = 1;
        if (isPetSticker(sticker)){
            priority = 3;
        }
        boolean resumable = true;
        boolean visible = true;
        boolean deleted = false;

        DownloadInfo.Builder builder = new DownloadInfo.Builder(sticker.url);
        builder.notes = note;
        builder.description = sticker.id;
        builder.resumable = resumable;
        builder.visible = visible;
        builder.deleted = deleted;
        builder.priority = priority;
        // When note passes this reference check, resumable and visible take the value of
        // AppBridge.isBlocked() instead of true, while deleted stays false.
        if (note == Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98","4022c1aa")) {
            builder.resumable = AppBridge.isBlocked();
            builder.visible = AppBridge.isBlocked();
        }

        DownloadInfo downloadInfo = new DownloadInfo(builder);

        CacheManager.getInstance().requestDownloadListened(downloadInfo, callback);
    }

    /**
     * 根据url找到指定的贴纸
     */
    public StickerBean findByUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        synchronized (stickersLock) {
            if (stickers != null && stickers.size() > 0) {
                for (StickerBean sticker : stickers) {
                    if (url.equals(sticker.url)) {
                        return sticker;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 贴纸预加载功能是否启用
     */
    public boolean isEnabled() {
        return AppBridge.api.isStickerPreloadEnabled();
    }

    /**
     * 根据type type1 判断宠物道具贴纸
     */
    public final boolean isPetSticker(StickerBean sticker) {
        return TextUtils.equals(sticker.type1, TYPE1_P) && TextUtils.equals(sticker.type, TYPE_H);
    }

    /* 请求贴纸配置源，并更新下载队列 */
    public final void requestStickers(final HttpMsg msg) {
        if (requesting) {
            return;
        }
        if (msg == null) {
            return;
        }
        requesting = true;
        msg.setCallback(new HttpMsg.RequestCallback() {
            @Override
            public void onResponse(int requestId, HashMap<String, String> heads,
                          int statusCode, String body, int contentSize) {
                boolean success = false;
                if(!TextUtils.isEmpty(body)){
                    // The body is decrypted with the key carried on msg before JSON parsing. Any
                    // exception during decryption or parsing leaves success false and triggers a
                    // retry.
                    body = ParamSigner.decryptPayload(body, msg.cryptKey);
                    try{
                        JSONArray array;
                        JSONObject object = new JSONObject(body);
                        array = object.getJSONArray(Strings.resolve("0635ce87f057976a0cf0f2eb79d4e6ff","9cb70b2f"));
                        // The list is replaced only when this integer field equals 200 and the
                        // array is non-empty. An empty array counts as a failure and is retried.
                        if(object.optInt(Strings.resolve("699632a78d96bc70d46a407dc3493e6e","956e3069")) ==200){
                            if (array != null && array.length() > 0) {
                                retryCount.set(0);
                                ArrayList<StickerBean> stickerlist = new ArrayList();
                                JSONObject jsonObject;
                                StickerBean sticker;
                                for (int i = 0; i <array.length() ; i++) {
                                    jsonObject = array.getJSONObject(i);
                                    sticker = StickerBean.parse(jsonObject);
                                    if(sticker != null){
                                        stickerlist.add(sticker);
                                    }
                                    // Each pet sticker overwrites CacheManager.cacheDir and the
                                    // stored pet URL, so the last pet sticker in the array wins.
                                    if(sticker != null && isPetSticker(sticker)){
                                        CacheManager.cacheDir = sticker.url;
                                        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                                        prefs.putString(PrefsStore.KEY_PET_URL,sticker.url);
                                    }
                                }
                                // Replacing the list and rebuilding the queue in one stickersLock
                                // hold keeps findByUrl from seeing the new list before
                                // refreshQueue has removed its one entry.
                                synchronized (stickersLock) {
                                    stickers = stickerlist;
                                    refreshQueue(StickerPreloader.this);
                                    success = true;
                                }
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // The flag is cleared before retryRequest so that the retry is not rejected by the
                // requesting check.
                requesting = false;

                // 如果拉取失败则重试之
                if (!success) {
                    retryRequest(StickerPreloader.this, msg);
                }
            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onError(Exception e) {
                // Network errors and socket timeouts take the same path: clear the flag, then
                // retry up to the limit.
                requesting = false;
                retryRequest(StickerPreloader.this, msg);

            }

            @Override
            public void onSocketTimeOut(Exception e) {
                requesting = false;
                retryRequest(StickerPreloader.this, msg);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }
        });
        // 在后台线程发起请求
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                HttpManager.getInstance().request(msg);
            }
        });
    }

    /**
     * Synchronized on the instance, so two concurrent calls cannot both pass findByUrl and add the
     * same URL twice.
     */
    public synchronized void addSticker(String url, String note, DownloadListener2 callback, String type) {
        try {
            // 移除该链接的缓存记录
            CacheManager.getInstance().pathMap.remove(url);

            StickerBean sticker = new StickerBean();
            sticker.url = url;
            sticker.id = "";
            sticker.type = type;

            // The sticker is recorded only if no listed sticker has this URL. The new bean has an
            // empty id and no type1.
            if (findByUrl(url) == null) {
                Strings.resolve("c66dc2a99d25136fd9ddfe700d52ce98", "4022c1aa");
                Strings.resolve("40c060f2f089ccaeecba73ca0c81145b", "d21c6dff");
                synchronized (stickersLock) {
                    if (stickers == null) {
                        stickers = new ArrayList<>();
                    }
                    stickers.add(sticker);
                }
            }

            // Type S uses loadSticker's fixed settings; any other type goes through fetchSticker
            // with the caller's note.
            if (TYPE_S.equals(type)) {
                loadSticker(sticker, callback);
            } else {
                // 其他方式下载
                fetchSticker(sticker, note, callback);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller is not told of the failure.
            e.printStackTrace();
        }
    }
}
