/*
 * Shows a purchase sheet for a gift or product item, where the user picks a quantity, sees current
 * and original totals, and either buys through PurchaseHelper or opens FollowDialog. For item
 * types 6700 and 2506, onCreate2 attaches a GiftMessageDispatcher whose overlay plays a preview
 * animation in the top and bottom layouts. The preview button appears only once the animation
 * resource is cached: checkGiftAvailable starts the download, and WeakHandlerCallback reports back
 * to UiHandler with message 2. The overlay then calls onGiftQueued and onGiftRemoved, which tint
 * the background, drive the busy flag and, for type 2506, show a banner popup. Dismissing or
 * cancelling the dialog releases the dispatcher.
 */
package app.cardfeed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.dialog3.AvatarView;
import app.bridge2.FollowConstants;
import app.common.callback.PlayerActionCallback;
import app.common.callback.ReportEventUtils;
import chat.message.MessageTextHelper;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.follow.entity.ItemDetail;
import app.follow.entity.ProductInfo;
import app.format.TextHelper;
import app.gift3.GiftListCache;
import app.follow.listener.AdapterHolderCallback;
import app.follow.listener.OutsideTouchListener;
import app.follow.listener.PopupDismissListener;
import app.follow.listener.PopupLayoutAnimator;
import app.follow.listener.PopupStateListener;
import app.logging.FileLogger;
import gift.player.GiftMessageDispatcher;
import gift.player.GiftOverlay;
import api.request2.PurchaseHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util8.DisplayUtils;
import app.common.util.StringHelper;
import app.vip.VipLevelBadgeView;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.SafePopupWindow;
import app.widget5.ServerImageView;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for every button and as the overlay's GiftActionListener, so all
 * UI and playback events arrive on this object.
 */
public class GiftSendDialog extends LMDialogProxy implements View.OnClickListener, GiftOverlay.GiftActionListener {
    /**
     * Pending callbacks and messages on this main-thread handler are cleared in onStart.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate2 only for types 6700 and 2506 and left null otherwise. While null,
     * checkGiftAvailable returns false and the preview button click does nothing.
     */
    public GiftMessageDispatcher giftController;
    /**
     * Rebuilt each time a type 2506 gift is queued while the dialog is showing.
     */
    public PopupWindow popupWindow;
    public ConstraintLayout rootLayout;
    public ConstraintLayout containerLayout;
    /**
     * Tinted half-transparent while a preview plays and cleared when it is removed.
     */
    public FrameLayout backgroundLayout;
    /**
     * onGiftRemoved cancels this and starts exitAnimator, when they are non-null, to take the type
     * 2506 banner away.
     */
    public ValueAnimator enterAnimator;
    public ValueAnimator exitAnimator;
    public ItemDetail giftInfo;
    /**
     * While true, clicks on the submit button are ignored.
     */
    public boolean sending = false;
    /**
     * Quantity chosen with the plus and minus buttons. It starts at 1, the minus button never
     * takes it below 1, and it is copied into giftInfo.status before a purchase or FollowDialog.
     */
    public int giftCount = 1;
    /**
     * Read from the first item's sold field. Values 6700 and 2506 enable the animation preview,
     * and 2506 also enables the banner popup.
     */
    public int giftType;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public TextView priceText;
    public TextView totalPriceText;
    public LabelImageView toggleButton;
    public LabelImageView decreaseButton;
    public TextView countText;
    public ProgressBar loadingBar;
    /**
     * A value of 1 reports events with position 2; any other value reports with 4.
     */
    public int sceneType;
    public static final String TAG = StringHelper.convert("", "");
    /**
     * Set on every queued gift, and blocks a new preview enqueue until onGiftRemoved clears it.
     * Only non-2506 types are cleared there.
     */
    public boolean busy = false;
    public LabelImageView giftButton;
    public TextView toggleLabel;
    /**
     * Receives the download-finished signal from WeakHandlerCallback.
     */
    public UiHandler uiHandler = new UiHandler();

