/*
 * Drives a hand-drawn gift panel: a strip of gift templates, a drawing editor (HandGiftView), a
 * running count and price line, and a centered toast. Templates come from loadGiftsFromPath, which
 * pairs sketches parsed from one JSON file with image files in the same cached directory;
 * showGiftList turns them into tappable rows. A tap fetches or reuses the selected product's
 * bitmap and calls startPreviewDownload, whose render callbacks post to mainHandler and call
 * refreshPrice. refreshPrice redraws the buttons, bottom panel and price text, stores currentCount
 * and, when the host's player is paused, forwards the count. The editor, views and flag maps are
 * shared state that only the main thread should touch.
 */
package com.valnelor.video.chat.gift_v2.hand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;

import app.util2.ChatUtils;

import app.chat.send.ErrorHandler;
import app.gift2.HandGiftView;
import app.gift2.HandHelper;
import app.gift2.RenderState;

import app.gift3.PlaybackNotifier;

import app.gift.anim.LookupUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.chat.model.Product;

import app.download3.CacheManager;

import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import app.handgift.HandGiftHost;
import app.gift2.hand.PendingEntry;
import app.gift2.hand.GiftImageCallback;
import app.gift2.hand.HandGiftCloseClick;
import app.gift2.hand.HandGiftPanelClick;
import app.gift2.hand.HandGiftSendClick;
import app.gift2.hand.HandGiftImageListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sketch.Sketch;
import app.sketch.SketchRenderer;

import app.assets.ResourceHelper;

import app.util8.ToastCompat;

import app.format.TextHelper;
import app.format2.UiHelper;
import app.net6.CenteredImageSpan;
import app.config10.RemoteConfig;
import app.AppRuntime;
import app.fragment.HandGiftHostAdapter;
import evrinix.GiftLog;

/**
 * Registered as a lifecycle observer so destroy runs on ON_DESTROY, and as the editor's callback
 * so edits reach onEditorChanged.
 */
public class HandGiftBusiness implements LifecycleObserver, HandHelper.EditorCallback {

    public static final String logTag = StringDecoder.decode("", "");
    public static final String hintKey = StringDecoder.decode("", "");

    /**
     * Marker looked up in the formatted price text to place the coin image span.
     */
    public static final String priceSpanKey;

    /**
     * Read once from ChatUtils.getMaxImageSize and shown as the second number in the price text.
     */
    public static final int defaultValue;

    /**
     * Limit passed with each count to the host's applyGift.
     */
    public static final int maxQuantity;

    public static boolean enabled;

    /**
     * Product whose unit price refreshPrice multiplies by the count; while it is null the price
     * part keeps its default string.
     */
    public Product priceSource;

    public HandGiftHost giftHost;

    /**
     * Count from the most recent refreshPrice call.
     */
    public int currentCount;

    public Context context = AppRuntime.getContext();

    public List<PendingEntry> gifts = null;

    public boolean showing = false;

    /**
     * Bound to the main looper so render callbacks and the toast-expiry task can update views and
     * maps from any thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (message.what == 101 && message.obj instanceof PreviewPayload) {
                showPreview(null, null);
            } else {
                if (message.what == 102 && message.obj instanceof ErrorPayload) {
                    throw null;
                }
            }
        }
    };

    /**
     * Toast text mapped to TRUE while that toast is live; showToast uses it to drop repeats for
     * about two seconds.
     */
    public Map<String, Boolean> toastShown = new HashMap<>();
    /**
     * Product id mapped to TRUE while its bitmap is being downloaded for a template tap.
     */
    public final Map<String, Boolean> downloadingFlags = new HashMap<>();
    public final Map<String, Boolean> selectedFlags = new HashMap<>();

    /**
     * Product bitmaps keyed by brand; a hit lets a template tap skip the download.
     */
    public final Map<String, Bitmap> bitmapCache = new HashMap<>();

    public View rootView;
    public HandGiftView editorView;

    public ServerImageView tipView;
    public View giftListContainer;
    public View bottomPanel;
    public View hintView;
    public View sendButton;
    public TextView priceText;
    public View minusButton;
    public View plusButton;

