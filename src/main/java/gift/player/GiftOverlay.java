/*
 * Drives the gift display layer of a live room: incoming gift beans either continue a combo in one
 * of two banner slots or go into a priority-sorted queue, and full-screen effects play through a
 * frame animation view, a video player, an SVGA view or a hand-drawn gift manager. enqueueGift
 * merges a gift into a matching slot or adds it to the queue under queueLock, then notifies the
 * worker thread started in the constructor; releaseSlot and setPaused wake that worker too. Each
 * slot holder bean carries a state: 0 while sliding in, 1 while combo numbers play, 2 while
 * holding and 3 while leaving, and isSlotIdle treats a negative state as free. uiHandler messages
 * 1 and 2, posted two seconds into the hold, start the exit. Gifts whose resource is missing are
 * parked in pendingGifts by resource id and re-enqueued when the download listener posts message
 * 1003.
 */
package gift.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.dispatch.ChatHelper;
import app.AppRuntime;
import app.dialog3.AvatarView;
import app.download3.CacheManager;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.media.GiftConfig;
import app.gift6.GiftMessageFormatter;
import app.gift6.GiftResourceLoader;
import app.flip.ConfigLoader;
import app.flip.FrameAnimView;
import evrinix.GiftLog;
import evrinix.ChargeLauncherListener;
import app.sketch.Sketch;
import app.gift2.HandGiftView;
import app.dialog5.StrokeTextView;
import gift.player.AppLog;
import app.assets.ResourceHelper;
import room.LiveRoom;
import settings.LiveSettings;
import sticker2.StickerPreloader;
import analytics.StatsReporter;
import app.gift.anim.LookupUtil;
import app.svga.ImageLoader2;
import app.format.TextHelper;
import app.task5.ThreadPools;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.SafePopupWindow;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.dalbebex.dalbebex.views.VVPlayerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns every gift view layered over the room container and the three holder beans. Player
 * callbacks arrive through GiftEventListener and are posted to uiHandler, so the view work they
 * trigger runs on the handler's thread.
 */