    /** Shows the gift button once its animation resource has been downloaded. */
    public class UiHandler extends Handler {
        /**
         * Bound to the main looper so that messages sent from download callbacks are handled on
         * the UI thread, where the button's visibility can be changed.
         */
        public UiHandler(){
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 2 is the only one WeakHandlerCallback sends. Calling checkGiftAvailable
            // again confirms that the content is now in the cache before the button is shown.
            switch (msg.what){
                case 2:
                    if (checkGiftAvailable()){
                        ImageView button = giftButton;
                        if (button != null){
                            button.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Holds the handler through a WeakReference. UiHandler is an inner class that references the
     * dialog, so a long download does not keep the dialog strongly reachable through this
     * listener.
     */
    public static class WeakHandlerCallback implements DownloadListener2 {
        public WeakReference<Handler> handlerRef;
        public ProductInfo gift;

        public WeakHandlerCallback(Handler handler, ProductInfo gift) {
            this.handlerRef = new WeakReference<>(handler);
            this.gift = gift;
        }

        @Override
        public void onTaskUpdated(DownloadTask task) {
            if (task == null || TextUtils.isEmpty(task.url)) {
                return;
            }
            // Drops updates for other downloads. The gift's description is the URL that
            // checkGiftAvailable requested, so only that task matches.
            if (!TextUtils.equals(task.url, gift.description)) {
                return;
            }
            if (handlerRef == null || handlerRef.get() == null) {
                return;
            }
            Handler handler = handlerRef.get();
            // Posts message 2 only when the task reports isRetryable(); other updates for the same
            // URL are ignored.
            if (task.isRetryable()) {
                handler.sendMessage(Message.obtain(handler, 2));
            }
        }
    }

    public GiftSendDialog(Context context, ItemDetail info, int scene) {
        super(context);
        this.giftInfo = info;
        this.sceneType = scene;
    }

    /** Returns whether the gift's animation resource is cached and starts its download when it is not. */
    public final boolean checkGiftAvailable() {
        if (giftController == null) {
            return false;
        }
        // A missing dispatcher or a missing first-item URL returns false without starting any
        // download.
        if (this.giftInfo == null || this.giftInfo.items == null || this.giftInfo.items.size() == 0 || TextUtils.isEmpty(this.giftInfo.items.get(0).description)) {
            return false;
        }
        boolean inCache;
        boolean hasTask;

        ProductInfo item = this.giftInfo.items.get(0);
        if (item == null || TextUtils.isEmpty(item.description)) {
            return true;
        }
        CacheManager cache = CacheManager.Holder.instance;
        // The cache path is derived from the item's URL and name, and hasContent tells whether the
        // resource is already stored there.
        inCache = cache.hasContent(cache.getOrFetchPath(item.description, StringHelper.convert("", ""), item.name, false));
        hasTask = cache.hasTask(item.description);
        // A download starts only when the resource is neither cached nor already being fetched.
        // Repeated calls from onCreate2 and from each message 2 therefore do not queue duplicates.
        if (!inCache && !hasTask) {
            DownloadInfo.Builder builder = new DownloadInfo.Builder(item.description);
            builder.title = item.name;
            builder.resumable = true;
            builder.visible = true;
            builder.deleted = false;
            builder.priority = 1;
            DownloadInfo downloadInfo = new DownloadInfo(builder);
            String type = StringHelper.convert("", "");
            // The download and its listener are registered only when the converted title string is
            // non-empty. Otherwise the button stays hidden until a later check finds the content
            // cached.
            if (!TextUtils.isEmpty(type)) {
                downloadInfo.title = type;
                cache.requestDownloadListened(
                        downloadInfo,
                        new WeakHandlerCallback(uiHandler, item)
                );
            }
        }
        // Reports the cache state at call time. A download started by this call still returns
        // false, and the button is shown later through UiHandler.
        return inCache;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.bbjjjj, -1, -1);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0.0F;
        params.tag = StringHelper.convert("", "");
        params.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog baseDialog) {
                GiftMessageDispatcher controller = GiftSendDialog.this.giftController;
                if (controller != null) {
                    controller.release();
                }
            }
        };
        params.cancelCallback = new BaseDialog.DismissCallback() {
            @Override
            public void onCancel(BaseDialog baseDialog) {
                GiftMessageDispatcher controller = GiftSendDialog.this.giftController;
                if (controller != null) {
                    controller.release();
                }
            }
        };
        params.setCancelable(true);
        return params.build();
    }

    @Override
    public void onCreate2() {
        rootLayout = (ConstraintLayout) findViewById2(R.id.eeuugg);
        rootLayout.setOnTouchListener(new OutsideTouchListener(this));
        containerLayout = (ConstraintLayout) findViewById2(R.id.eeuuhh);
        giftButton = (LabelImageView) findViewById2(R.id.eeyyqq);

        backgroundLayout = (FrameLayout) findViewById2(R.id.eexxuu);
        topLayout = (LinearLayout) findViewById2(R.id.bbqqff);
        bottomLayout = (LinearLayout) findViewById2(R.id.hheeuu);
        SafeImageView imageView = (SafeImageView) findViewById2(R.id.ddmmmm);
        SafeImageView avatarView = (SafeImageView) findViewById2(R.id.ddmmoo);
        TextView priceTextView = (TextView) findViewById2(R.id.iimmqq);
        TextView giftLabel = (TextView) findViewById2(R.id.iimmnn);
        priceText = (TextView) findViewById2(R.id.iimmll);
        totalPriceText = (TextView) findViewById2(R.id.iimmss);
        RecyclerView recyclerView = (RecyclerView) findViewById2(R.id.hhaarr);
        // Lays out the selectable options in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        GoodsMoneyAdapter adapter = new GoodsMoneyAdapter(this.context);
        adapter.data = this.giftInfo;
        // The adapter's initial mode is the first entry of giftInfo.ids, the same value used below
        // for giftInfo.level.
        if (this.giftInfo != null && this.giftInfo.ids != null && this.giftInfo.ids.size() > 0) {
            adapter.mode = this.giftInfo.ids.get(0).intValue();
        }
        adapter.notifyDataSetChanged();
        adapter.extraInfo = new AdapterHolderCallback(this, adapter);
        recyclerView.setAdapter(adapter);
        if (this.giftInfo != null) {
            List<ProductInfo> items = this.giftInfo.items;
            if (items != null && items.size() > 0) {
                ProductInfo product = items.get(0);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                int widthValue = DisplayUtils.dpToPx(290.0F);
                int heightValue = DisplayUtils.dpToPx(128.0F);
                // The first item's price field is used as a width/height ratio and fitted into a
                // 290x128 dp box.
                double aspectRatio = product.price;
                // Example: a ratio of 2.0 gives width 290 dp and height 145 dp, and a ratio of 0.5
                // gives width 64 dp and height 128 dp. A ratio of exactly 1.0 takes the else
                // branch and gives 128x128 dp.
                if (aspectRatio > 1.0D) {
                    params.width = widthValue;
                    params.height = (int)(widthValue / aspectRatio);
                } else {
                    params.width = (int)(heightValue * aspectRatio);
                    params.height = heightValue;
                }
                giftType = items.get(0).sold;
                imageView.setLayoutParams(params);
                // When count is 2 and the type is 2506, path is used. Otherwise format is used
                // unless it is empty, in which case path is the fallback.
                String imagePath = 2 == this.giftInfo.count && giftType == 2506
                        ? items.get(0).path
                        : TextUtils.isEmpty(items.get(0).format) ? items.get(0).path : items.get(0).format;
                imageView.loadImage(imagePath, R.drawable.aawwii);
                // Only when count is 3 is the current user's avatar shown next to the item image.
                if (this.giftInfo.count == 3) {
                    avatarView.loadImage(UserManager.instance.getUser().note, R.drawable.aawwnn);
                    avatarView.setVisibility(View.VISIBLE);
                }
                priceTextView.setText(items.get(0).sku);
            }
            giftLabel.setText(this.giftInfo.text);
            if (this.giftInfo.ids != null && this.giftInfo.ids.size() > 0) {
                // Stores the first id as the level, then shows getLevel() times depth as the
                // current price and getLevel() times width as the original price.
                int defaultMode = this.giftInfo.ids.get(0).intValue();
                this.giftInfo.level = defaultMode;
                priceText.setText(formatPrice(this.giftInfo.getLevel() * this.giftInfo.depth));
                totalPriceText.setText(formatPrice(this.giftInfo.getLevel() * this.giftInfo.width));
            } else {
                FileLogger.logMessage(TAG, StringHelper.convert("", ""));
            }
            // Equal depth and width means no discount, so the original price is hidden. Otherwise
            // it is shown with a strike-through.
            if (this.giftInfo.depth == this.giftInfo.width) {
                totalPriceText.setVisibility(View.GONE);
            } else {
                totalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                totalPriceText.setVisibility(View.VISIBLE);
            }
        }
        TextView cardLink = (TextView) findViewById2(R.id.iillzz);
        cardLink.setOnClickListener(this);
        TextView submitButton = (TextView) findViewById2(R.id.iiffvv);
        submitButton.setOnClickListener(this);
        toggleButton = (LabelImageView) findViewById2(R.id.dduuoo);
        toggleLabel = (TextView) findViewById2(R.id.iiffww);
        // The toggle and its label appear only when height is 1. In that case the toggle starts
        // selected and giftInfo.enabled is set to match.
        toggleButton.setVisibility(this.giftInfo.height == 1 ? View.VISIBLE : View.GONE);
        toggleLabel.setVisibility(this.giftInfo.height == 1 ? View.VISIBLE : View.GONE);
        toggleButton.setOnClickListener(this);
        if (this.giftInfo.height == 1) {
            toggleButton.setSelected(true);
            this.giftInfo.enabled = true;
        }
        LabelImageView plusButton = (LabelImageView) findViewById2(R.id.ddmmhh);
        plusButton.setOnClickListener(this);
        decreaseButton = (LabelImageView) findViewById2(R.id.ddmmii);
        decreaseButton.setOnClickListener(this);
        countText = (TextView) findViewById2(R.id.iimmkk);
        loadingBar = (ProgressBar) findViewById2(R.id.zzoo);
        View dismissButton = findViewById2(R.id.ddjjff);
        dismissButton.setOnClickListener(this);
        // Reports action 3 once the sheet has been built.
        reportEvent(3);
        if (this.giftInfo != null && this.giftInfo.items != null && this.giftInfo.items.size() > 0) {
            giftType = this.giftInfo.items.get(0).sold;
            // Only these two types get a dispatcher. Setting overlay.listener to this routes the
            // overlay's queue and remove callbacks into onGiftQueued and onGiftRemoved.
            if (giftType == 6700 || giftType == 2506) {
                this.giftController = new GiftMessageDispatcher();
                this.giftController.attach((Activity)this.context, this.topLayout, this.bottomLayout,
                        GiftListCache.getInstance().pageNumber == 1,
                        UserManager.instance.getUser().note,
                        UserManager.instance.getUser().nickname, "", "",
                        this.backgroundLayout, null);
                GiftMessageDispatcher controller = this.giftController;
                controller.roomInfo = this;
                GiftOverlay overlay = controller.presenter;
                if (overlay != null) {
                    overlay.listener = this;
                }
                controller.setPlaying(true);
                this.giftController.setReady(false);
            }
        }
        // If the resource is not cached yet, this call starts its download, and the button is
        // revealed later through UiHandler.
        if (checkGiftAvailable()) {
            this.giftButton.setVisibility(View.VISIBLE);
        }
        this.giftButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        this.mainHandler.removeCallbacksAndMessages(null);
        if (this.giftController != null) {
            this.giftController.release();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The card link copies the chosen quantity into status and opens FollowDialog, but only
        // when the context is an AppCompatActivity. When FollowDialog finishes, this dialog is
        // dismissed.
        if (id == R.id.iillzz) {
            this.reportEvent(6);
            if (this.context instanceof AppCompatActivity) {
                this.giftInfo.status = this.giftCount;
                FollowDialog followDialog = new FollowDialog(this.giftInfo, this.sceneType, new PlayerActionCallback() {
                    @Override
                    public void onFinish() {
                        GiftSendDialog.this.dismiss();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                followDialog.show2(((AppCompatActivity)this.context).getSupportFragmentManager(), TAG);
            }
        } else if (id == R.id.dduuoo) {
            // Flips the toggle and mirrors it into giftInfo.enabled. Action 7 is reported only
            // when the toggle is switched off.
            this.toggleButton.setSelected(!this.toggleButton.isSelected());
            this.giftInfo.enabled = this.toggleButton.isSelected();
            if (this.toggleButton.isSelected()) {
                this.toggleButton.setImageResource(R.drawable.ccppff);
            } else {
                this.reportEvent(7);
                this.toggleButton.setImageResource(R.drawable.ccppgg);
            }
        } else if (id == R.id.iiffvv) {
            this.reportEvent(5);
            // Copies the quantity into status before buying. PopupStateListener receives the
            // purchase outcome.
            if (!this.sending) {
                this.giftInfo.status = this.giftCount;
                new PurchaseHelper().purchase(this.context, this.giftInfo, UserManager.instance.getUserId(), new PopupStateListener(this));
            }
        } else if (id == R.id.ddmmhh) {
            // The pre-increment means the test sees the new count. From 1 the count becomes 2, so
            // the minus button switches to its active icon.
            if (++this.giftCount > 1) {
                this.decreaseButton.setImageResource(R.drawable.ccllpp);
            } else {
                this.decreaseButton.setImageResource(R.drawable.ccllqq);
            }

            this.countText.setText(String.valueOf(this.giftCount));
            // Both totals scale with the quantity. For example, with depth 100, width 150 and
            // count 3, the totals are getLevel() times 300 and getLevel() times 450.
            int price = this.giftInfo.depth * this.giftCount;
            this.priceText.setText(this.formatPrice(this.giftInfo.getLevel() * price));
            int totalPrice = this.giftInfo.width * this.giftCount;
            this.totalPriceText.setText(this.formatPrice(this.giftInfo.getLevel() * totalPrice));
        } else if (id == R.id.ddmmii) {
            // The count never goes below 1. Going from 2 to 1 takes the else branch and restores
            // the inactive minus icon.
            if (this.giftCount == 1) {
                return;
            }

            if (--this.giftCount > 1) {
                this.decreaseButton.setImageResource(R.drawable.ccllpp);
            } else {
                this.decreaseButton.setImageResource(R.drawable.ccllqq);
            }

            this.countText.setText(String.valueOf(this.giftCount));
            int price = this.giftInfo.depth * this.giftCount;
            this.priceText.setText(this.formatPrice(this.giftInfo.getLevel() * price));
            int totalPrice = this.giftInfo.width * this.giftCount;
            this.totalPriceText.setText(this.formatPrice(this.giftInfo.getLevel() * totalPrice));
        } else if (id == R.id.ddjjff) {
            this.dismiss();
        } else if (id == R.id.eeyyqq && this.giftController != null) {
            // A preview needs a dispatcher, a non-empty resource URL and no preview already in
            // progress (busy false).
            if (this.giftInfo != null && this.giftInfo.items != null && this.giftInfo.items.size() != 0 && !TextUtils.isEmpty(this.giftInfo.items.get(0).description) && !this.busy) {
                RoomInfo user = UserManager.instance.getUser();
                String giftUrl = this.giftInfo.items.get(0).description;
                // Builds a local preview of the gift animation for the current user
                EvriNixItemBean bean = new EvriNixItemBean();
                bean.senderId = user.getUid();
                bean.senderName = user.nickname;
                bean.senderAvatar = user.note;
                bean.senderLevel = 0;
                bean.receiverId = "";
                bean.receiverName = "";
                bean.receiverAvatar = "";
                bean.giftName = StringDecoder.decode("", "");
                bean.resourceId = giftUrl;
                // the overlay's effect type (GiftDisplayTask and GiftOverlay read 6700 under effectType)
                bean.effectType = 6700;
                bean.combo = 0;
                bean.comboCount = 0;
                bean.giftCount = 0;
                bean.giftPrice = 0;
                // The key combines the user id with the current time, so it changes with each
                // click.
                bean.giftKey = user.getUid() + System.currentTimeMillis();
                bean.sendType = 0;
                bean.giftId = "0";
                bean.source = StringDecoder.decode("", "");
                bean.extraInfo = "";
                bean.extraData = "";
                bean.extraObject = null;
                bean.local = false;
                GiftOverlay overlay = this.giftController.presenter;
                if (overlay != null) {
                    // The overlay reports back through onGiftQueued, which sets busy and blocks
                    // further clicks until the preview is removed.
                    overlay.enqueueGift(bean);
                }
            }
        }
    }

    /**
     * The overlay callbacks below that this dialog does not use are left empty or return fixed
     * defaults.
     */
    @Override
    public void onGiftStarted(EvriNixItemBean bean) {
    }

    @Override
    public void onGiftClicked(String giftId, String giftUrl) {
    }

    @Override
    public int getCurrentCount() {
        return 0;
    }

    @Override
    public void onGiftQueued(EvriNixItemBean bean) {
        // Integer.MIN_VALUE is 0x80000000, which is black at about half opacity behind the
        // preview.
        if (bean != null && bean.source == StringHelper.convert("", "")) {
            if (this.backgroundLayout != null) {
                this.backgroundLayout.setBackgroundColor(Integer.MIN_VALUE);
            }

            if (this.giftType == 2506) {
                // The banner is built only for type 2506 and only while the dialog is still
                // showing.
                ViewGroup group = (ViewGroup)LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbddff, null);
                if (group != null && this.isShowing()) {
                    RoomInfo user = UserManager.instance.getUser();
                    BitmapSafeImageView levelView = (BitmapSafeImageView) group.findViewById(R.id.jjnnmm);
                    LMTextView nameView = (LMTextView) group.findViewById(R.id.ffooww);
                    ServerImageView giftView = (ServerImageView) group.findViewById(R.id.bbuucc);
                    AvatarView userAvatar = (AvatarView) group.findViewById(R.id.ccoocc);
                    if (user != null) {
                        VipLevelBadgeView badgeView = (VipLevelBadgeView) group.findViewById(R.id.jjyyqq);
                        BaseContent.VipLevelInfo vipLevelInfo = user.vipLevelInfo;
                        // The VIP badge is shown only for a level above 0.
                        if (badgeView != null && vipLevelInfo != null && vipLevelInfo.level > 0) {
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setVipLevelInfo(vipLevelInfo);
                        }

                        // At an onlineCount of 160 or more, the level layout's height is fixed to
                        // 12 dp.
                        if ((int) user.onlineCount >= 160) {
                            RelativeLayout levelLayout = (RelativeLayout) group.findViewById(R.id.eeiill);
                            if (levelLayout != null) {
                                ViewGroup.LayoutParams layoutParams = levelLayout.getLayoutParams();
                                layoutParams.height = DisplayUtils.dpToPx(12.0F);
                                levelLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }

                    FollowConstants.setLevelIcon(levelView, (int) user.onlineCount);
                    nameView.setAppText(user.nickname);
                    // An isAdmin value of 1 selects the HIVE_AVART avatar scene; any other value
                    // uses DEFAULT.
                    if (user.isAdmin == 1) {
                        userAvatar.loadAvatar(user.note, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
                    } else {
                        userAvatar.loadAvatar(user.note, R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
                    }

                    List<ProductInfo> items = this.giftInfo.items;
                    // Uses the first item's format image. Without items, a fallback image is
                    // resolved through TextHelper.
                    if (items != null && items.size() >= 1) {
                        giftView.loadImage(items.get(0).format, 0);
                    } else {
                        String imageName = StringHelper.convert("", "");
                        TextHelper.queryUri(giftView, 3, imageName, giftView.buildUri(imageName));
                    }

                    // The popup is full width (-1 is MATCH_PARENT) and wraps its height (-2 is
                    // WRAP_CONTENT). It is not touchable or focusable, so it takes no input from
                    // the dialog beneath it.
                    this.popupWindow = new SafePopupWindow(group, -1, -2, false);
                    this.popupWindow.setTouchable(false);
                    this.popupWindow.setOutsideTouchable(false);
                    this.popupWindow.setFocusable(false);
                    this.popupWindow.update();
                    this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
                    PopupWindow window = this.popupWindow;
                    ConstraintLayout anchor = this.rootLayout;
                    int bottomOffset = MessageTextHelper.getMaxHeight();
                    // Anchored at the bottom-left of the root layout and raised by 58 dp plus
                    // MessageTextHelper.getMaxHeight().
                    window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, DisplayUtils.dpToPx(58.0F) + bottomOffset);
                    group.setVisibility(View.VISIBLE);
                    // PopupLayoutAnimator is added after the view is made visible, so it runs once
                    // the banner has been laid out.
                    group.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutAnimator(this, group));
                }
            }
        }

        // Set on every queued bean, whether or not it matched the source check above.
        this.busy = true;
    }

    @Override
    public void onGiftRemoved(EvriNixItemBean bean) {
        // Setting the background to 0 makes it fully transparent again.
        if (this.backgroundLayout != null) {
            this.backgroundLayout.setBackgroundColor(0);
        }

        // For type 2506, busy is not cleared here. The banner is taken away by cancelling the
        // enter animation and starting the exit one.
        if (this.giftType == 2506) {
            if (this.enterAnimator != null) {
                this.enterAnimator.cancel();
            }

            if (this.exitAnimator != null) {
                this.exitAnimator.start();
            }
        } else {
            this.busy = false;
        }
    }

    @Override
    public boolean isSoundOn() {
        return false;
    }

    @Override
    public Rect getTargetBounds(String giftId, boolean self) {
        return null;
    }

    @Override
    public void onGiftShown(EvriNixItemBean bean, boolean success) {
    }

    @Override
    public void onSelfSpecialGift(EvriNixItemBean bean) {
    }

    public final String formatPrice(double value) {
        // Uses the Chinese-locale number format, with comma grouping and a minimum of 0 fraction
        // digits. For example, 1200.0 becomes "1,200" and 1234.5 becomes "1,234.5".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
        format.setMinimumFractionDigits(0);
        if (!TextUtils.isEmpty(format.format(value))) {
            // replaceAll treats the converted string as a regular expression and removes every
            // match from the formatted number.
            return format.format(value).replaceAll(StringHelper.convert("", ""), "");
        }

        return format.format(value);
    }

    public final void reportEvent(int action) {
        // Both branches pass the item's count and subtitle. Only the position argument differs: 2
        // when sceneType is 1, and 4 otherwise.
        if (this.sceneType == 1) {
            ReportEventUtils.reportPosition(action, 2, this.giftInfo.count, this.giftInfo.subtitle);
        } else {
            ReportEventUtils.reportPosition(action, 4, this.giftInfo.count, this.giftInfo.subtitle);
        }

    }
}