    /**
     * Holds one inflated row per template; showGiftList fills it only while it is empty.
     */
    public LinearLayout giftContainer;

    static {
        StringDecoder.decode("", "");
        priceSpanKey = StringDecoder.decode("", "");
        defaultValue = ChatUtils.getMaxImageSize();
        int configured = RemoteConfig.getInt(
                LookupUtil.lookup("", ""),
                LookupUtil.lookup("", ""),
                10);
        // Remote value kept only within 1..100, else 10: 50 stays 50, while 0 or 150 both become
        // 10.
        maxQuantity = configured >= 1 && configured <= 100 ? configured : 10;
        enabled = true;
    }

    /**
     * Binds the panel's views and starts the editor on an empty sketch; both count buttons start
     * disabled until refreshPrice sees a count above zero.
     */
    public HandGiftBusiness(final View root) {
        super();
        this.rootView = root;
        if (root != null) {
            this.editorView = root.findViewById(R.id.ccnnii);
            this.tipView = root.findViewById(R.id.ccnntt);
            this.giftListContainer = root.findViewById(R.id.ccnnss);
            this.bottomPanel = root.findViewById(R.id.ccnnuu);
            this.hintView = root.findViewById(R.id.ccnnmm);
            this.sendButton = root.findViewById(R.id.ccnnjj);
            this.priceText = root.findViewById(R.id.ccnnkk);
            this.sendButton.setOnClickListener(new HandGiftPanelClick(this));
            this.minusButton = root.findViewById(R.id.ccnnnn);
            this.minusButton.setEnabled(false);
            this.minusButton.setOnClickListener(new HandGiftSendClick(this));
            this.plusButton = root.findViewById(R.id.ccnnll);
            this.plusButton.setEnabled(false);
            this.plusButton.setOnClickListener(new HandGiftCloseClick(this));
            this.giftContainer = root.findViewById(R.id.ccnnqq);
        }
        // Editor listener is set last, so the initial empty sketch does not report back through
        // onEditorChanged.
        this.editorView.setGiftData(new Sketch(ChatUtils.getMaxImageSize()), false);
        this.editorView.setMode(2);
        this.editorView.setEditorListener(this);
    }

    /**
     * Point count of the editor's current sketch, or 0 when it holds none.
     */
    public int getCount() {
        Sketch giftData = this.editorView.getGiftData();
        if (giftData != null) {
            return giftData.pointCount;
        }
        return 0;
    }

    /**
     * Any dirty edit discards the drawing by swapping in a blank sketch; the bitmap is kept
     * because false is passed.
     */
    @Override
    public void onEditorChanged(boolean dirty) {
        if (dirty) {
            resetEditor(false);
        }
    }

    /**
     * Called by the lifecycle on ON_DESTROY; resets the editor view when it exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        this.mainHandler.removeCallbacks((Runnable) null);
        HandGiftView handView = this.editorView;
        if (handView != null) {
            handView.resetState();
        }
    }

    /**
     * Replaces the editor's sketch with a blank one sized by ChatUtils.getMaxImageSize; with
     * hasContent true it also clears the bitmap before redrawing.
     */
    public final void resetEditor(boolean hasContent) {
        GiftLog.debug(logTag, StringDecoder.decode("", ""));
        Sketch sketch = new Sketch(ChatUtils.getMaxImageSize());
        this.editorView.setGiftData(sketch, false);
        if (hasContent) {
            this.editorView.setGiftBitmap(null, ChatUtils.getPoolSize(), true);
        }
        this.editorView.refreshGift();
        GiftLog.debug(logTag, StringDecoder.decode("", ""));
    }

    /**
     * Starts a blank sketch tagged with the product's brand and shows the given bitmap; both
     * arguments are dereferenced, so neither may be null.
     */
    public final void showPreview(@NonNull Product product, @NonNull Bitmap bitmap) {
        Sketch g = new Sketch(ChatUtils.getMaxImageSize());
        g.tag = product.brand;
        editorView.setGiftData(g, true);
        editorView.setGiftBitmap(bitmap, ChatUtils.getPoolSize(), false);
    }