public class GiftOverlay implements View.OnClickListener, GiftEventListener {
    /**
     * Keys of the JSON payload that reportAnimationResult hands to the effect sink. Their text is
     * resolved once, at class load, through LookupUtil.
     */
    public static final String KEY_TYPE = LookupUtil.lookup("", "");
    public static final String KEY_MESSAGE = LookupUtil.lookup("", "");
    public static final String KEY_PATH = LookupUtil.lookup("", "");
    public static final String KEY_DATA = LookupUtil.lookup("", "");
    /**
     * Effect type read from LiveSettings in the static block. A gift with this effect type is
     * counted in pendingCount when self-sent and takes the special branch of showSlot.
     */
    public static final int specialGiftId;
    /**
     * Large-layout slot views, one per slot, added to mediaContainer by showLargeSlot and faded
     * out by fadeOutSlot. A new view for the same slot replaces the old one.
     */
    public RelativeLayout firstSlotLayout;
    public RelativeLayout secondSlotLayout;
    /**
     * Intro cards built by showFloatingCard inside overlayLayout. toggleExpand slides the primary
     * card out and the secondary card in.
     */
    public View primaryCard;
    public View secondaryCard;
    /**
     * Effect sink for the 1000 and 1001 banner effects, cast to LiveRoom.GiftEffectSink in
     * reportAnimationResult. While it is null, enqueueGift drops gifts with effect type 500000.
     */
    public GiftSendCallback sender;
    public SafePopupWindow popupWindow;
    /**
     * Holder whose content view slidePopup animates off screen before the popup is dismissed.
     */
    public GiftPopupHolder popupHolder;
    /**
     * Repeating pulse animators, one per slot, kept so that cancelPulse can stop the running one
     * before a new pulse starts or the banner slides out.
     */
    public ValueAnimator firstPulseAnimator;
    public ValueAnimator secondPulseAnimator;
    /**
     * Host callbacks for sound state, target bounds, clicks and self-sent special gifts. Every use
     * in this class checks for null first.
     */
    public GiftActionListener listener;
    /**
     * Screen position recorded by showSlot for an effect 1000 banner: x is fixed at 130dp and y
     * comes from the slot container. enqueueGift reuses it when further combos of the same gift
     * arrive.
     */
    public int slotOneX;
    public int slotOneY;
    public int slotTwoX;
    public int slotTwoY;
    /**
     * Guards queue. enqueueGift changes the queue only inside this lock and ends with notify,
     * which wakes the worker thread started in the constructor.
     */
    public final Object queueLock = new Object();
    /**
     * When false, playGiftAnimation stops after a single combo step and goes straight to the hold
     * phase.
     */
    public boolean autoAdvance = true;
    /**
     * Set by setPaused, which wakes the worker one second after a pause so it can observe the
     * change.
     */
    public boolean isPaused = false;
    /**
     * Guards the one-time fade-in that message 1002 starts for a slot. slideOutSlot clears it for
     * effect 1000 and 1001 banners so that the next such banner can fade in.
     */
    public boolean slotOneShown = false;
    public boolean slotTwoShown = false;
    public int slotOneCount = 0;
    public int slotTwoCount = 0;
    /**
     * Readiness of the two images a frame animation needs. playFrameGift sets a flag to true at
     * once when the config has no such image, and startFramePlayback does nothing until both flags
     * are true.
     */
    public boolean firstImageReady = false;
    public boolean secondImageReady = false;
    /**
     * Bitmaps passed into FrameAnimView.PlayParams. playFrameGift sets one to null when the config
     * has no matching image slot.
     */
    public Bitmap firstBitmap = null;
    public Bitmap secondBitmap = null;
    /**
     * Guards the check-and-set of currentGift.state in startFramePlayback, so only the first call
     * that finds state 0 starts playback.
     */
    public Object giftLock = new Object();
    /**
     * Selects the large per-receiver layout, where gift icons fly between user rectangles, instead
     * of the side banners. It also turns off the count banner and the 1000/1001 banner effects.
     */
    public boolean useLargeLayout = false;
    /**
     * True when the constructor's user id is the signed-in user. It affects volume, the intro
     * card, pending counting and the lite-mode downgrade.
     */
    public boolean isSelfSend = false;
    /**
     * Allows one intro card. The constructor sets it only for a self-sending user whose gold coin
     * balance is exactly 0, and showFloatingCard clears it once the card is shown.
     */
    public boolean canShowIntro = false;
    /**
     * Intro card state: 0 hidden, 1 primary card showing, 2 secondary card showing. toggleExpand
     * advances it and message 1001 resets it to 0.
     */
    public int slideState = 0;
    /**
     * Number of counted gifts that enqueueGift has received on their first attempt, for the effect
     * types it lists. An effect 6700 gift adds its count instead of one.
     */
    public AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Incremented each time a self-sent special gift is handed to listener.onSelfSpecialGift.
     */
    public AtomicInteger pendingAnimations = new AtomicInteger(0);
    /**
     * Handler bound to the constructing thread's looper. It serializes slot exits (codes 1 and 2),
     * the intro timeout (1001), fade-in (1002), download retries (1003) and release of the current
     * gift (1004).
     */
    @SuppressLint({"HandlerLeak"})
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // Messages 1 and 2 are the hold timeouts posted by showFloatingCard; the slot number
            // doubles as the message code.
            switch (message.what) {
                case 1:
                    // Large-layout slots only fade out, while banner slots slide left out of their
                    // container.
                    if (GiftOverlay.this.useLargeLayout) {
                        fadeOutSlot(GiftOverlay.this, message.what);
                    } else {
                        slideOutSlot(GiftOverlay.this, message.what, GiftOverlay.this.slotOneContainer);
                    }
                    break;
                case 2:
                    if (GiftOverlay.this.useLargeLayout) {
                        fadeOutSlot(GiftOverlay.this, message.what);
                    } else {
                        slideOutSlot(GiftOverlay.this, message.what, GiftOverlay.this.slotTwoContainer);
                    }
                    break;
                // Intro card timeout, posted ten seconds after showFloatingCard adds the cards
                // unless toggleExpand removes it first.
                case 1001:
                    GiftOverlay.this.slideState = 0;
                    if (GiftOverlay.this.overlayLayout != null) {
                        GiftOverlay.this.overlayLayout.setVisibility(View.GONE);
                        GiftOverlay.this.overlayLayout.removeAllViews();
                    }
                    break;
                // arg1 carries the slot number. The fade-in runs only if the slot has not been
                // shown yet and its banner view is present, and the shown flag is set before it
                // starts, so a repeated message does nothing.
                case 1002:
                    if (message.arg1 == 1) {
                        if (!GiftOverlay.this.slotOneShown && GiftOverlay.this.slotOneContainer.findViewById(R.id.ccbbrr) != null) {
                            GiftOverlay.this.slotOneShown = true;

                            GiftOverlay.this.fadeInSlot(message.arg1, (ViewGroup) GiftOverlay.this.slotOneContainer.findViewById(R.id.ccbbrr));
                        }
                        return;
                    }
                    if (message.arg1 == 2) {
                        if (!GiftOverlay.this.slotTwoShown && GiftOverlay.this.slotTwoContainer.findViewById(R.id.ccbbrr) != null) {
                            GiftOverlay.this.slotTwoShown = true;

                            GiftOverlay.this.fadeInSlot(message.arg1, (ViewGroup) GiftOverlay.this.slotTwoContainer.findViewById(R.id.ccbbrr));
                        }
                        return;
                    }
                    return;
                // Sent by WeakHandlerListener with a resource url. Every gift parked in
                // pendingGifts under that url is taken out and re-enqueued.
                case 1003:
                    if (message.obj != null && message.obj instanceof String) {

                        String url = (String) message.obj;
                        ArrayList<EvriNixItemBean> beans = null;
                        // The removal is done under cacheLock because addPendingGift can run on
                        // other threads. The removed list is then walked outside the lock.
                        synchronized (GiftOverlay.this.cacheLock) {
                            if (GiftOverlay.this.pendingGifts.containsKey(url)) {

                                beans = GiftOverlay.this.pendingGifts.remove(url);
                            }
                        }
                        if (beans != null &&
                                !beans.isEmpty()) {

                            for (EvriNixItemBean item : beans) {
                                GiftOverlay.this.logDebug(LookupUtil.lookup("", ""),
                                        item == null ? LookupUtil.lookup("", "") : item.toString());

                                // retryCount is set to 1 before re-enqueueing, which keeps
                                // enqueueGift from counting the gift in pendingCount again. An
                                // item whose retryCount is already positive is skipped.
                                if (item != null && item.retryCount <= 0) {


                                    item.retryCount = 1;
                                    GiftOverlay.this.enqueueGift(item);
                                }
                            }
                        }
                    }
                    return;
                // Releases the current full-screen gift with finish code 9 when its comboKey
                // equals the string carried by the message and its state is neither 3 nor -1.
                case 1004:
                    if (message.obj != null && message.obj instanceof String) {
                        EvriNixItemBean current = GiftOverlay.this.currentGift;
                        if (current != null) {


                            String url = (String) message.obj;
                            int state = current.state;
                            if (state != 3 && state != -1 &&
                                    TextUtils.equals(current.comboKey, url)) {

                                LookupUtil.lookup("", "");
                                LookupUtil.lookup("", "");
                                scheduleSlotRelease(GiftOverlay.this, 9);
                            }
                        }
                    }
                    return;
                default:
                    break;
            }
        }
    };
    /**
     * Guards pendingGifts.
     */
    public Object cacheLock = new Object();
    /**
     * Gifts waiting for a resource download, keyed by resource id. addPendingGift fills it and
     * message 1003 drains it.
     */
    public HashMap<String, ArrayList<EvriNixItemBean>> pendingGifts = new HashMap<String, ArrayList<EvriNixItemBean>>();
    /**
     * Icon edge in pixels for the large layout (72dp). The flight animation uses half of it as the
     * centering offset.
     */
    public final int iconSize = DisplayUtils.dpToPx(72.0F);
    /**
     * Click handler on a banner's level badge. The badge's tag is the slot gift, set in
     * bindSlotView, and the sender's id and name reach the listener only when the id is non-empty.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            if (GiftOverlay.this.listener != null &&
                    object != null && object instanceof EvriNixItemBean) {

                EvriNixItemBean evriNixItemBean = (EvriNixItemBean) object;
                if (!TextUtils.isEmpty(evriNixItemBean.senderId))
                    GiftOverlay.this.listener.onGiftClicked(evriNixItemBean.senderId, evriNixItemBean.senderName);
            }
        }
    };
    public Activity activity;
    public ViewGroup container;
    public LinearLayout slotOneContainer;
    public LinearLayout slotTwoContainer;
    public String defaultGiftName;
    public String sourceTag;
    public String currentUserId;
    public String anchorId;
    public int screenWidth;
    public int screenHeight;
    /**
     * Full-screen layer for the intro cards; a click on it calls toggleExpand.
     */
    public FrameLayout overlayLayout;
    /**
     * Full-screen frame animation view used by playFrameGift. Its completion callbacks come back
     * to this object.
     */
    public FrameAnimView mediaView;
    public ChargeLauncherListener giftRequestManager;
    /**
     * Banner inflated in the constructor, placed 150dp from the top and kept hidden.
     */
    public ViewGroup jalleRa;
    /**
     * Full-screen layer that holds the large slot layouts; hostController wraps it.
     */
    public ViewGroup mediaContainer;
    public GiftResourceLoader hostController;
    /**
     * Transparent surface view ordered above the window.
     */
    public VVPlayerView playerView;
    /**
     * Video gift player; playVideoGift casts it to ExtendedGiftPlayer.
     */
    public VvGiftPlayer animationHost;
    /**
     * Holder beans kept for the lifetime of this object: slot one, slot two and the current
     * full-screen gift (slot 200). releaseSlot resets the slot holders in place rather than
     * replacing them.
     */
    public EvriNixItemBean slotOneGift;
    public EvriNixItemBean slotTwoGift;
    public EvriNixItemBean currentGift;
    /**
     * Orders the queue by descending priority.
     */
    public GiftPriorityComparator priorityComparator;
    public LayoutInflater inflater;
    /**
     * Pending gifts sorted by priority, trimmed once per enqueue when above 2000 entries, and
     * guarded by queueLock.
     */
    public ArrayList<EvriNixItemBean> queue;

    static {
        // Resolves the special effect type once, when the class loads.
        LookupUtil.lookup("", "");
        specialGiftId = LiveSettings.INSTANCE.getSpecialGiftType();
    }

    /**
     * Builds the display layers on top of the container in a fixed order, so later views draw
     * above earlier ones: intro layer, frame animation view, the jalleRa banner, the large-slot
     * layer and the transparent player surface. If the activity is finishing or destroyed, or the
     * container is null, it returns before any view is created and every view field stays null.
     * The worker thread starts last, after all the fields it may read are set.
     */
    public GiftOverlay(Activity activity, LinearLayout slotOneContainer, LinearLayout slotTwoContainer, boolean autoAdvance, String params, String type, String userId, String giftId, ViewGroup container, HandGiftView handleView) {
        this.activity = activity;
        this.container = container;
        if (!isActivityAlive() || this.container == null)
            return;
        // Self-send is decided by comparing the userId argument with the signed-in user. Only then
        // can the one-time intro card be shown, and only to a user with zero gold coins.
        if (TextUtils.equals(userId, UserManager.instance.getUserId())) {
            this.isSelfSend = true;
            this.canShowIntro = (UserManager.instance.getUser().goldCoin == 0.0D);
        } else {
            this.isSelfSend = false;
            this.canShowIntro = false;
        }
        this.slotOneContainer = slotOneContainer;
        this.slotTwoContainer = slotTwoContainer;
        this.defaultGiftName = params;
        this.sourceTag = type;
        this.currentUserId = userId;
        this.anchorId = giftId;
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = ResourceHelper.getInstance().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.overlayLayout = new FrameLayout(this.activity);
        this.overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftOverlay.this.toggleExpand();
            }
        });
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        this.container.addView(this.overlayLayout, new ViewGroup.LayoutParams(-1, -1));
        this.overlayLayout.setVisibility(View.GONE);
        this.mediaView = new FrameAnimView(this.activity);
        // Frame animation results arrive through this object's GiftEventListener methods.
        this.mediaView.setOnCompletionListener(this);
        this.container.addView(this.mediaView, new ViewGroup.LayoutParams(-1, -1));
        // Hand-drawn gifts are played on handleView, and their results come back through an
        // EvriNixCallback that wraps this object.
        this.giftRequestManager = new ChargeLauncherListener(handleView, new EvriNixCallback(this));
        this.jalleRa = (ViewGroup) LayoutInflater.from(this.activity).inflate(R.layout.bbbbff, this.container, false);
        if (this.jalleRa != null) {
            this.container.addView(this.jalleRa, new ViewGroup.LayoutParams(-1, -2));
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.jalleRa.getLayoutParams();
            // The cast relies on the container converting the plain params into margin-aware
            // params during addView, so the margin is set after the view is added.
            marginLayoutParams.topMargin = DisplayUtils.dpToPx(150.0F);
            this.jalleRa.setVisibility(View.GONE);
            TextView tv = (TextView) this.jalleRa.findViewById(R.id.ffooqq);

            LabelImageView bannerIcon = (LabelImageView) this.jalleRa.findViewById(R.id.ccooaa);
        }
        FrameLayout layout = new FrameLayout(this.activity);
        this.mediaContainer = layout;
        this.hostController = new GiftResourceLoader(layout);
        this.hostController.listener = this;
        this.container.addView(layout, new ViewGroup.LayoutParams(-1, -1));
        this.playerView = new VVPlayerView(this.activity);
        this.playerView.setZOrderOnTop(true);
        // -2 is PixelFormat.TRANSPARENT, which lets the surface show the views beneath it.
        this.playerView.getHolder().setFormat(-2);
        this.container.addView(this.playerView, new ViewGroup.LayoutParams(-1, -1));
        this.animationHost = new ExtendedGiftPlayer(autoAdvance, this);
        this.animationHost.defaultName = this.defaultGiftName;
        // The three holders are tagged with the fixed slot numbers 1, 2 and 200.
        this.slotOneGift = new EvriNixItemBean();
        this.slotTwoGift = new EvriNixItemBean();
        this.currentGift = new EvriNixItemBean();
        this.slotOneGift.setSlot(1);
        this.slotTwoGift.setSlot(2);
        this.currentGift.setSlot(200);
        this.priorityComparator = new GiftPriorityComparator();
        this.inflater = LayoutInflater.from(this.activity);
        (this.queue = new ArrayList<>()).clear();
        // The queue worker runs on its own named thread and waits on queueLock. Starting it last
        // means the queue and the holders already exist when it first runs.
        ThreadPools.startNamedThread(new GiftQueueWorker(this), LookupUtil.lookup("", ""), 0);
    }

    /**
     * True when the gift is flagged hostGift and its sender id equals its host id, ignoring case.
     * Empty ids never match.
     */
    public static boolean isSelfGift(EvriNixItemBean gift) {
        return (gift != null && !TextUtils.isEmpty(gift.senderId) &&
                !TextUtils.isEmpty(gift.hostId) &&
                gift.senderId.equalsIgnoreCase(gift.hostId) && gift.hostGift);
    }

    /**
     * Exit for a large-layout slot. With no view for the slot, only a holding slot (state 2) is
     * released. Otherwise the slot enters state 3 and its view fades out over 500 ms, after which
     * RemoveViewListener takes over. A code other than 1 or 2 finds no view and a state of -2, so
     * nothing happens.
     */
    public static void fadeOutSlot(GiftOverlay overlay, int giftCode) {
        RelativeLayout slotLayout;
        if (giftCode == 1) {
            slotLayout = overlay.firstSlotLayout;
        } else if (giftCode == 2) {
            slotLayout = overlay.secondSlotLayout;
        } else {
            slotLayout = null;
        }

        if (slotLayout == null) {
            if (overlay.getSlotState(giftCode) == 2) {
                overlay.releaseSlot(giftCode);
            }
        } else {
            overlay.setSlotState(giftCode, 3);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(slotLayout, View.ALPHA, new float[]{1.0F, 0.0F});
            AnimatorSet animatorSet = ChatHelper.createAnimatorSet(500L);
            animatorSet.addListener(new RemoveViewListener(overlay, giftCode));
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(alphaAnimator);
            animatorSet.start();
        }
    }

    /**
     * Exit for a banner slot. The pulse is stopped first so it cannot keep animating the leaving
     * view. With no banner view, a holding slot (state 2) is emptied and released. Otherwise state
     * 3 is set and the banner slides 250dp left while fading over 200 ms, ending in
     * RemoveViewsListener.
     */
    public static void slideOutSlot(GiftOverlay overlay, int giftCode, ViewGroup container) {
        ViewGroup layout = (ViewGroup) container.findViewById(R.id.ccbbrr);
        overlay.cancelPulse(giftCode);
        if (layout == null) {
            if (overlay.getSlotState(giftCode) == 2) {
                container.removeAllViews();
                overlay.releaseSlot(giftCode);
            }
        } else {
            overlay.setSlotState(giftCode, 3);
            ObjectAnimator slideAlpha = ObjectAnimator.ofFloat(layout, View.ALPHA, new float[]{1.0F, 0.5F, 0.0F});
            ObjectAnimator slideTranslate = ObjectAnimator.ofFloat(layout, View.TRANSLATION_X,
                    new float[]{0.0F, -DisplayUtils.dpToPx(250.0F)});
            AnimatorSet set = ChatHelper.createAnimatorSet(200L);
            set.addListener(new RemoveViewsListener(overlay, container, giftCode));
            set.playTogether(slideAlpha, slideTranslate);
            set.start();
            // Effect 1000 and 1001 banners reset their shown flag so that message 1002 can fade in
            // the next one.
            if (giftCode == 1) {
                int effectType = overlay.slotOneGift.effectType;
                if (effectType == 1000 || effectType == 1001) {
                    overlay.slotOneShown = false;
                }
            } else if (giftCode == 2) {
                int effectType = overlay.slotTwoGift.effectType;
                if (effectType == 1000 || effectType == 1001) {
                    overlay.slotTwoShown = false;
                }
            }
        }
    }

    /**
     * True only when no full-screen gift is active and the requested slot's holder has a negative
     * state; a slot number other than 1 or 2 gives false. Example: current state -1 and slot one
     * state -1 give true, while slot one state 0 gives false.
     */
    public static boolean isSlotIdle(GiftOverlay giftOverlay, int slotIndex) {
        boolean hasActive = giftOverlay.hasActiveGift();
        boolean idle = false;
        if (!hasActive) {
            EvriNixItemBean first;
            if (slotIndex == 1 && (first = giftOverlay.slotOneGift) != null) {
                if (first.state >= 0) {
                    return idle;
                }
            } else {
                if (slotIndex != 2) {
                    return idle;
                }
                EvriNixItemBean second = giftOverlay.slotTwoGift;
                if (second == null || second.state >= 0) {
                    return idle;
                }
            }
            idle = true;
        }
        return idle;
    }

    /**
     * Returns a queue position. Outside the large layout, or with an empty receiver id, it is
     * always 0. In the large layout it is the first entry for a different receiver that is not a
     * full-screen gift, or -1 when there is none. Example: receiver A with queue [A banner, B
     * full-screen, C banner] gives 2.
     */
    public static int findQueueIndex(GiftOverlay overlay, String receiverId) {
        boolean large = overlay.useLargeLayout;
        int index = 0;
        if (large && !TextUtils.isEmpty(receiverId)) {
            for (; index < overlay.queue.size(); index++) {
                EvriNixItemBean evriNixItemBean = overlay.queue.get(index);
                if (evriNixItemBean != null && !TextUtils.equals(receiverId, evriNixItemBean.receiverId)
                        && !overlay.isOverlayGift(evriNixItemBean)) {
                    return index;
                }
            }
            index = -1;
        }
        return index;
    }

    /**
     * Plays currentGift as a hand-drawn gift. It cancels pending message 101 on the manager's
     * handler and reports the start. It then reads a JSON string field out of extraJson and parses
     * that string again into a Sketch. Only a Sketch that parses, has a non-empty tag and has a
     * gift view present is posted for display; every other outcome dispatches the default result
     * with code 3002 and logs extraJson.
     */
    public static void playHandGift(GiftOverlay overlay) {
        ChargeLauncherListener manager = overlay.giftRequestManager;
        if (manager != null) {
            EvriNixItemBean gift = overlay.currentGift;
            String tag = LookupUtil.lookup("", "");
            GiftLog.info(tag, LookupUtil.lookup("", ""));
            manager.handler.removeMessages(101);
            Sketch config = null;
            if (manager.callback != null) {
                manager.callback.onGiftStart(gift);
            }
            String extra = gift.extraJson;
            if (TextUtils.isEmpty(extra)) {
                GiftLog.error(tag, LookupUtil.lookup("", "") + extra);
            } else {
                Sketch parsed = new Sketch();
                try {
                    // The inner value is itself JSON text, so it is parsed a second time. An inner
                    // parse failure leaves config null instead of throwing.
                    String content = new JSONObject(extra).optString(LookupUtil.lookup("", ""));
                    if (content != null) {
                        boolean valid;
                        if (!TextUtils.isEmpty(content)) {
                            JSONObject object;
                            try {
                                object = new JSONObject(content);
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                                object = null;
                            }
                            if (object != null) {
                                valid = parsed.fromJson(object);
                            } else {
                                valid = false;
                            }
                        } else {
                            valid = false;
                        }
                        if (valid) {
                            config = parsed;
                        }
                    }
                } catch (JSONException exception) {
                    // A failure on the outer JSON is only logged; config stays null and the
                    // fallback result below is dispatched.
                    GiftLog.error(tag, LookupUtil.lookup("", "") + extra);
                }
            }
            if (manager.giftView != null && config != null && !TextUtils.isEmpty(config.tag)) {
                manager.handler.post(new evrinix.GiftDisplayTask(manager, config, gift));
            } else {
                manager.dispatchResult(ChargeLauncherListener.Builder.DEFAULT, gift, new IntTriple(6, 3002, -1, 0));
                GiftLog.error(tag, LookupUtil.lookup("", "") + gift.extraJson);
            }
        }
    }

    /**
     * Plays currentGift as a video effect. V2 gifts go through a lazily created GiftPlayer and a
     * task chosen by subType. Other gifts need cached rgb and alpha resources plus a parsed
     * config, with up to two images loaded first. When the cached resources are missing, the
     * listener receives a start event built as GiftEvent(1, 1, 0, 0, useAlpha).
     */
    public static void playVideoGift(GiftOverlay overlay, int slotIndex) {
        VvGiftPlayer host = overlay.animationHost;
        if (host != null) {
            EvriNixItemBean gift = overlay.currentGift;
            ExtendedGiftPlayer player = (ExtendedGiftPlayer) host;
            if (gift != null) {
                EvriNixItemBean.VideoAnimType animType = gift.videoAnimType;
                EvriNixItemBean.VideoAnimType v2 = EvriNixItemBean.VideoAnimType.V2;
                boolean ready = false;
                GiftPlayerBase task = null;
                if (animType == v2) {
                    // The V2 player is created on first use and kept on the ExtendedGiftPlayer for
                    // later gifts.
                    if (player.slot == null) {
                        player.slot = new GiftPlayer(player.flagB, VvGiftPlayer.rendererReady, player);
                    }
                    GiftPlayer gp = player.slot;
                    if (gp != null) {
                        GiftDispatcher callback = gp.callback;
                        if (callback != null ? !callback.rejectNullBean(gift) : false) {
                            GiftDispatcher checker = gp.callback;
                            if (checker != null ? checker.checkDeviceValid() : ready) {
                                // Task chosen by subType: 20 drawing, 27 image, text gifts with
                                // style 1 text, 16 handler-based, and anything else a no-op task.
                                // A task is built only when the dispatcher accepts the gift and
                                // the device check passes.
                                int subType = gift.subType;
                                if (subType == 20) {
                                    task = new GiftDrawTask();
                                } else if (subType == 27) {
                                    task = new GiftImageTask();
                                } else if (gift.textGift && gift.textStyle == 1) {
                                    task = new TextGiftTask();
                                } else if (subType == 16) {
                                    task = new HandlerGiftTask();
                                } else {
                                    task = new NoOpGiftTask();
                                }
                                task.gift = gift;
                            }
                        }
                    }
                    gp.child = task;
                    task.target = gp;
                    task.startAnimation(new PlayTask(gp, task));
                } else {
                    player.pendingBean = gift;
                    if (!player.rejectNullBean(gift) && player.checkDeviceValid()) {
                        // Bitmaps and load flags left from the previous gift are cleared before
                        // the new loads start.
                        player.imageBitmap = null;
                        player.maskBitmap = null;
                        player.imageLoaded = false;
                        player.maskLoaded = false;
                        player.flagA = false;
                        String tag = CacheManager.TAG;
                        CacheManager cacheManager = CacheManager.Holder.INSTANCE;
                        String path = cacheManager.getPath(gift.resourceId, LookupUtil.lookup("", ""), false);
                        String rgbPath = TextHelper.newBuilder(path).append(LookupUtil.lookup("", "")).toString();
                        String alphaPath = TextHelper.newBuilder(path).append(LookupUtil.lookup("", "")).toString();
                        // Both the rgb and the alpha file must exist under the cache path. A
                        // missing layout config falls back to a default LayoutConfig.
                        if (!TextUtils.isEmpty(path) && cacheManager.hasContent(rgbPath) && cacheManager.hasContent(alphaPath)) {
                            if ((player.layoutConfig = LayoutConfig.parse(TextHelper.newBuilder(path).append(LookupUtil.lookup("", ""))
                                    .toString())) == null) {
                                player.layoutConfig = new LayoutConfig();
                            }
                            GiftConfig config = new GiftConfig();
                            // A parse result of 0 counts as success; any other result plays
                            // without images below.
                            if (config.parseConfigFile(TextHelper.newBuilder(path).append(LookupUtil.lookup("", "")).toString())
                                    == 0) {
                                ArrayList<String> names = config.names;
                                if (names != null && names.size() > 0) {
                                    // The config's name list decides which images the effect
                                    // needs. An absent name marks that image as loaded with a null
                                    // bitmap.
                                    int imageIndex = config.names.indexOf(VvGiftPlayer.IMAGE_KEY);
                                    int maskIndex = config.names.indexOf(VvGiftPlayer.MASK_KEY);
                                    if (imageIndex != -1) {
                                        // Image source: the default gift name for COMMON gifts,
                                        // otherwise customImage (empty when null). subType 12 with
                                        // a subImage uses that image and sets flagA, and subType
                                        // 46 always uses customImage.
                                        String imageUrl = overlay.defaultGiftName;
                                        CommonsSDK.GiftType giftType = gift.giftType;
                                        CommonsSDK.GiftType common = CommonsSDK.GiftType.COMMON;
                                        String empty = "";
                                        if (giftType != common) {
                                            imageUrl = gift.customImage;
                                            if (imageUrl == null) {
                                                imageUrl = "";
                                            }
                                        }
                                        if (gift.subType == 12 && !TextUtils.isEmpty(gift.subImage)) {
                                            imageUrl = gift.subImage;
                                            player.flagA = true;
                                        }
                                        if (gift.subType == 46) {
                                            String custom = gift.customImage;
                                            imageUrl = custom != null ? custom : empty;
                                        }
                                        int size = player.frameWidth;
                                        // Both images are loaded as frameWidth squares. Each
                                        // listener carries the config and both paths for the
                                        // playback step.
                                        CommonsSDK.loadBitmap(imageUrl, size, size, new CountingImageListener(player, config, rgbPath, alphaPath));
                                    } else {
                                        player.imageBitmap = null;
                                        player.imageLoaded = true;
                                    }
                                    if (maskIndex != -1) {
                                        String maskUrl = gift.senderAvatar;
                                        int size = player.frameWidth;
                                        CommonsSDK.loadBitmap(maskUrl, size, size, new BackgroundImageListener(player, config, rgbPath, alphaPath));
                                    } else {
                                        player.maskBitmap = null;
                                        player.maskLoaded = true;
                                    }
                                    // startPlayback is called as soon as the loads are issued, on
                                    // the image path and on the no-image path alike.
                                    player.startPlayback(config, rgbPath, alphaPath);
                                    return;
                                }
                            }
                            // The config failed to parse or listed no names, so playback starts
                            // with no images.
                            player.imageLoaded = true;
                            player.maskLoaded = true;
                            player.startPlayback(config, rgbPath, alphaPath);
                        } else {
                            GiftEvent event = new GiftEvent(1, 1, 0, 0, player.useAlpha);
                            GiftEventListener eventListener = player.listener;
                            if (eventListener != null) {
                                eventListener.onGiftStart(gift, event);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays currentGift on the frame animation view. A missing cache path reports IntTriple(1, 1,
     * 2, 0) and an unreadable config reports IntTriple(1, 1001, 3, 0), both through onGiftStart.
     * Otherwise it builds the caption, starts loading the first and second images, and calls
     * startFramePlayback, which plays only once both ready flags are true.
     */
    public static void playFrameGift(GiftOverlay overlay, int slotIndex) {
        String tag = CacheManager.TAG;
        String path = CacheManager.Holder.INSTANCE.getPath(overlay.currentGift.resourceId, LookupUtil.lookup("", ""), false);
        if (!TextUtils.isEmpty(path)) {
            String source = overlay.sourceTag;
            String empty = "";
            if (source == null) {
                source = "";
            }
            ConfigLoader.Config config;
            try {
                config = ConfigLoader.load(path);
            } catch (JSONException | IOException exception) {
                exception.printStackTrace();
                config = null;
            }
            if (config != null) {
                // Caption: the formatted gift message by default; a name style in mode 1 shows
                // only the sender's name.
                String text = GiftMessageFormatter.buildMessage(overlay.currentGift, overlay.useLargeLayout);
                ConfigLoader.NameStyle nameStyle = config.nameStyle;
                if (nameStyle != null) {
                    if (nameStyle.mode == 1) {
                        text = overlay.currentGift.senderName;
                    } else {
                        text = GiftMessageFormatter.buildMessage(overlay.currentGift, overlay.useLargeLayout);
                    }
                }
                ConfigLoader.ImageSlot firstImage = config.firstImage;
                ConfigLoader.ImageSlot secondImage = config.secondImage;
                if (firstImage != null) {
                    // The first image follows the same choice as for video gifts: the default gift
                    // name for COMMON gifts, customImage otherwise, and subImage for subType 12
                    // when one is present.
                    String imageUrl = overlay.defaultGiftName;
                    EvriNixItemBean gift = overlay.currentGift;
                    if (gift.giftType != CommonsSDK.GiftType.COMMON) {
                        String custom = gift.customImage;
                        imageUrl = custom != null ? custom : empty;
                    }
                    CommonsSDK.loadImage(gift.subType == 12 && !TextUtils.isEmpty(gift.subImage) ? overlay.currentGift.subImage : imageUrl,
                            new FallbackImageListener(overlay, path, config, source, text));
                } else {
                    overlay.firstImageReady = true;
                    overlay.firstBitmap = null;
                }
                if (secondImage != null) {
                    // The second image is the sender's avatar.
                    CommonsSDK.loadImage(overlay.currentGift.senderAvatar, new BackgroundFallbackListener(overlay, path, config, source, text));
                } else {
                    overlay.secondImageReady = true;
                    overlay.secondBitmap = null;
                }
                // Plays now only if both ready flags are already true, as when the config has
                // neither image.
                overlay.startFramePlayback(path, config, source, text);
            } else {
                IntTriple result = new IntTriple(1, 1001, 3, 0);
                overlay.onGiftStart(overlay.currentGift, result);
            }
        } else {
            IntTriple result = new IntTriple(1, 1, 2, 0);
            overlay.onGiftStart(overlay.currentGift, result);
        }
    }

    /**
     * Plays an SVGA effect. The cached file is decoded into an SVGA view with
     * GiftSvgaParseCallback, and the inflated view is posted to the UI handler through
     * GiftPopupShower even when opening the file fails.
     */
    public static void playSvgaGift(GiftOverlay overlay, EvriNixItemBean gift) {
        String tag = CacheManager.TAG;
        String path = CacheManager.Holder.INSTANCE.getPath(overlay.currentGift.resourceId, LookupUtil.lookup("", ""), false);
        File file = new File(TextHelper.newBuilder(path).append(LookupUtil.lookup("", "")).toString());
        View view = LayoutInflater.from(AppRuntime.context).inflate(R.layout.bbbbhh, null);
        SVGAImageView svgaView = (SVGAImageView) view.findViewById(R.id.hhggvv);
        ImageLoader2 parser = ImageLoader2.shared;
        try {
            parser.decodeStream(new FileInputStream(file), "", new GiftSvgaParseCallback(overlay, gift, svgaView), true, null, gift.animName);
        } catch (NumberFormatException | FileNotFoundException exception) {
            exception.printStackTrace();
        }
        overlay.uiHandler.post(new GiftPopupShower(overlay, view));
    }

    /**
     * Parks a copy of currentGift under its resource id, except for subType 23, then requests the
     * resource download. When the listener reports the url, message 1003 re-enqueues the parked
     * copy.
     */
    public static void downloadCurrentGift(GiftOverlay overlay) {
        EvriNixItemBean gift = overlay.currentGift;
        if (gift != null) {
            if (gift.subType != 23) {
                overlay.addPendingGift(gift.resourceId, new EvriNixItemBean(overlay.currentGift));
            }
            String tag = StickerPreloader.TAG;
            StickerPreloader.Holder.INSTANCE.addSticker(overlay.currentGift.resourceId, LookupUtil.lookup("", ""),
                    new WeakHandlerListener(overlay.uiHandler), LookupUtil.lookup("", ""));
        }
    }

    /**
     * Chooses how a slot gift is presented. In the normal layout, effect 1000 and 1001 banners
     * record the slot's position and hand the effect to reportAnimationResult. Special gifts
     * either notify the listener or report why they could not. The large layout uses
     * showLargeSlot, display style 1 uses the compact banner, and everything else uses the normal
     * banner.
     */
    public static void showSlot(GiftOverlay overlay, int slotIndex) {
        EvriNixItemBean gift;
        if (slotIndex == 1) {
            gift = overlay.slotOneGift;
        } else if (slotIndex == 2) {
            gift = overlay.slotTwoGift;
        } else {
            gift = null;
        }
        if (gift != null) {
            if (gift.effectType != 0) {
                overlay.logDebug(LookupUtil.lookup("", ""), slotIndex + " " + gift.toString());
            }
            if (!overlay.useLargeLayout) {
                int effectType = gift.effectType;
                if (effectType == 1000 || effectType == 1001) {
                    RelativeLayout layout = (RelativeLayout) overlay.inflater.inflate(R.layout.aahhff, null);
                    layout.findViewById(R.id.ddccdd).setOnClickListener(overlay.itemClickListener);
                    if (slotIndex == 1) {
                        overlay.slotOneContainer.removeAllViews();
                        overlay.slotOneContainer.addView(layout);
                        overlay.bindSlotView(layout, slotIndex);
                        // x is fixed at 130dp and y is the slot container's top on screen. Effect
                        // 1001 passes the screen size instead of a position.
                        int[] location = new int[2];
                        overlay.slotOneContainer.getLocationOnScreen(location);
                        int x = overlay.slotOneX = DisplayUtils.dpToPx(130.0F);
                        int y = overlay.slotOneY = location[1];
                        if (effectType == 1000) {
                            overlay.reportAnimationResult(1, x, y, effectType);
                            return;
                        }
                        if (effectType == 1001) {
                            overlay.reportAnimationResult(1, overlay.screenWidth, overlay.screenHeight, effectType);
                        }
                        return;
                    }
                    if (slotIndex == 2) {
                        overlay.slotTwoContainer.removeAllViews();
                        overlay.slotTwoContainer.addView(layout);
                        overlay.bindSlotView(layout, slotIndex);
                        int[] location = new int[2];
                        overlay.slotTwoContainer.getLocationOnScreen(location);
                        int x = overlay.slotTwoX = DisplayUtils.dpToPx(130.0F);
                        int y = overlay.slotTwoY = location[1];
                        if (effectType == 1000) {
                            overlay.reportAnimationResult(2, x, y, effectType);
                            return;
                        }
                        if (effectType == 1001) {
                            overlay.reportAnimationResult(2, overlay.screenWidth, overlay.screenHeight, effectType);
                            return;
                        }
                    }
                    return;
                }
            }
            CommonsSDK.GiftType giftType = gift.giftType;
            CommonsSDK.GiftType vcall = CommonsSDK.GiftType.VCALL;
            // The special branch covers every non-VCALL gift with the special effect type, and
            // VCALL gifts only when the receiver is the user this overlay was built for.
            if (giftType != vcall && gift.effectType == specialGiftId
                    || giftType == vcall && gift.effectType == specialGiftId && TextUtils.equals(overlay.currentUserId, gift.receiverId)) {
                String tag = StickerPreloader.TAG;
                boolean ready = StickerPreloader.Holder.INSTANCE.isEnabled();
                boolean selfSend = overlay.isSelfSend;
                // The listener path is taken only for self-sent gifts when a listener exists and
                // the preloader is enabled. The banner is shown in either case.
                if (selfSend && overlay.listener != null && ready) {
                    overlay.pendingAnimations.incrementAndGet();
                    overlay.listener.onSelfSpecialGift(gift);
                    if (overlay.useLargeLayout) {
                        overlay.showLargeSlot(slotIndex);
                    } else {
                        overlay.showNormalSlot(slotIndex);
                    }
                } else {
                    if (selfSend) {
                        overlay.logDebug(LookupUtil.lookup("", ""),
                                new StringBuilder().append(LookupUtil.lookup("", "")).append(overlay.isSelfSend)
                                        .append(LookupUtil.lookup("", "")).append(ready)
                                        .append(LookupUtil.lookup("", "")).append(overlay.listener != null)
                                        .append(" ").append(gift.toString()).toString());
                        // The reported code is 3001 when the preloader was enabled, which means
                        // the listener was missing, and 1 when the preloader was not enabled.
                        overlay.reportGiftEvent(gift, 1, ready ? 3001 : 1, null);
                    }
                    if (!ready) {
                        // A disabled preloader triggers LiveSettings.ensureReady before the banner
                        // is shown.
                        LiveSettings.INSTANCE.ensureReady();
                    }
                    if (overlay.useLargeLayout) {
                        overlay.showLargeSlot(slotIndex);
                    } else {
                        overlay.showNormalSlot(slotIndex);
                    }
                }
            } else if (overlay.useLargeLayout) {
                overlay.showLargeSlot(slotIndex);
            } else if (gift.displayStyle == 1) {
                // Compact banner for display style 1, bound by bindCompactView and slid in the
                // same way as the normal banner.
                ConstraintLayout layout = (ConstraintLayout) overlay.inflater.inflate(R.layout.bbqqff, null);
                if (layout != null) {
                    if (slotIndex == 1) {
                        overlay.slotOneContainer.removeAllViews();
                        overlay.slotOneContainer.addView(layout);
                        overlay.bindCompactView(layout, slotIndex);
                        overlay.slideInSlot(1, layout);
                    } else if (slotIndex == 2) {
                        overlay.slotTwoContainer.removeAllViews();
                        overlay.slotTwoContainer.addView(layout);
                        overlay.bindCompactView(layout, slotIndex);
                        overlay.slideInSlot(2, layout);
                    }
                }
            } else {
                overlay.showNormalSlot(slotIndex);
            }
        }
    }

    /**
     * Finishes a slot or the current gift on the UI handler through GiftPlayFinisher, passing the
     * code through unchanged; message 1004 uses code 9.
     */
    public static void scheduleSlotRelease(GiftOverlay overlay, int slotIndex) {
        CommonsSDK.runOnHandler(overlay.uiHandler, new GiftPlayFinisher(overlay, slotIndex));
    }

    /**
     * Asks the listener for a user's on-screen bounds. It returns null when the id is empty or
     * there is no listener, and callers treat null as no target.
     */
    public final Rect getTargetRect(String paramString, boolean paramBoolean) {
        if (!TextUtils.isEmpty(paramString)) {
            GiftActionListener actionListener = this.listener;
            if (actionListener != null) {
                return actionListener.getTargetBounds(paramString, paramBoolean);
            }
        }
        return null;
    }

    /**
     * Hides the popup. When tag is false, the activity is gone or there is no content view, it
     * dismisses at once. Otherwise the content slides left over 500 ms with acceleration, and
     * GiftAnimatorListener runs at the end. The slide distance is min(popupWidth + margin,
     * screenWidth - 20dp); at density 3 on a 1080 px screen that is width 1026, margin 27 and
     * min(1053, 1020) = 1020 px.
     */
    public final void slidePopup(boolean tag) {
        GiftPopupHolder holder = this.popupHolder;
        if (holder == null)
            return;
        int visible = tag && isActivityAlive() ? 1 : 0;
        int width = GiftPopupHolder.POPUP_WIDTH;
        if (visible == 0) {
            holder.dismiss();
        } else {
            ViewGroup contentView = holder.contentView;
            if (contentView == null) {
                holder.dismiss();
            } else {
                int popupWidth = GiftPopupHolder.POPUP_WIDTH;
                int margin = (DisplayUtils.getScreenWidth() - popupWidth) / 2;
                GiftAnimatorListener hideListener = new GiftAnimatorListener(holder);
                int unit = DisplayUtils.dpToPx(1.0F);
                int distance = Math.min(popupWidth + margin, DisplayUtils.getScreenWidth() - unit * 20);
                ValueAnimator animator = new ValueAnimator();
                animator.setStartDelay(0);
                animator.setDuration(500L);
                animator.setFloatValues(0.0F, -distance);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addUpdateListener(new TranslationXListener(holder, contentView));
                animator.addListener(hideListener);
                animator.start();
            }
        }
    }

    /**
     * Fills a normal or large banner for a slot from its holder bean. The layout is left GONE and
     * the entrance animation makes it visible. The count view is filled only when shouldShowBanner
     * allows it, but it is always hidden here; playGiftAnimation reveals it with the first combo.
     */
    public final void bindSlotView(RelativeLayout layout, int slotIndex) {
        int gone = View.GONE;
        layout.setVisibility(View.GONE);
        AvatarView avatarView = (AvatarView) layout.findViewById(R.id.ggjjjj);
        LoadingImageView iconView = (LoadingImageView) layout.findViewById(R.id.ccbbpp);
        TextView nameView = (LMTextView) layout.findViewById(R.id.jjmmvv);
        TextView giftNameView = (LMTextView) layout.findViewById(R.id.ccbbss);
        LabelImageView levelView = (LabelImageView) layout.findViewById(R.id.ddccdd);
        StrokeTextView comboView = (StrokeTextView) layout.findViewById(R.id.ccoouu);
        StrokeTextView countView = (StrokeTextView) layout.findViewById(R.id.ccggww);
        ViewGroup hostTag = (ViewGroup) layout.findViewById(R.id.ffppee);
        EvriNixItemBean gift;
        if (slotIndex == 1) {
            gift = this.slotOneGift;
        } else if (slotIndex == 2) {
            gift = this.slotTwoGift;
        } else {
            gift = null;
        }
        if (avatarView != null) {
            avatarView.setAvatar(gift.senderAvatar, R.drawable.aawwnn, gift.hiveAvatar ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
        }
        boolean showCount = shouldShowBanner(gift.effectType, gift.count, this.useLargeLayout, gift.isSpecial());
        if (levelView != null) {
            // The combo level is stored on the bean so playGiftAnimation can tell when it changes.
            int level = calculateComboLevel(gift);
            if (level > 0) {
                gift.level = level;
            }
            applyGiftLevelStyle(levelView, comboView, gift);
            levelView.setTag(gift);
        }
        if (giftNameView != null) {
            // VCALL gifts show the receiver's name in place of the gift name when one is set.
            if (gift.giftType == CommonsSDK.GiftType.VCALL && !TextUtils.isEmpty(gift.receiverName)) {
                giftNameView.setText(gift.receiverName);
            } else {
                giftNameView.setText(gift.giftName);
            }
        }
        if (this.useLargeLayout) {
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            // In the large layout, gifts whose category matches a looked-up value get an icon 24dp
            // smaller than iconSize; all others use iconSize.
            if (TextUtils.equals(LookupUtil.lookup("", ""), gift.category)) {
                layoutParams.width = this.iconSize - DisplayUtils.dpToPx(24.0F);
                layoutParams.height = this.iconSize - DisplayUtils.dpToPx(24.0F);
            } else {
                layoutParams.height = layoutParams.width = this.iconSize;
            }
        }
        // The icon falls back to giftImage when giftIcon is empty.
        iconView.display(TextUtils.isEmpty(gift.giftIcon) ? gift.giftImage : gift.giftIcon, R.drawable.aannnn);
        nameView.setText(gift.senderName);
        if (showCount && countView != null) {
            countView.setAppText(LookupUtil.lookup("", "") + gift.count + " ");
        }
        if (countView != null) {
            countView.setVisibility(View.GONE);
        }
        if (hostTag != null) {
            // The host tag is shown only for gifts that isSelfGift accepts.
            hostTag.setVisibility(isSelfGift(gift) ? View.VISIBLE : gone);
        }
    }

    /**
     * Fills the compact banner from the slot's holder. The layout stays GONE until slideInSlot
     * runs, and the combo text becomes visible only when count is above 0.
     */
    public final void bindCompactView(ConstraintLayout layout, int slotIndex) {
        layout.setVisibility(View.GONE);
        AvatarView avatarView = (AvatarView) layout.findViewById(R.id.ddrrww);
        TextView nameView = (TextView) layout.findViewById(R.id.iiwwvv);
        TextView giftNameView = (TextView) layout.findViewById(R.id.iiwwnn);
        LabelImageView iconView = (LabelImageView) layout.findViewById(R.id.ccbbpp);
        TextView comboView = (StrokeTextView) layout.findViewById(R.id.ccoouu);
        EvriNixItemBean gift;
        if (slotIndex == 1) {
            gift = this.slotOneGift;
        } else if (slotIndex == 2) {
            gift = this.slotTwoGift;
        } else {
            gift = null;
        }
        int count = gift.count;
        if (count > 0) {
            comboView.setVisibility(View.VISIBLE);
            comboView.setText(LookupUtil.lookup("", "") + count + " ");
        }
        if (avatarView != null) {
            avatarView.setAvatar(gift.senderAvatar, R.drawable.aawwnn, gift.hiveAvatar ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
        }
        if (nameView != null) {
            nameView.setText(gift.senderName);
        }
        if (giftNameView != null) {
            giftNameView.setText(gift.giftName);
        }
        if (iconView != null) {
            iconView.loadWithCallback(TextUtils.isEmpty(gift.giftIcon) ? gift.giftImage : gift.giftIcon, R.drawable.aannnn, null);
        }
    }

    /**
     * False for a null, finishing or destroyed activity.
     */
    public final boolean isActivityAlive() {
        Activity current = this.activity;
        return current != null && !current.isFinishing() && !this.activity.isDestroyed();
    }

    /**
     * True for effect types handled by the full-screen players. Some types count only when their
     * player exists: mediaView, hostController or giftRequestManager. enqueueGift gives these
     * gifts the highest priority and findQueueIndex skips them.
     */
    public final boolean isOverlayGift(EvriNixItemBean item) {
        int giftId = item.effectType;
        return giftId == 500000 || giftId == 6700 || giftId == 67000
                || (giftId == 6500 || giftId == 1004 || giftId == 1003 || giftId == 1002 || giftId == 4301) && this.mediaView != null
                || giftId == 6600 && this.hostController != null || giftId == 5001 || giftId == 1100000
                || giftId == 8100 && this.giftRequestManager != null;
    }

    /**
     * The current full-screen gift counts as active while its state is 0 or more.
     */
    public boolean hasActiveGift() {
        EvriNixItemBean current = this.currentGift;
        return current != null && current.state >= 0;
    }

    /**
     * Whether an incoming gift continues the combo in the given slot. This is never the case while
     * a full-screen gift is active, and never for display style 1, so compact banners always go
     * through the queue.
     */
    public final boolean isSameGiftInSlot(int paramInt, EvriNixItemBean paramEvriNixItemBean) {
        if (hasActiveGift()) {
            return false;
        }
        if (paramEvriNixItemBean.displayStyle == 1) {
            return false;
        }
        if (paramInt == 1) {
            return isSameGift(this.slotOneGift, paramEvriNixItemBean);
        }
        if (paramInt == 2) {
            return isSameGift(this.slotTwoGift, paramEvriNixItemBean);
        }
        return false;
    }

    /**
     * Requires the same comboKey and the same effect type, with the slot entering, playing or
     * holding (state 0 to 2); a leaving or free slot does not match.
     */
    public final boolean isSameGift(EvriNixItemBean paramEvriNixItemBean1, EvriNixItemBean paramEvriNixItemBean2) {
        if (paramEvriNixItemBean1 != null) {
            int i = paramEvriNixItemBean1.state;
            if (TextUtils.equals(paramEvriNixItemBean1.comboKey, paramEvriNixItemBean2.comboKey) && paramEvriNixItemBean1.effectType == paramEvriNixItemBean2.effectType && i >= 0 && i <= 2)
                return true;
        }
        return false;
    }

    /**
     * Splits on a looked-up delimiter and returns null for null or empty input.
     */
    public final String[] splitByDelimiter(String input) {
        if (TextUtils.isEmpty(input))
            return null;
        return input.split(LookupUtil.lookup("", ""));
    }

    /**
     * Builds one statistics record for a gift. It writes identity fields from the bean (null
     * strings become empty), self-send, anchor, the special flag, resource id, stage and code,
     * then playback metrics. The metrics come from the GiftEvent fields when the result is one;
     * any other result, including null, uses fixed defaults. After prepare, the same stage and
     * code are written to the debug log together with currentGift.
     */
    public final void reportGiftEvent(EvriNixItemBean item, int stage, int code, IntTriple result) {
        int decodeMode;
        float fps;
        int frameCount;
        float decodeTime;
        float renderTime;
        int droppedFrames;
        int errorCode;
        int soundFlag;
        int retryCount;
        int completedFlag;
        if (result != null && result instanceof GiftEvent) {
            GiftEvent giftEvent = (GiftEvent) result;
            // Decode mode is 2 with alpha and 1 without.
            decodeMode = giftEvent.useAlpha ? 2 : 1;
            fps = giftEvent.startX;
            frameCount = giftEvent.startY;
            decodeTime = giftEvent.endX;
            renderTime = giftEvent.endY;
            droppedFrames = giftEvent.delay;
            errorCode = giftEvent.duration;
            soundFlag = giftEvent.fadeIn ? 1 : 0;
            completedFlag = giftEvent.fadeOut ? 1 : 0;
            retryCount = giftEvent.frame;
        } else {
            retryCount = 0;
            decodeMode = 2;
            fps = 0.0F;
            frameCount = 0;
            decodeTime = 0.0F;
            renderTime = 0.0F;
            droppedFrames = 0;
            errorCode = 0;
            soundFlag = 1;
            completedFlag = 1;
        }
        StatsReporter statsReporter = StatsReporter.ofName(LookupUtil.lookup("", ""));
        String nameKey = LookupUtil.lookup("", "");
        String giftName = item.giftName;
        String empty = "";
        statsReporter.putString(nameKey, giftName == null ? "" : giftName);
        String countKey = LookupUtil.lookup("", "");
        String countText = item.countText;
        statsReporter.putString(countKey, countText == null ? "" : countText);
        String senderKey = LookupUtil.lookup("", "");
        String senderId = item.senderId;
        statsReporter.putString(senderKey, senderId == null ? "" : senderId);
        String receiverKey = LookupUtil.lookup("", "");
        String receiverId = item.receiverId;
        statsReporter.putString(receiverKey, receiverId == null ? "" : receiverId);
        String selfKey = LookupUtil.lookup("", "");
        int self = this.isSelfSend ? 1 : 0;
        statsReporter.params.put(selfKey, Integer.valueOf(self));
        String typeKey = LookupUtil.lookup("", "");
        int effectType = item.effectType;
        statsReporter.params.put(typeKey, Integer.valueOf(effectType));
        String anchorKey = LookupUtil.lookup("", "");
        String anchor = this.anchorId;
        statsReporter.putString(anchorKey, anchor == null ? "" : anchor);
        String specialKey = LookupUtil.lookup("", "");
        int special = item.isSpecial() ? 2 : 1;
        statsReporter.params.put(specialKey, Integer.valueOf(special));
        String resourceKey = LookupUtil.lookup("", "");
        String resourceId = item.resourceId;
        statsReporter.putString(resourceKey, resourceId == null ? "" : resourceId);
        String codeKey = LookupUtil.lookup("", "");
        statsReporter.params.put(codeKey, Integer.valueOf(code));
        String stageKey = LookupUtil.lookup("", "");
        statsReporter.params.put(stageKey, Integer.valueOf(stage));
        String decodeKey = LookupUtil.lookup("", "");
        statsReporter.params.put(decodeKey, Integer.valueOf(decodeMode));
        String fpsKey = LookupUtil.lookup("", "");
        // Float metrics are sent in their string form.
        String fpsText = "" + fps;
        statsReporter.putString(fpsKey, fpsText == null ? "" : fpsText);
        String frameKey = LookupUtil.lookup("", "");
        statsReporter.params.put(frameKey, Integer.valueOf(frameCount));
        String decodeTimeKey = LookupUtil.lookup("", "");
        String decodeTimeText = "" + decodeTime;
        statsReporter.putString(decodeTimeKey, decodeTimeText == null ? "" : decodeTimeText);
        String renderTimeKey = LookupUtil.lookup("", "");
        String renderTimeText = "" + renderTime;
        statsReporter.putString(renderTimeKey, renderTimeText != null ? renderTimeText : empty);
        String droppedKey = LookupUtil.lookup("", "");
        statsReporter.params.put(droppedKey, Integer.valueOf(droppedFrames));
        String errorKey = LookupUtil.lookup("", "");
        statsReporter.params.put(errorKey, Integer.valueOf(errorCode));
        String soundKey = LookupUtil.lookup("", "");
        statsReporter.params.put(soundKey, Integer.valueOf(soundFlag));
        String completedKey = LookupUtil.lookup("", "");
        statsReporter.params.put(completedKey, Integer.valueOf(completedFlag));
        String retryKey = LookupUtil.lookup("", "");
        statsReporter.params.put(retryKey, Integer.valueOf(retryCount));
        statsReporter.prepare();
        logDebug(LookupUtil.lookup("", ""),
                LookupUtil.lookup("", "") + stage + LookupUtil.lookup("", "") + code
                        + LookupUtil.lookup("", "") + this.currentGift.toString());
    }

    /**
     * Writes a tagged line to AppLog. Any exception is swallowed, so logging can never interrupt
     * gift handling.
     */
    public final void logDebug(String path, String content) {
        try {
            LookupUtil.lookup("", "");
            LookupUtil.lookup("", "");
            LookupUtil.lookup("", "");
            AppLog.record(LookupUtil.lookup("", "") + path,
                    LookupUtil.lookup("", "") + content);
        } catch (Exception exception) {
        }
    }

    /**
     * Styles the level badge and combo text by gift.level, clamped to at least 1. Levels 1 to 3
     * use local drawables, and level 4 and above load a looked-up image. Combo text is white (-1)
     * at levels 1 and 2 and uses fixed colors from level 3 up. Either view may be null, which
     * skips its part; the large layout passes no badge.
     */
    public final void applyGiftLevelStyle(LabelImageView levelView, StrokeTextView comboView, EvriNixItemBean gift) {
        int level = gift.level;
        if (level < 1) {
            level = 1;
        }
        if (level == 1) {
            if (levelView != null) {
                levelView.setImageResource(R.drawable.bbnnvv);
            }
            if (comboView != null) {
                comboView.setTextColor(-1);
                comboView.setBorderColor(-1);
            }
        } else if (level == 2) {
            if (levelView != null) {
                levelView.setImageResource(R.drawable.bbnnww);
            }
            if (comboView != null) {
                comboView.setTextColor(-1);
                comboView.setBorderColor(-1);
            }
        } else if (level == 3) {
            if (levelView != null) {
                levelView.setImageResource(R.drawable.bbnnxx);
            }
            if (comboView != null) {
                comboView.setTextColor(-1111);
                comboView.setBorderColor(-36864);
            }
        } else if (level == 4) {
            if (levelView != null) {
                levelView.loadWithCallback(LookupUtil.lookup("", ""), 0, null);
            }
            if (comboView != null) {
                comboView.setTextColor(-10795);
                comboView.setBorderColor(-56757);
            }
        } else {
            if (levelView != null) {
                levelView.loadWithCallback(LookupUtil.lookup("", ""), 0, null);
            }
            if (comboView != null) {
                comboView.setTextColor(-339457);
                comboView.setBorderColor(-7339777);
            }
        }
    }

    /**
     * Writes the state of slot 1 or 2; other slot numbers are ignored.
     */
    public final void setSlotState(int param1Int1, int param1Int2) {
        if (param1Int1 == 1) {
            this.slotOneGift.state = param1Int2;
        } else if (param1Int1 == 2) {
            this.slotTwoGift.state = param1Int2;
        }
    }

    /**
     * Records the pause flag. When pausing, a notify on queueLock one second later wakes the
     * worker so it sees the change; resuming wakes nothing here.
     */
    public void setPaused(boolean paused) {
        this.isPaused = paused;
        if (paused) {
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LookupUtil.lookup("", "");
                    LookupUtil.lookup("", "");
                    GiftOverlay overlay = GiftOverlay.this;
                    boolean pausedNow = overlay.isPaused;
                    synchronized (overlay.queueLock) {
                        GiftOverlay.this.queueLock.notify();
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Moves target from the center of from to the center of to. radius is subtracted because
     * translation positions the view's top-left corner, so a view radius*2 wide ends up centered;
     * the end y also rises by 12dp. Example: a from center of (540, -108) with radius 108 gives a
     * start translation of (432, -216). With hasExtra the view also fades in from 0.2 and scales
     * up through 1.7 and back to 1.
     */
    public final AnimatorSet createSlideAnimator(Rect from, Rect to, ViewGroup target, int radius, int duration, boolean hasExtra) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, new float[]{
                from.centerX() - radius, to.centerX() - radius});
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, new float[]{
                from.centerY() - radius, to.top + to.height() / 2 - DisplayUtils.dpToPx(12.0F)});

        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        if (hasExtra) {
            ObjectAnimator animAlpha = ObjectAnimator.ofFloat(target, View.ALPHA, new float[]{
                    0.2F, 1.0F, 1.0F, 1.0F, 1.0F});
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, new float[]{
                    0.2F, 0.7F, 1.2F, 1.7F, 1.0F});
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{
                    0.2F, 0.7F, 1.2F, 1.7F, 1.0F});
            animatorSet.playTogether(new Animator[]{animX, animY, animAlpha, animScaleX, animScaleY});
        } else {
            animatorSet.playTogether(new Animator[]{animX, animY});
        }
        return animatorSet;
    }

    /**
     * Starts the hold phase of a slot (state 2) and schedules its exit two seconds later;
     * enqueueGift cancels that message when a larger combo arrives. Before that, the one-time
     * intro cards may be shown. This requires a self-sending user with no coins, the normal
     * layout, an account type other than 2 and an effect type other than 7000, and slotTwoGift
     * must be non-VCALL or addressed to this user.
     */
    public final void showFloatingCard(int paramInt) {
        setSlotState(paramInt, 2);
        RoomInfo info = UserManager.instance.getUser();
        int restricted = info != null && info.accountType == 2 ? 1 : 0;
        if (this.isSelfSend && this.canShowIntro && !this.useLargeLayout && restricted == 0) {
            int effectType;
            if (paramInt == 1) {
                effectType = this.slotOneGift.effectType;
            } else if (paramInt == 2) {
                effectType = this.slotTwoGift.effectType;
            } else {
                effectType = 0;
            }
            if (effectType != 7000) {
                EvriNixItemBean second = this.slotTwoGift;
                if (second.giftType != CommonsSDK.GiftType.VCALL || TextUtils.equals(this.currentUserId, second.receiverId)) {
                    this.canShowIntro = false;
                    this.slideState = 1;
                    if (this.overlayLayout != null) {
                        String str1;
                        String str2;
                        String str3;
                        String str4;
                        String str5;
                        boolean bool1;
                        if (paramInt == 1) {
                            str1 = this.slotOneGift.senderName;
                            str2 = this.slotOneGift.senderAvatar;
                            str3 = this.slotOneGift.giftName;
                            str4 = this.slotOneGift.giftIcon;
                            str5 = this.slotOneGift.giftImage;
                            bool1 = this.slotOneGift.hiveAvatar;
                        } else if (paramInt == 2) {
                            str1 = this.slotTwoGift.senderName;
                            str2 = this.slotTwoGift.senderAvatar;
                            str3 = this.slotTwoGift.giftName;
                            str4 = this.slotTwoGift.giftIcon;
                            str5 = this.slotTwoGift.giftImage;
                            bool1 = this.slotTwoGift.hiveAvatar;
                        } else {
                            str1 = null;
                            str2 = null;
                            str3 = null;
                            str4 = null;
                            str5 = null;
                            bool1 = false;
                        }
                        // The primary card shows the slot gift's sender, gift name, avatar and
                        // icon. The secondary card stays hidden until toggleExpand.
                        this.primaryCard = this.inflater.inflate(R.layout.aahhkk, null);
                        if (!TextUtils.isEmpty(str1))
                            ((LMTextView) this.primaryCard.findViewById(R.id.jjmmvv)).setText(str1);
                        if (!TextUtils.isEmpty(str3))
                            ((LMTextView) this.primaryCard.findViewById(R.id.ccbbss)).setText(str3);
                        AvatarView avatarView = (AvatarView) this.primaryCard.findViewById(R.id.ggjjjj);
                        AvatarView.Scene scene = bool1 ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT;
                        avatarView.setAvatar(str2, R.drawable.ddppzz, scene);
                        avatarView.setVisibility(View.VISIBLE);

                        LoadingImageView loadingImageView = (LoadingImageView) this.primaryCard.findViewById(R.id.ccbbpp);
                        loadingImageView.display(TextUtils.isEmpty(str4) ? str5 : str4, R.drawable.aannnn);
                        loadingImageView.setVisibility(View.VISIBLE);
                        this.primaryCard.findViewById(R.id.ccoouu).setVisibility(View.VISIBLE);
                        this.primaryCard.setVisibility(View.VISIBLE);
                        this.secondaryCard = this.inflater.inflate(R.layout.aahhll, null);
                        this.secondaryCard.setVisibility(View.GONE);
                        this.overlayLayout.addView(this.primaryCard);
                        this.overlayLayout.addView(this.secondaryCard);
                        this.overlayLayout.setVisibility(View.VISIBLE);
                        // The intro cards close by themselves after ten seconds unless tapped
                        // first.
                        this.uiHandler.sendEmptyMessageDelayed(1001, 10000L);
                    }
                }
            }
        }
        this.uiHandler.sendEmptyMessageDelayed(paramInt, 2000L);
    }

    /**
     * Banner entrance. The slot is in state 0 while the banner slides in from 183dp to the left
     * and fades up over 200 ms. It then moves to state 1, and a second 200 ms slide brings in the
     * gift icon and the discount label; AnimationEndListener runs after that slide. If the
     * container or the icon is missing, the slot is dismissed instead.
     */
    public final void slideInSlot(final int slotIndex, ViewGroup group) {
        setSlotState(slotIndex, 0);
        float offset = DisplayUtils.dpToPx(183.0F);
        group.setVisibility(View.VISIBLE);
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(group, View.TRANSLATION_X, new float[]{-offset, 0.0F});
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(group, View.ALPHA, new float[]{0.2F, 1.0F});
        AnimatorSet set = ChatHelper.createAnimatorSet(200L);
        set.playTogether(slideAnimator, fadeAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                GiftOverlay overlay = GiftOverlay.this;
                int index = slotIndex;
                overlay.setSlotState(index, 1);
                EvriNixItemBean gift = null;
                ViewGroup slotContainer;
                if (index == 1) {
                    slotContainer = overlay.slotOneContainer;
                } else if (index == 2) {
                    slotContainer = overlay.slotTwoContainer;
                } else {
                    slotContainer = null;
                }
                if (slotContainer == null) {
                    overlay.uiHandler.post(new DismissRunnable(overlay, index));
                } else {
                    View iconView = slotContainer.findViewById(R.id.ccbbpp);
                    TextView discountView = (TextView) slotContainer.findViewById(R.id.ccddkk);
                    if (iconView == null) {
                        overlay.uiHandler.post(new DismissRunnable(overlay, index));
                    } else {
                        iconView.setVisibility(View.VISIBLE);
                        float distance = DisplayUtils.dpToPx(183.0F);
                        ObjectAnimator iconFade = ObjectAnimator.ofFloat(iconView, View.ALPHA, new float[]{0.2F, 1.0F});
                        float[] values = new float[2];
                        float start = values[0] = -distance;
                        values[1] = 0.0F;
                        ObjectAnimator iconSlide = ObjectAnimator.ofFloat(iconView, View.TRANSLATION_X, values);
                        AnimatorSet iconSet = ChatHelper.createAnimatorSet(200L);
                        iconSet.addListener(new AnimationEndListener(overlay, index));
                        iconSet.playTogether(iconFade, iconSlide);
                        if (index == 1) {
                            gift = overlay.slotOneGift;
                        } else if (index == 2) {
                            gift = overlay.slotTwoGift;
                        }
                        int discount;
                        if (gift != null && gift.subType != 15) {
                            int price = gift.price;
                            int originalPrice = gift.originalPrice;
                            // Discount percent of price against originalPrice, truncated. It
                            // applies only when both are positive and differ, and never for
                            // subType 15. Example: 70 against 90 gives 100 - 77.78, shown as 22.
                            if (price > 0 && originalPrice > 0 && price != originalPrice) {
                                discount = (int) (100.0F - price * 100.0F / (originalPrice * 1.0F));
                            } else {
                                discount = -1;
                            }
                        } else {
                            discount = -1;
                        }
                        if (discount != -1 && discountView != null) {
                            discountView.setVisibility(View.VISIBLE);
                            discountView.setText(ResourceHelper.getInstance().getFormattedString(R.string.ccggmm, Integer.valueOf(discount)));
                            // The discount label joins the icon set so both arrive together, and
                            // it reuses the same start offset.
                            iconSet.playTogether(ObjectAnimator.ofFloat(discountView, View.ALPHA, new float[]{0.2F, 1.0F}),
                                    ObjectAnimator.ofFloat(discountView, View.TRANSLATION_X, new float[]{start, 0.0F}));
                        } else if (discountView != null) {
                            discountView.setVisibility(View.GONE);
                        }
                        iconSet.start();
                    }
                }
            }
        });
        set.start();
    }

    /**
     * Entrance used by message 1002: the banner slide, the banner fade and the icon fade run
     * together for 200 ms, then the pulse for the slot starts. Unlike slideInSlot, it leaves the
     * state at 0.
     */
    public final void fadeInSlot(final int slotIndex, ViewGroup group) {
        setSlotState(slotIndex, 0);
        float offset = DisplayUtils.dpToPx(183.0F);
        group.setVisibility(View.VISIBLE);
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(group, View.TRANSLATION_X, new float[]{-offset, 0.0F});
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(group, View.ALPHA, new float[]{0.2F, 1.0F});
        ImageView iconView = (BitmapSafeImageView) group.findViewById(R.id.ccbbpp);
        iconView.setVisibility(View.VISIBLE);
        ObjectAnimator iconFade = ObjectAnimator.ofFloat(iconView, View.ALPHA, new float[]{0.2F, 1.0F});
        AnimatorSet set = ChatHelper.createAnimatorSet(200L);
        set.playTogether(slideAnimator, fadeAnimator, iconFade);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                GiftOverlay.this.startPulseAnimation(slotIndex);
            }
        });
        set.start();
    }

    /**
     * Hands an effect 1000 or 1001 banner to the effect sink. Without a cached resource, 1000 and
     * 1001 requeue the slot gift as a plain banner and dismiss the slot, while other effects park
     * currentGift in pendingGifts and finish it with code 4; both cases then request the download.
     * With the resource, the slot goes to state 0, and a JSON payload with the path, plus x and y
     * for 1000, goes to the sink with the slot gift.
     */
    public final void reportAnimationResult(int slotIndex, int x, int y, int effectType) {
        String cacheTag = CacheManager.TAG;
        String path = CacheManager.Holder.INSTANCE.getPath((slotIndex == 1 ? this.slotOneGift : this.slotTwoGift).resourceId,
                LookupUtil.lookup("", ""), false);
        if (TextUtils.isEmpty(path)) {
            try {
                String resourceId;
                if (effectType != 1000 && effectType != 1001) {
                    resourceId = this.currentGift.resourceId;
                    logDebug(LookupUtil.lookup("", ""), this.currentGift.toString());
                    addPendingGift(resourceId, new EvriNixItemBean(this.currentGift));
                    CommonsSDK.runOnHandler(this.uiHandler, new GiftPlayFinisher(this, 4));
                } else {
                    resourceId = (slotIndex == 1 ? this.slotOneGift : this.slotTwoGift).resourceId;
                    // Requeued with effect type 0, so it comes back as an ordinary banner with the
                    // near-maximum priority that queueGiftWithType sets.
                    queueGiftWithType(slotIndex == 1 ? this.slotOneGift : this.slotTwoGift, 0);
                    logDebug(LookupUtil.lookup("", ""),
                            new StringBuilder().append(LookupUtil.lookup("", "")).append(1)
                                    .append(LookupUtil.lookup("", "")).append((slotIndex == 1 ? this.slotOneGift : this.slotTwoGift).toString())
                                    .toString());
                    this.uiHandler.post(new DismissRunnable(this, slotIndex));
                }
                LookupUtil.lookup("", "");
                LookupUtil.lookup("", "");
                LookupUtil.lookup("", "");
                String preloaderTag = StickerPreloader.TAG;
                StickerPreloader.Holder.INSTANCE.addSticker(resourceId, LookupUtil.lookup("", ""),
                        new WeakHandlerListener(this.uiHandler), LookupUtil.lookup("", ""));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
        setSlotState(slotIndex, 0);
        // For effect types other than 1000 and 1001, the payload stays an empty object.
        JSONObject jSONObject = new JSONObject();
        if (effectType == 1000) {
            JSONObject data = new JSONObject();
            try {
                jSONObject.put(KEY_TYPE, 2);
                jSONObject.put(KEY_MESSAGE, slotIndex + LookupUtil.lookup("", "") + effectType);
                data.put(LookupUtil.lookup("", ""), LookupUtil.lookup("", ""));
                data.put(KEY_PATH, path);
                data.put(LookupUtil.lookup("", ""), x);
                data.put(LookupUtil.lookup("", ""), y);
                jSONObject.put(KEY_DATA, data);
            } catch (Exception exception) {
            }
        } else if (effectType == 1001) {
            JSONObject data = new JSONObject();
            try {
                jSONObject.put(KEY_TYPE, 2);
                jSONObject.put(KEY_MESSAGE, slotIndex + LookupUtil.lookup("", "") + effectType);
                data.put(LookupUtil.lookup("", ""), LookupUtil.lookup("", ""));
                data.put(KEY_PATH, path);
                jSONObject.put(KEY_DATA, data);
            } catch (Exception exception) {
            }
        }
        GiftSendCallback sink = this.sender;
        EvriNixItemBean gift = slotIndex == 1 ? this.slotOneGift : this.slotTwoGift;
        String json = jSONObject.toString();
        ((LiveRoom.GiftEffectSink) sink).playEffect(gift, json);
    }

    /**
     * Cancels the slot's pulse, drops its listeners and clears the field. A slot with no pulse is
     * left alone.
     */
    public final void cancelPulse(int slotIndex) {
        if (slotIndex == 1) {
            ValueAnimator animator = this.firstPulseAnimator;
            if (animator != null) {
                animator.cancel();
                this.firstPulseAnimator.removeAllUpdateListeners();
                this.firstPulseAnimator = null;
                return;
            }
        }
        if (slotIndex == 2) {
            ValueAnimator animator = this.secondPulseAnimator;
            if (animator != null) {
                animator.cancel();
                this.secondPulseAnimator.removeAllUpdateListeners();
                this.secondPulseAnimator = null;
            }
        }
    }

    /**
     * Starts the frame animation for currentGift once both image flags are true. The state check
     * under giftLock lets exactly one caller move the gift from state 0 to 2. Batch gifts repeat
     * currentGift.count times and others config.defaultCount times. Volume is 0 when the listener
     * reports sound off, 0.5 for the user's own gifts and 1 otherwise; with no listener, sound
     * counts as on.
     */
    public final void startFramePlayback(String path, ConfigLoader.Config config, String source, String text) {
        if (this.firstImageReady && this.secondImageReady) {
            EvriNixItemBean gift;
            synchronized (this.giftLock) {
                gift = this.currentGift;
                if (gift.state != 0) {
                    return;
                }
                gift.state = 2;
            }
            int count;
            if (gift.isBatch()) {
                count = this.currentGift.count;
            } else {
                count = config.defaultCount;
            }
            try {
                logDebug(LookupUtil.lookup("", ""), count + " " + this.currentGift.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            FrameAnimView.PlayParams params = new FrameAnimView.PlayParams();
            params.path = path;
            params.tag = source;
            params.text = text;
            params.firstBitmap = this.firstBitmap;
            params.secondBitmap = this.secondBitmap;
            params.count = count;
            GiftActionListener actionListener = this.listener;
            float half = 0.5F;
            if (actionListener != null) {
                if (actionListener.isSoundOn()) {
                    params.volume = !this.isSelfSend ? 1.0F : half;
                } else {
                    params.volume = 0.0F;
                }
            } else {
                params.volume = !this.isSelfSend ? 1.0F : half;
            }
            this.mediaView.play(config, params);
        }
    }

    /**
     * Raises a slot's target combo but never lowers it, returning true only when it grew. Example:
     * with combo 3, count 5 sets 5 and returns true, while count 2 leaves 3 and returns false.
     * Other slot numbers give false.
     */
    public final boolean raiseGiftCounter(int slotIndex, int count) {
        if (slotIndex == 1) {
            EvriNixItemBean first = this.slotOneGift;
            if (first.combo < count) {
                first.combo = count;
                return true;
            }
            return false;
        }
        if (slotIndex == 2) {
            EvriNixItemBean second = this.slotTwoGift;
            if (second.combo < count) {
                second.combo = count;
                return true;
            }
        }
        return false;
    }

    /**
     * Normal banner: replaces whatever the slot container holds, binds the slot gift and slides it
     * in. The level badge gets the click handler.
     */
    public final void showNormalSlot(int slotIndex) {
        RelativeLayout layout = (RelativeLayout) this.inflater.inflate(R.layout.aahhff, null);
        layout.findViewById(R.id.ddccdd).setOnClickListener(this.itemClickListener);
        if (slotIndex == 1) {
            this.slotOneContainer.removeAllViews();
            this.slotOneContainer.addView(layout);
            bindSlotView(layout, slotIndex);
            slideInSlot(1, layout);
        } else if (slotIndex == 2) {
            this.slotTwoContainer.removeAllViews();
            this.slotTwoContainer.addView(layout);
            bindSlotView(layout, slotIndex);
            slideInSlot(2, layout);
        }
    }

    /**
     * Availability follows the activity's lifecycle.
     */
    public boolean isActive() {
        return isActivityAlive();
    }

    @Override
    public boolean isAvailable() {
        return isActive();
    }

    /**
     * Large-layout entrance. A new slot view replaces that slot's previous view in mediaContainer
     * and flies in through startSlotEntrance. Gravity 51 is TOP|LEFT, so translations are measured
     * from the layer's top-left corner. Clipping is turned off so the flight's scale of up to 1.7
     * is not cut off. Nothing happens without mediaContainer.
     */
    public final void showLargeSlot(int slotIndex) {
        RelativeLayout layout = (RelativeLayout) this.inflater.inflate(R.layout.bboozz, null);
        if (layout != null) {
            ViewGroup group = this.mediaContainer;
            if (group != null) {
                if (slotIndex == 1) {
                    RelativeLayout previous = this.firstSlotLayout;
                    if (previous != null) {
                        group.removeView(previous);
                    }
                    this.firstSlotLayout = layout;
                    this.mediaContainer.addView(layout);
                    bindSlotView(layout, slotIndex);
                    startSlotEntrance(slotIndex);
                } else if (slotIndex == 2) {
                    RelativeLayout previous = this.secondSlotLayout;
                    if (previous != null) {
                        group.removeView(previous);
                    }
                    this.secondSlotLayout = layout;
                    this.mediaContainer.addView(layout);
                    bindSlotView(layout, slotIndex);
                    startSlotEntrance(slotIndex);
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.gravity = 51;
                layoutParams.height = layoutParams.width = this.iconSize;
                this.mediaContainer.setClipChildren(false);
                this.mediaContainer.setClipToPadding(false);
            }
        }
    }

    /**
     * Player start results are handled on the UI handler through GiftResultTask.
     */
    @Override
    public void onGiftStart(EvriNixItemBean evriNixItemBean, IntTriple intTriple) {
        this.uiHandler.post(new GiftResultTask(this, evriNixItemBean, intTriple));
    }

    /**
     * Sends the player's stage and code to statistics; a null bean or result is ignored.
     */
    @Override
    public void onGiftResult(EvriNixItemBean evriNixItemBean, IntTriple intTriple) {
        if (evriNixItemBean != null && intTriple != null) {
            reportGiftEvent(evriNixItemBean, intTriple.stage, intTriple.code, intTriple);
        }
    }

    /**
     * Played notifications are handled on the UI handler through GiftDisplayTask.
     */
    @Override
    public void onGiftPlayed(EvriNixItemBean bean) {
        this.uiHandler.post(new GiftDisplayTask(this, bean));
    }

    /**
     * Re-enqueues a copy of a replayable gift with a new effect type; negative types and
     * non-replayable gifts are ignored. Type 0 gets priority 2147483547, the ceiling that combo
     * merges in enqueueGift stay below, and the icon is replaced by the full gift image. The
     * change and the enqueue run on the UI handler.
     */
    public final void queueGiftWithType(EvriNixItemBean paramEvriNixItemBean, final int giftType) {
        if (paramEvriNixItemBean != null && paramEvriNixItemBean.replayable && giftType >= 0) {
            final EvriNixItemBean copy = new EvriNixItemBean(paramEvriNixItemBean);
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    EvriNixItemBean bean = copy;
                    if ((bean.effectType = giftType) == 0) {
                        bean.priority = 2147483547;
                    }
                    bean.giftIcon = bean.giftImage;
                    GiftOverlay.this.enqueueGift(bean);
                }
            });
        }
    }

    /**
     * Adds an incoming gift. It counts some effect types, downgrades gifts that should not play as
     * effects in the current mode, and raises full-screen gifts to top priority. It then either
     * continues a combo in a matching slot or merges into or inserts into the queue, and wakes the
     * worker.
     */
    public void enqueueGift(EvriNixItemBean paramEvriNixItemBean) {
        if (paramEvriNixItemBean == null)
            return;
        int i = paramEvriNixItemBean.effectType;
        boolean selfSend = this.isSelfSend;
        int merged = 0;
        // Counted only on the first attempt (retryCount 0): the special type when self-sent, plus
        // types 6000, 6600, 6500, 1002, 1003, 1004, 4301, 6700 and 5001. A 6700 gift adds its
        // count, or 1 when the count is not positive.
        if ((selfSend && i == specialGiftId || i == 6000 || i == 6600 || i == 6500 || i == 1002 || i == 1004 || i == 1003
                || i == 4301 || i == 6700 || i == 5001) && paramEvriNixItemBean.retryCount == 0) {
            if (i == 6700) {
                int count = paramEvriNixItemBean.count;
                if (count > 0) {
                    this.pendingCount.addAndGet(count);
                } else {
                    this.pendingCount.incrementAndGet();
                }
            } else {
                this.pendingCount.incrementAndGet();
            }
        }

        String str1 = paramEvriNixItemBean.giftName;
        // In lite mode, another user's gift seen by a non-sending viewer becomes a plain banner
        // (effect 0) unless its name contains a looked-up marker. A gift with an empty name keeps
        // its effect.
        if (!this.isSelfSend && CommonsSDK.isLiteMode() &&
                !TextUtils.equals(UserManager.instance.getUserId(), paramEvriNixItemBean.senderId)
                && !TextUtils.isEmpty(str1) && !str1.contains(LookupUtil.lookup("", ""))) {
            try {
                logDebug(LookupUtil.lookup("", ""), paramEvriNixItemBean.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            paramEvriNixItemBean.effectType = 0;
        }

        if (this.sender == null && paramEvriNixItemBean.effectType == 500000) {
            return;
        }
        int effectType = paramEvriNixItemBean.effectType;
        // Effect 1000 and 1001 gifts are logged and turned into plain banners before matching.
        if (effectType == 1000 || effectType == 1001) {
            try {
                logDebug(LookupUtil.lookup("", ""), paramEvriNixItemBean.toString());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            paramEvriNixItemBean.effectType = 0;
        }

        // Full-screen gifts get Integer.MAX_VALUE and so sort ahead of everything else.
        if (isOverlayGift(paramEvriNixItemBean)) {
            paramEvriNixItemBean.priority = Integer.MAX_VALUE;
        }
        if (paramEvriNixItemBean.effectType != 0) {
            logDebug(LookupUtil.lookup("", ""), paramEvriNixItemBean.toString());
        }

        // Combo continuation. While the slot is entering or playing (state 0 or 1), the raised
        // combo is picked up by the running playGiftAnimation chain. While it is holding (state
        // 2), a raise cancels the pending exit message and restarts the chain.
        if (isSameGiftInSlot(1, paramEvriNixItemBean)) {
            logDebug(LookupUtil.lookup("", ""), paramEvriNixItemBean.toString());

            i = this.slotOneGift.state;
            if (i >= 0 && i <= 1) {
                boolean large = this.useLargeLayout;
                if (!large && paramEvriNixItemBean.effectType == 1000) {
                    reportAnimationResult(1, this.slotOneX, this.slotOneY, 1000);
                } else if (!large && paramEvriNixItemBean.effectType == 1001) {
                    reportAnimationResult(1, this.screenWidth, this.screenHeight, 1001);
                } else {
                    raiseGiftCounter(1, paramEvriNixItemBean.combo);
                }
            } else if (i == 2) {
                boolean large = this.useLargeLayout;
                if (!large && paramEvriNixItemBean.effectType == 1000) {
                    this.uiHandler.removeMessages(1);
                    reportAnimationResult(1, this.slotOneX, this.slotOneY, 1000);
                } else if (!large && paramEvriNixItemBean.effectType == 1001) {
                    this.uiHandler.removeMessages(1);
                    reportAnimationResult(1, this.screenWidth, this.screenHeight, 1001);
                } else if (raiseGiftCounter(1, paramEvriNixItemBean.combo)) {
                    this.uiHandler.removeMessages(1);
                    playGiftAnimation(1);
                }
            }
        } else if (isSameGiftInSlot(2, paramEvriNixItemBean)) {
            logDebug(LookupUtil.lookup("", ""), paramEvriNixItemBean.toString());
            i = this.slotTwoGift.state;
            if (i >= 0 && i <= 1) {
                boolean large = this.useLargeLayout;
                if (!large && paramEvriNixItemBean.effectType == 1000) {
                    reportAnimationResult(2, this.slotTwoX, this.slotTwoY, 1000);
                } else if (!large && paramEvriNixItemBean.effectType == 1001) {
                    reportAnimationResult(2, this.screenWidth, this.screenHeight, 1001);
                } else {
                    raiseGiftCounter(2, paramEvriNixItemBean.combo);
                }
            } else if (i == 2) {
                boolean large = this.useLargeLayout;
                if (!large && paramEvriNixItemBean.effectType == 1000) {
                    this.uiHandler.removeMessages(2);
                    reportAnimationResult(2, this.slotTwoX, this.slotTwoY, 1000);
                } else if (!large && paramEvriNixItemBean.effectType == 1001) {
                    this.uiHandler.removeMessages(2);
                    reportAnimationResult(2, this.screenWidth, this.screenHeight, 1001);
                } else if (raiseGiftCounter(2, paramEvriNixItemBean.combo)) {
                    this.uiHandler.removeMessages(2);
                    playGiftAnimation(2);
                }
            }
        } else if (this.queue != null) {
            Object object = this.queueLock;
            synchronized (object) {
                // Plain banners merge into a queued entry with the same comboKey and a lower
                // combo. countText (1 when it is not a number) is added to that entry's priority
                // as long as the sum stays below 2147483547, and its combo is raised. Example:
                // priority 10 with countText 5 becomes 15.
                if (paramEvriNixItemBean.effectType == 0) {
                    for (int index = 0; index < this.queue.size(); index++) {
                        EvriNixItemBean evriNixItemBean = this.queue.get(index);
                        if (evriNixItemBean != null &&
                                TextUtils.equals(evriNixItemBean.comboKey, paramEvriNixItemBean.comboKey) &&
                                evriNixItemBean.combo < paramEvriNixItemBean.combo) {
                            int k = evriNixItemBean.priority;
                            int j = 1;
                            try {
                                j = Integer.parseInt(paramEvriNixItemBean.countText);
                            } catch (Exception exception) {
                            }
                            int sum = k + j;
                            if (sum < 2147483547) {
                                evriNixItemBean.priority = sum;
                            }
                            evriNixItemBean.combo = paramEvriNixItemBean.combo;
                            merged = 1;
                            break;
                        }
                    }
                }
                // Gifts that did not merge are added; an effect 6700 batch is added as one copy
                // per item.
                if (merged == 0) {
                    ArrayList<EvriNixItemBean> arrayList = splitBeanIntoCopies(paramEvriNixItemBean);
                    if (arrayList != null && arrayList.size() > 0) {
                        this.queue.addAll(arrayList);
                    } else {
                        this.queue.add(paramEvriNixItemBean);
                    }
                }

                // Collections.sort is stable, so equal priorities keep their arrival order.
                Collections.sort(this.queue, this.priorityComparator);
                try {
                    ArrayList<EvriNixItemBean> items = this.queue;
                    // Above 2000 entries, only the last, lowest-priority entry is dropped and
                    // logged, once per call.
                    if (items != null && items.size() > 2000) {
                        ArrayList<EvriNixItemBean> all = this.queue;
                        EvriNixItemBean evriNixItemBean = all.remove(all.size() - 1);

                        if (evriNixItemBean != null) {
                            LookupUtil.lookup("", "");
                            LookupUtil.lookup("", "");
                            this.queue.size();
                            evriNixItemBean.toString();
                            logDebug(LookupUtil.lookup("", ""),
                                    LookupUtil.lookup("", "") + this.queue.size() + " " + evriNixItemBean.toString());
                        }
                    }
                } catch (Exception exception) {
                }
                // Wakes the worker whether or not anything was merged.
                this.queueLock.notify();
            }
        }
    }

    /**
     * Appends a gift to the list for a resource id under cacheLock, creating the list on first use
     * or when a null list is stored.
     */
    public final void addPendingGift(String paramString, EvriNixItemBean paramEvriNixItemBean) {
        synchronized (this.cacheLock) {
            if (this.pendingGifts.containsKey(paramString) && this.pendingGifts.get(paramString) != null) {
                this.pendingGifts.get(paramString).add(paramEvriNixItemBean);
            } else {
                ArrayList<EvriNixItemBean> arrayList = new ArrayList<>();
                arrayList.add(paramEvriNixItemBean);
                this.pendingGifts.put(paramString, arrayList);
            }
        }
    }

    /**
     * Resets a slot's holder and wakes the worker so the freed slot can be filled again.
     */
    public final void releaseSlot(int slot) {
        if (slot == 1) {
            this.slotOneGift.reset();
        } else if (slot == 2) {
            this.slotTwoGift.reset();
        }
        synchronized (this.queueLock) {
            this.queueLock.notify();
        }
    }

    /**
     * Intro card tap. From state 1, the ten-second timeout is cancelled, the primary card is
     * dimmed and slides out to the left while the secondary card slides in from the right over 500
     * ms. From state 2, the layer is hidden and emptied. In state 0 a tap does nothing.
     */
    public void toggleExpand() {
        int state = this.slideState;
        if (state == 1) {
            this.slideState = 2;
            this.uiHandler.removeMessages(1001);
            if (this.overlayLayout != null) {
                View scrim = this.primaryCard.findViewById(R.id.hhvvaa);
                scrim.setAlpha(0.3F);
                this.secondaryCard.setVisibility(View.VISIBLE);
                ObjectAnimator animPrimary = ObjectAnimator.ofFloat(this.primaryCard, View.TRANSLATION_X, new float[]{0.0F, -(float) this.screenWidth});
                ObjectAnimator animSecondary = ObjectAnimator.ofFloat(this.secondaryCard, View.TRANSLATION_X, new float[]{(float) this.screenWidth, 0.0F});
                AnimatorSet animatorSet = ChatHelper.createAnimatorSet(500L);
                animatorSet.playTogether(new Animator[]{animPrimary, animSecondary});
                animatorSet.addListener(new GiftAnimEndListener(this));
                animatorSet.start();
            }
        } else if (state == 2) {
            this.slideState = 0;
            if (this.overlayLayout != null) {
                this.overlayLayout.setVisibility(View.GONE);
                this.overlayLayout.removeAllViews();
            }
        }
    }

    /**
     * Large-layout flight for a slot: state 0, then an 800 ms slide with fade and scale from the
     * sender's rectangle to the receiver's, followed by playGiftAnimation. With no receiver
     * rectangle, or no view or gift, the slot is dismissed.
     */
    public final void startSlotEntrance(final int giftCode) {
        setSlotState(giftCode, 0);
        EvriNixItemBean gift = null;
        ViewGroup group;
        if (giftCode == 1) {
            group = this.firstSlotLayout;
            gift = this.slotOneGift;
        } else if (giftCode == 2) {
            group = this.secondSlotLayout;
            gift = this.slotTwoGift;
        } else {
            group = null;
        }
        if (group != null && gift != null) {
            Rect startRect = this.getTargetRect(gift.senderId, true);
            Rect targetRect = this.getTargetRect(gift.receiverId, false);

            if (targetRect == null) {
                this.uiHandler.post(new DismissRunnable(this, giftCode));
                return;
            }

            int offset = (int) (this.iconSize / 2.0F);
            // Fallback start when the sender has no rectangle: the signed-in user's gifts drop
            // from just above the top center, and others rise from the bottom-right corner. At
            // 1080x1920 with iconSize 216 and offset 108, that is (432, -216, 648, 0) or (756,
            // 1704, 972, 1920).
            if (startRect == null) {
                if (TextUtils.equals(UserManager.instance.getUserId(), gift.senderId)) {
                    startRect = new Rect(DisplayUtils.getScreenWidth() / 2 - offset, -this.iconSize, DisplayUtils.getScreenWidth() / 2 + offset, 0);
                } else {
                    startRect = new Rect(DisplayUtils.getScreenWidth() - (this.iconSize + offset), DisplayUtils.getScreenHeight() - this.iconSize, DisplayUtils.getScreenWidth() - offset, DisplayUtils.getScreenHeight());
                }
            }

            group.setVisibility(View.VISIBLE);
            // The receiver rectangle is kept so playGiftAnimation can follow the receiver if it
            // moves.
            gift.targetRect = targetRect;
            AnimatorSet set = this.createSlideAnimator(startRect, targetRect, group, offset, 800, true);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    GiftOverlay.this.playGiftAnimation(giftCode);
                }
            });
            set.start();
            return;
        }
        this.uiHandler.post(new DismissRunnable(this, giftCode));
    }

    /**
     * Plays one combo step for a slot and chains itself until the shown combo passes the target
     * combo. The combo text shows shownCombo (0 is shown as 1) with a zoom from 4x. The level
     * style is reapplied on the first combo or when the level changes, which restarts the pulse in
     * the normal layout. At the end, shownCombo grows by one and either the chain continues or the
     * slot enters its hold phase through showFloatingCard.
     */
    public final void playGiftAnimation(final int paramInt) {
        setSlotState(paramInt, 1);
        EvriNixItemBean gift;
        ViewGroup viewGroup;
        if (paramInt == 1) {
            gift = this.slotOneGift;
            viewGroup = this.useLargeLayout ? this.firstSlotLayout : this.slotOneContainer;
        } else if (paramInt == 2) {
            gift = this.slotTwoGift;
            viewGroup = this.useLargeLayout ? this.secondSlotLayout : this.slotTwoContainer;
        } else {
            gift = null;
            viewGroup = null;
        }
        if (gift != null && viewGroup != null) {
            if (this.useLargeLayout) {
                // In the large layout, the view slides for 200 ms to the receiver's new rectangle
                // when it has moved.
                Rect rect = getTargetRect(gift.receiverId, false);
                if (rect != null) {
                    Rect previous = gift.targetRect;
                    if (previous != null && !(rect == previous || rect.right == previous.right && rect.left == previous.left
                            && rect.top == previous.top && rect.bottom == previous.bottom)) {
                        createSlideAnimator(previous, rect, viewGroup, (int) (this.iconSize / 2.0F), 200, false).start();
                        gift.targetRect = rect;
                    }
                }
            }
            StrokeTextView strokeTextView2 = (StrokeTextView) viewGroup.findViewById(R.id.ccoouu);
            TextView strokeTextView3 = (StrokeTextView) viewGroup.findViewById(R.id.ccggww);
            View view = viewGroup.findViewById(R.id.ccoovv);
            // Without the combo views, the step is skipped and the slot goes straight to holding.
            if (view != null && strokeTextView2 != null) {
                view.setVisibility(View.GONE);
                if (shouldShowBanner(gift.effectType, gift.count, this.useLargeLayout, gift.isSpecial()) && strokeTextView3 != null)
                    strokeTextView3.setVisibility(View.VISIBLE);
                strokeTextView2.setVisibility(View.VISIBLE);
                int shown = gift.shownCombo;
                int display = shown == 0 ? 1 : shown;
                strokeTextView2.setAppText(LookupUtil.lookup("", "") + display + " ");
                int j = calculateComboLevel(gift);
                if (gift.shownCombo == 1 || (j > 0 && j != gift.level)) {
                    gift.level = j;
                    if (this.useLargeLayout) {
                        applyGiftLevelStyle(null, strokeTextView2, gift);
                    } else {
                        applyGiftLevelStyle((LabelImageView) viewGroup.findViewById(R.id.ddccdd), strokeTextView2, gift);
                        startPulseAnimation(paramInt);
                    }
                }
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(strokeTextView2, View.ALPHA, new float[]{0.2F, 1.0F, 1.0F, 1.0F});
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(strokeTextView2, View.SCALE_X, new float[]{4.0F, 0.2F, 1.5F, 1.0F});
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(strokeTextView2, View.SCALE_Y, new float[]{4.0F, 0.2F, 1.5F, 1.0F});
                AnimatorSet animatorSet = new AnimatorSet();
                long duration = 500L;
                // The duration shrinks by 2 ms per combo still to show, within 300 to 500 ms.
                // Example: combo 60 with shownCombo 10 gives 400 ms, and combo 200 with shownCombo
                // 1 gives 102, raised to 300. When shownCombo exceeds combo, the duration stays at
                // 500.
                long computed = 500 - (gift.combo - gift.shownCombo) * 2;
                if (computed < 300L) {
                    duration = 300L;
                } else if (computed <= 500L) {
                    duration = computed;
                }
                animatorSet.setDuration(duration);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator param1Animator) {
                        super.onAnimationEnd(param1Animator);
                        GiftOverlay overlay = GiftOverlay.this;
                        int index = paramInt;
                        int finished = 1;
                        if (index == 1) {
                            overlay.slotOneGift.shownCombo++;
                        } else if (index == 2) {
                            overlay.slotTwoGift.shownCombo++;
                        }
                        if (overlay.autoAdvance) {
                            EvriNixItemBean evriNixItemBean = null;
                            if (index == 1) {
                                evriNixItemBean = overlay.slotOneGift;
                            } else if (index == 2) {
                                evriNixItemBean = overlay.slotTwoGift;
                            }
                            // Continues while shownCombo <= combo. Example: combo 3 starting at 1
                            // shows 1, 2 and 3, then holds. In the large layout the chain also
                            // stops once the receiver has no rectangle.
                            if (evriNixItemBean != null
                                    && (!overlay.useLargeLayout || overlay.getTargetRect(evriNixItemBean.receiverId, false) != null)
                                    && evriNixItemBean.shownCombo <= evriNixItemBean.combo) {
                                finished = 0;
                            }
                        }
                        if (finished != 0) {
                            GiftOverlay.this.showFloatingCard(paramInt);
                        } else {
                            GiftOverlay.this.playGiftAnimation(paramInt);
                        }
                    }
                });
                animatorSet.playTogether(new Animator[]{objectAnimator2, objectAnimator3, objectAnimator1});
                animatorSet.start();
                return;
            }
            showFloatingCard(paramInt);
            return;
        }
        this.uiHandler.post(new DismissRunnable(this, paramInt));
    }

    /**
     * Starts the repeating light effect on a normal banner; level 1 gets none. Levels 2 and 3 run
     * a 400 ms light sweep. Level 4 and above run a 600 ms sweep followed by a burst image, with a
     * different image for level 4. The animator repeats forever (-1, restart mode 1) until
     * cancelPulse stops it, and cancelPulse is also called here before the new pulse starts.
     */
    public final void startPulseAnimation(int slotIndex) {
        EvriNixItemBean first;
        ViewGroup slotContainer;
        int level;
        if (slotIndex == 1 && (first = this.slotOneGift) != null) {
            slotContainer = this.slotOneContainer;
            level = first.level;
        } else if (slotIndex == 2) {
            EvriNixItemBean second = this.slotTwoGift;
            if (second != null) {
                slotContainer = this.slotTwoContainer;
                level = second.level;
            } else {
                slotContainer = null;
                level = -1;
            }
        } else {
            slotContainer = null;
            level = -1;
        }
        if (level < 1) {
            level = 1;
        }
        if (slotContainer != null && level != 1) {
            SafeImageView lightView = (SafeImageView) slotContainer.findViewById(R.id.ffyykk);
            SafeImageView burstView = (SafeImageView) slotContainer.findViewById(R.id.ffyyll);
            if (lightView != null && burstView != null) {
                cancelPulse(slotIndex);
                ValueAnimator animator = new ValueAnimator();
                lightView.loadResourceId(R.drawable.bbnnyy);
                if (level != 2 && level != 3) {
                    if (level != 4) {
                        burstView.loadResourceId(R.drawable.bboogg);
                        animator.setFloatValues(0.0F, 2.0F, 2.5F);
                        animator.addUpdateListener(new PulseSlideUpdater(lightView, burstView));
                        animator.setDuration(600L);
                    } else {
                        burstView.loadResourceId(R.drawable.bbooff);
                        animator.setFloatValues(0.0F, 2.0F, 2.5F);
                        animator.addUpdateListener(new PulseSlideUpdater(lightView, burstView));
                        animator.setDuration(600L);
                    }
                } else {
                    animator.setFloatValues(0.0F, 1.0F);
                    animator.addUpdateListener(new LinearSlideUpdater(lightView, burstView));
                    animator.setDuration(400L);
                }
                animator.setRepeatCount(-1);
                animator.setRepeatMode(1);
                if (slotIndex == 1) {
                    this.firstPulseAnimator = animator;
                } else if (slotIndex == 2) {
                    this.secondPulseAnimator = animator;
                }
                animator.start();
            }
        }
    }

    /**
     * Expands an effect 6700 batch of more than one into count single copies, each with count 0
     * and all combos set to 1. Any other batch of more than one returns null, as does a non-batch,
     * and enqueueGift then adds the original. Example: count 3 gives three copies.
     */
    public final ArrayList<EvriNixItemBean> splitBeanIntoCopies(EvriNixItemBean param1EvriNixItemBean) {
        boolean batch = param1EvriNixItemBean.isBatch();
        ArrayList<EvriNixItemBean> arrayList1 = null;
        if (batch && param1EvriNixItemBean.count > 1) {
            if (param1EvriNixItemBean.effectType != 6700)
                return null;
            arrayList1 = new ArrayList<>();
            for (int index = 0; index < param1EvriNixItemBean.count; index++) {
                EvriNixItemBean evriNixItemBean = new EvriNixItemBean(param1EvriNixItemBean);
                evriNixItemBean.count = 0;
                evriNixItemBean.startCombo = 1;
                evriNixItemBean.shownCombo = 1;
                evriNixItemBean.combo = 1;
                arrayList1.add(evriNixItemBean);
            }
            logDebug(LookupUtil.lookup("", ""),
                    LookupUtil.lookup("", "") + arrayList1.size()
                            + LookupUtil.lookup("", "") + param1EvriNixItemBean.toString());
        }
        return arrayList1;
    }

    /**
     * Maps combo progress to a level from 1 to 5: the highest threshold index reached, plus one,
     * capped at 5. Batch gifts multiply shownCombo by count. Special gifts, missing thresholds or
     * no threshold reached give 1. Example: thresholds [1, 10, 66, 188] with a total of 70 give
     * index 2, level 3; a batch of count 10 at shownCombo 7 gives the same.
     */
    public final int calculateComboLevel(EvriNixItemBean param1EvriNixItemBean) {
        if (param1EvriNixItemBean.isSpecial())
            return 1;
        int[] arrayOfInt = param1EvriNixItemBean.levelThresholds;
        if (arrayOfInt != null && arrayOfInt.length > 0) {
            int j = 0;
            int total = param1EvriNixItemBean.isBatch()
                    ? param1EvriNixItemBean.shownCombo * param1EvriNixItemBean.count
                    : param1EvriNixItemBean.shownCombo;
            for (int k = arrayOfInt.length - 1; k >= 0; k--) {
                if (total >= arrayOfInt[k]) {
                    j = k;
                    break;
                }
            }
            switch (j) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                default:
                    return 5;
            }
        }
        return 1;
    }

    /**
     * -2 marks an unknown slot and is distinct from the holders' own states.
     */
    public final int getSlotState(int slotId) {
        if (slotId == 1) {
            return this.slotOneGift.state;
        }
        if (slotId == 2) {
            return this.slotTwoGift.state;
        }
        return -2;
    }

    /**
     * A count banner needs a count above 1, a non-special gift, the normal layout, and an effect
     * type outside the excluded full-screen and 1000/1001 list.
     */
    public static boolean shouldShowBanner(int giftId, int count, boolean largeLayout, boolean special) {
        return !special && giftId != 500000 && giftId != 6700 && giftId != 67000 && giftId != 6500 && giftId != 1004
                && giftId != 1003 && giftId != 1002 && giftId != 4301 && giftId != 6600 && giftId != 1000 && giftId != 1001
                && !largeLayout && count > 1;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Feeds the animated value straight into the sweep.
     */
    public static class LinearSlideUpdater extends BaseSlideUpdater {
        public LinearSlideUpdater(View view1, View view2) {
            super(view1, view2);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            applyProgress((Float) animation.getAnimatedValue());
        }
    }

    /**
     * Splits the range 0 to 2.5 into a sweep and a burst. Up to 2, the value is halved and fed to
     * the sweep. Beyond 2, the light view hides and phase = (value - 2) * 2 runs from 0 to 1: the
     * burst grows in alpha and scale to 1 by phase 0.8, then fades out while its scale keeps
     * rising to 1.25. Example: value 2.45 gives phase 0.9, alpha 0.5 and scale 1.125.
     */
    public static class PulseSlideUpdater extends BaseSlideUpdater {
        public PulseSlideUpdater(View view1, View view2) {
            super(view1, view2);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = (Float) animation.getAnimatedValue();
            if (f <= 2.0F) {
                applyProgress(f / 2.0F);
            } else {
                float phase = (f - 2.0F) * 2.0F;
                View view = this.firstView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                view = this.secondView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    if (phase >= 0.0F && phase <= 0.8F) {
                        View target = this.secondView;
                        float scale = phase / 0.8F;
                        target.setAlpha(scale);
                        this.secondView.setScaleX(scale);
                        this.secondView.setScaleY(scale);
                    } else if (phase > 0.8F && phase <= 1.0F) {
                        this.secondView.setAlpha(1.0F - (phase - 0.8F) / 0.2F);
                        View target = this.secondView;
                        float scale = phase / 0.8F;
                        target.setScaleX(scale);
                        this.secondView.setScaleY(scale);
                    }
                }
            }
        }
    }

    /**
     * Shared sweep for the two pulse views. The burst view is hidden, and the light view is
     * transparent below progress 0.3 and fully opaque from there on. The light view moves from
     * -70dp at progress 0 to 135dp at progress 1 (22dp + progress * 205dp - 92dp).
     */
    public abstract static class BaseSlideUpdater implements ValueAnimator.AnimatorUpdateListener {
        public View firstView;
        public View secondView;

        public BaseSlideUpdater(View view1, View view2) {
            this.firstView = view1;
            this.secondView = view2;
        }

        public void applyProgress(float progress) {
            View second = this.secondView;
            if (second != null)
                second.setVisibility(View.GONE);
            View first = this.firstView;
            if (first != null) {
                if (progress < 0.3F) {
                    first.setAlpha(0.0F);
                } else {
                    first.setAlpha(1.0F);
                }
                this.firstView.setVisibility(View.VISIBLE);
                float offset = progress * DisplayUtils.dpToPx(205.0F) - DisplayUtils.dpToPx(92.0F);
                this.firstView.setTranslationX(DisplayUtils.dpToPx(22.0F) + offset);
            }
        }
    }

    /**
     * Download listener that holds the UI handler weakly, so a pending download does not keep the
     * handler and its overlay alive. When a task with a url reports isRetryable, message 1003 with
     * that url is sent if the handler still exists.
     */
    public static class WeakHandlerListener implements DownloadListener2 {
        public WeakReference<Handler> handlerRef;

        public WeakHandlerListener(Handler handler) {
            this.handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onTaskUpdated(DownloadTask downloadTask) {
            if (downloadTask != null && !TextUtils.isEmpty(downloadTask.url)) {
                String url = downloadTask.url;
                if (downloadTask.isRetryable()) {
                    AppLog.logError(LookupUtil.lookup("", "") + url);
                    LookupUtil.lookup("", "");
                    LookupUtil.lookup("", "");
                    WeakReference<Handler> ref = this.handlerRef;
                    if (ref != null && ref.get() != null) {
                        Handler handler = this.handlerRef.get();
                        handler.sendMessage(handler.obtainMessage(1003, url));
                    }
                }
            }
        }
    }

    /**
     * Sorts by descending priority using comparisons rather than subtraction, so Integer.MAX_VALUE
     * entries compare correctly.
     */
    public static class GiftPriorityComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            EvriNixItemBean firstBean = (EvriNixItemBean) first;
            EvriNixItemBean secondBean = (EvriNixItemBean) second;
            int firstPriority = firstBean.priority;
            int secondPriority = secondBean.priority;
            if (firstPriority > secondPriority) {
                return -1;
            }
            if (firstPriority < secondPriority) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Owns a non-touchable, non-focusable popup that spans the full width and is placed from the
     * top of parentView. POPUP_WIDTH is 342dp.
     */
    public static class GiftPopupHolder {
        public static final int POPUP_WIDTH = DisplayUtils.dpToPx(342.0F);
        public PopupWindow popup;
        public ViewGroup contentView;
        public ViewGroup parentView;

        public GiftPopupHolder(ViewGroup parentLayout) {
            this.parentView = parentLayout;
        }

        public final void dismiss() {
            PopupWindow current = this.popup;
            if (current != null)
                current.dismiss();
        }

        /**
         * Gravity 49 is TOP|CENTER_HORIZONTAL, so topMargin is the distance from the parent's top.
         * -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
         */
        public final void showPopup(View contentView, int topMargin) {
            (this.popup = new SafePopupWindow(contentView, -1, -2, false)).setTouchable(false);
            this.popup.setOutsideTouchable(false);
            this.popup.setFocusable(false);
            this.popup.update();
            this.popup.setOnDismissListener(new PopupDismissListener(this, 0));
            this.popup.showAtLocation(this.parentView, 49, 0, topMargin);
        }
    }

    /**
     * Callbacks to the host screen. In this class, isSoundOn sets the frame volume,
     * getTargetBounds drives the large-layout flights, onGiftClicked receives banner taps and
     * onSelfSpecialGift receives self-sent special gifts.
     */
    public interface GiftActionListener {
        boolean isSoundOn();

        void onGiftStarted(EvriNixItemBean gift);

        void onGiftQueued(EvriNixItemBean gift);

        void onGiftClicked(String userId, String userName);

        void onGiftShown(EvriNixItemBean gift, boolean shown);

        Rect getTargetBounds(String userId, boolean sender);

        int getCurrentCount();

        void onGiftRemoved(EvriNixItemBean gift);

        void onSelfSpecialGift(EvriNixItemBean gift);
    }

    /**
     * Marker type for sender; reportAnimationResult casts it to LiveRoom.GiftEffectSink.
     */
    public interface GiftSendCallback {
    }
}