    /**
     * Loads the template bitmap, sets pen size and point cap on the sketch, then asks the editor
     * to render it, with callbacks that hide the bottom panel on start and update the count as
     * points are drawn.
     */
    public final void startPreviewDownload(@NonNull Sketch gift, Bitmap customBitmap) {
        this.editorView.setGiftBitmap(customBitmap, ChatUtils.getPoolSize(), false);
        int value = RemoteConfig.getInt(
                LookupUtil.lookup("", ""),
                LookupUtil.lookup("", ""),
                33);
        // Pen size from remote config is kept only within 16..100, else 33: 10 becomes 33 and 40
        // stays 40.
        gift.penSize = value >= 16 && value <= 100 ? value : 33;

        int value2 = ChatUtils.getMaxImageSize();
        // Point cap is clamped to 1..1000: 0 becomes 1, 2500 becomes 1000, 300 stays 300.
        int maxPointCount = value2 < 1 ? 1 : (value2 > 1000 ? 1000 : value2);
        gift.maxPoints = maxPointCount;
        this.editorView.setGiftData(gift, true);
        this.editorView.prepareGiftRender(
                gift.penSize,
                0,
                new RenderState.RenderCallback() {
                    @Override
                    public void onStart(RenderState state) {
                        // Hides tip and bottom panel on the main thread once rendering starts.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setBottomVisibility(8);
                            }
                        });
                        GiftLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onEnd(RenderState state) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On finish the real point count is used with flag false, so a
                                // render that drew nothing shows the bottom panel again.
                                refreshPrice(HandGiftBusiness.this, getCount(), false);
                            }
                        });
                        GiftLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }

                    @Override
                    public void onProgress(RenderState state, int frameNumber, int pointCount) {
                        // Count shown is frameNumber + 1 capped at pointCount: frame 4 of a
                        // 3-point sketch gives 3, frame 1 gives 2.
                        final int loopCount = frameNumber + 1 <= pointCount ? frameNumber + 1 : pointCount;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                GiftLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                // Flag true keeps the bottom panel hidden during progress even
                                // when the count is zero.
                                refreshPrice(HandGiftBusiness.this, loopCount, true);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Marks only the first key in iteration order as FALSE; other keys keep their values.
     */
    public final void resetDownloadingFlag() {
        Iterator<String> it = this.downloadingFlags.keySet().iterator();
        if (it.hasNext()) {
            this.downloadingFlags.put(it.next(), Boolean.FALSE);
        }
    }

    /**
     * Same as resetDownloadingFlag, applied to the selected-flag map.
     */
    public final void resetSelectedFlag() {
        Iterator<String> it = this.selectedFlags.keySet().iterator();
        if (it.hasNext()) {
            this.selectedFlags.put(it.next(), Boolean.FALSE);
        }
    }

    /**
     * Builds the template strip once: it does nothing while the container already has rows, and a
     * null or empty list hides the strip.
     */
    public final void showGiftList(List<PendingEntry> gifList) {
        LinearLayout container = this.giftContainer;
        if (container != null && container.getChildCount() <= 0 && this.giftListContainer != null) {
            if (gifList != null && !gifList.isEmpty()) {
                // Kept so the list stays reachable after the rows are built.
                this.gifts = gifList;
                int size = gifList.size();
                this.giftListContainer.setVisibility(0);
                this.giftContainer.removeAllViews();
                // One row per entry, each tagged with its PendingEntry so the shared click handler
                // can read it back.
                for (int index = 0; index < size; index++) {
                    PendingEntry entry = gifList.get(index);
                    View view = LayoutInflater.from(
                            this.giftContainer.getContext())
                            .inflate(R.layout.aaiigg, this.giftContainer, false);
                    view.setTag(entry);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                            PendingEntry pendingEntry;
                            if (view2.getTag() instanceof PendingEntry) {
                                pendingEntry = (PendingEntry) view2.getTag();
                                HandGiftBusiness business = HandGiftBusiness.this;
                                // Taps are ignored until a host is attached, since the selected
                                // product comes from the host's player.
                                if (business.giftHost != null) {
                                    HandGiftView handView = business.editorView;
                                    if (handView != null) {
                                        SketchRenderer renderer = handView.canvasHolder;
                                        // Ignore taps while the canvas cannot be used
                                        if (renderer != null && renderer.isInvalidSize()) {
                                            return;
                                        }
                                    }
                                    // Product is used only if the host's current player is itself
                                    // a Product; otherwise, or with no sketch, the tap does
                                    // nothing.
                                    Sketch sketch = pendingEntry.layout;
                                    PlaybackNotifier.Player player = ((HandGiftHostAdapter) business.giftHost).owner.player;
                                    Product selectedProduct = null;
                                    if (player instanceof Product) {
                                        selectedProduct = (Product) player;
                                    }
                                    if (selectedProduct != null && sketch != null) {
                                        // These fields are set on the entry's own sketch, so they
                                        // carry into every later tap on this row.
                                        sketch.closed = true;
                                        sketch.title = pendingEntry.tag;
                                        business.resetDownloadingFlag();
                                        // The cache is keyed by brand, while the downloading flag
                                        // below is keyed by product id.
                                        Bitmap cachedBitmap = business.bitmapCache.get(selectedProduct.brand);
                                        if (cachedBitmap != null) {
                                            sketch.tag = selectedProduct.brand;
                                            // A clone is passed, so pen size and point cap set by
                                            // startPreviewDownload land on the clone and not on
                                            // the entry's sketch.
                                            business.startPreviewDownload(sketch.clone(), cachedBitmap);
                                        } else {
                                            business.resetDownloadingFlag();
                                            // All flags are reset, then this product id is marked
                                            // as downloading before the request starts.
                                            business.downloadingFlags.put(selectedProduct.id, Boolean.TRUE);
                                            String brand = selectedProduct.brand;
                                            GiftImageCallback callback = new GiftImageCallback(business, selectedProduct, sketch);
                                            // The download result goes to HandGiftImageListener
                                            // with a callback that holds this business, the
                                            // product and the template sketch.
                                            CommonsSDK.downloadBitmap(brand, new HandGiftImageListener(business, brand, callback));
                                        }
                                    }
                                }
                            } else {
                                GiftLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        }
                    });
                    ((LabelImageView) view.findViewById(R.id.ccnnvv))
                            .loadWithCallback(entry.key, 0, null);
                    // Row is added after its image load starts, in list order, so strip order
                    // matches the list.
                    this.giftContainer.addView(view);
                }
                return;
            }
            // Reached only for a null or empty list while the container is empty; 8 is View.GONE.
            this.giftListContainer.setVisibility(8);
        }
    }

    /**
     * Reads the whole file as text, parses a JSON object and keeps each array element that
     * fromJson accepts and that has at least one stroke; on failure it returns the sketches
     * collected so far.
     */
    public static List<Sketch> parseGiftFile(File file) {
        ArrayList<Sketch> s = new ArrayList<>();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Buffer sized by available(); if read returns fewer bytes the file is skipped and the
            // list stays empty.
            int available = in.available();
            byte[] bArr = new byte[available];
            if (in.read(bArr) == available) {
                String content = new String(bArr);
                GiftLog.debug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + content);
                // optJSONArray gives null for a missing or non-array key, which leaves the list
                // empty instead of throwing.
                JSONArray array = new JSONObject(content).optJSONArray(StringDecoder.decode("", ""));
                if (array != null) {
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject optJSONObject = array.optJSONObject(i);
                        if (null != optJSONObject) {
                            Sketch r = new Sketch();
                            if (r.fromJson(optJSONObject) && r.strokes.size() > 0) {
                                s.add(r);
                            }
                        }
                    }
                }
            }
        } catch (IOException | JSONException e) {
            GiftLog.error(StringDecoder.decode("", ""), e);
        } finally {
            // Stream is closed on every path; a close failure is only logged.
            if (null != in) {
                try {
                    in.close();
                } catch (Exception e) {
                    GiftLog.error(StringDecoder.decode("", ""), e);
                }
            }
        }
        return s;
    }

    /**
     * Resolves the path through CacheManager to a directory, then pairs sketches with image files
     * by the name prefix before a separator; sketches without a matching image are dropped, and
     * any exception returns the entries built so far.
     */
    public static List<PendingEntry> loadGiftsFromPath(String path) {
        ArrayList<PendingEntry> gifList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(path)) {
                CacheManager instance = CacheManager.Holder.instance;
                // Empty or null paths skip the lookup and yield an empty list.
                String cached = instance.getOrFetchPath(path, StringDecoder.decode("", ""), "", false);
                if (!TextUtils.isEmpty(cached) && instance.hasContent(cached)) {
                    File record = new File(cached);
                    if (record.isDirectory()) {
                        File[] files = record.listFiles();
                        if (null != files && files.length > 0) {
                            GiftLog.debug(StringDecoder.decode("", ""), files.toString());
                            HashMap<String, String> map = new HashMap<>(files.length);
                            List<Sketch> sketches = null;
                            for (int i = 0; i < files.length; ++i) {
                                File file = files[i];
                                if (file != null && file.isFile()) {
                                    String name = file.getName();
                                    // Each file ending in this suffix replaces the sketches from
                                    // the previous one, so with several such files only the last
                                    // listed is used.
                                    if (name.endsWith(StringDecoder.decode("", ""))) {
                                        sketches = parseGiftFile(file);
                                    }
                                    if (name.endsWith(StringDecoder.decode("", ""))) {
                                        // Key is the name before the first separator: a name of
                                        // the form "a.b" keys on "a", and the stored value is the
                                        // path with a fixed prefix prepended.
                                        String preKey = name.split(StringDecoder.decode("", ""))[0];
                                        String filePath = StringDecoder.decode("", "") +
                                                file.getPath();
                                        map.put(preKey, filePath);
                                    }
                                }
                            }
                            if (null != sketches && !sketches.isEmpty()) {
                                for (int i = 0; i < sketches.size(); ++i) {
                                    Sketch sketch = sketches.get(i);
                                    String tag = sketch.tag;
                                    // The same split is applied to the sketch tag, so a tag and a
                                    // file name that share their leading part pair up.
                                    String preKey = tag.split(StringDecoder.decode("", ""))[0];
                                    String filePath = map.get(preKey);
                                    if (!TextUtils.isEmpty(filePath)) {
                                        // Same 1..1000 clamp as in startPreviewDownload, applied
                                        // when the entry is built.
                                        int maxPoints = ChatUtils.getMaxImageSize();
                                        if (maxPoints < 1) {
                                            maxPoints = 1;
                                        } else if (maxPoints > 1000) {
                                            maxPoints = 1000;
                                        }
                                        sketch.maxPoints = maxPoints;
                                        PendingEntry entry = new PendingEntry(sketch, filePath, preKey);
                                        gifList.add(entry);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            GiftLog.error(StringDecoder.decode("", ""), e);
        }
        return gifList;
    }

    /**
     * Static so render callbacks can pass the instance explicitly; it updates the buttons and
     * bottom panel, rebuilds the price line, forwards the count to a paused host player and
     * records it as currentCount.
     */
    public static void refreshPrice(HandGiftBusiness handGiftBusiness, int count, boolean flag) {
        boolean boo = 0 < count;
        // Panel is visible (0) only for a count of zero outside progress; any positive count or
        // any progress call hides it (8).
        handGiftBusiness.setBottomVisibility(!flag && count == 0 ? 0 : 8);
        // Both buttons are enabled only for a positive count.
        handGiftBusiness.minusButton.setEnabled(boo);
        handGiftBusiness.plusButton.setEnabled(boo);
        int instance = HandGiftBusiness.defaultValue;
        if (null != handGiftBusiness.priceText) {
            String price2 = StringDecoder.decode("", "");
            Product tmp = handGiftBusiness.priceSource;
            if (null != tmp) {
                // Price is the product's integer price times the count: price "5" and count 3 give
                // "15"; a non-numeric price makes parseInt throw.
                price2 = String.valueOf(Integer.parseInt(tmp.getPrice()) * count);
            }
            String countStr = TextHelper.concatIntString(count, "");
            String defaultStr = TextHelper.concatIntString(instance, "");
            // Formats count, defaultValue and price into one string; the spans below depend on the
            // count being first and the price ending one character before the end.
            String text = ResourceHelper.getInstance().getFormattedString(R.string.ccssbb, countStr, defaultStr, price2);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Count digits get a color from index 0 to the count's length, inclusive-exclusive.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    0,
                    countStr.length(),
                    17);
            Bitmap bitmap = LMBitmapHelper.getBitmap(R.mipmap.aajj);
            if (bitmap != null) {
                CenteredImageSpan imageSpan = new CenteredImageSpan(handGiftBusiness.context, bitmap, 1);
                // Price range ends one character before the text end: text length 20 and price
                // "15" give start 17 and end 19.
                int start = text.length() - 1 - price2.length();
                int end = text.length() - 1;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                        start, end, 18);
                String key = priceSpanKey;
                int index = text.indexOf(key);
                // Image span goes where priceSpanKey first appears in the text.
                UiHelper.setImageSpan(key, index, spannableStringBuilder, imageSpan, index, 18);
                // Text is replaced only when the coin bitmap loads; otherwise the old price text
                // stays.
                handGiftBusiness.priceText.setText(spannableStringBuilder);
            }
        }
        HandGiftHost host = handGiftBusiness.giftHost;
        if (null != host) {
            int limit = maxQuantity;
            HandGiftHostAdapter adapter = (HandGiftHostAdapter) host;
            PlaybackNotifier.Player player = adapter.owner.player;
            // Count and maxQuantity are forwarded only while the host's player exists and is
            // paused; the player is cast to Product there.
            if (player != null && player.isPaused()) {
                ErrorHandler reporter = adapter.owner;
                reporter.applyGift((Product) reporter.player, count, limit);
            }
        }
        // Stored last, after all views and the host are updated.
        handGiftBusiness.currentCount = count;
    }

    /**
     * Shows a centered custom-layout toast unless the same text is already live; empty text is
     * ignored.
     */
    public final void showToast(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // First sight of a text stores TRUE; a stored TRUE means a repeat within the window, so
        // nothing is shown.
        Boolean bool = this.toastShown.get(str);
        if (null == bool) {
            this.toastShown.put(str, Boolean.TRUE);
        } else if (bool) {
            return;
        }

        Context applicationContext = AppRuntime.getContext();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.aaxxvv, null);
        ((TextView) inflate.findViewById(R.id.ccnnmm)).setText(str);
        Field field = ToastCompat.innerField;
        try {
            // Duration 0 is the short length and gravity 17 is centered; any exception while
            // building or showing is swallowed, and the expiry task below is still scheduled.
            Toast makeText = Toast.makeText(applicationContext.getApplicationContext(), str, 0);
            makeText.setGravity(17, 0, 0);
            makeText.setView(inflate);
            ToastCompat.hookToast(makeText);
            makeText.show();
        } catch (Exception e) {
        }
        // Text becomes showable again 2000 ms later, whether the toast appeared or not.
        this.mainHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        toastShown.remove(str);
                    }
                },
                2000L);
    }

    /**
     * Resolves a string resource and shows it through the same dedupe path.
     */
    public final void showToastById(int resId) {
        String str = ResourceHelper.getInstance().getString(resId);
        showToast(str);
    }

    /**
     * Tip and bottom panel always share one visibility; when shown (0) the tip reloads its hint
     * image.
     */
    public final void setBottomVisibility(int visibility) {
        this.tipView.setVisibility(visibility);
        this.bottomPanel.setVisibility(visibility);
        if (0 == visibility) {
            this.tipView.loadImage(hintKey, -1);
        }
    }

    /**
     * Marker types checked against the message object by mainHandler's handleMessage.
     */
    public static class ErrorPayload {
    }

    public static class PreviewPayload {
    }
}
