/*
 * A bottom dialog fragment for buying a charge package. onRestoreState picks the default stage
 * from chargeInfo, fills the title, the privilege grid and the horizontal stage list, and then
 * calls refreshPanel and updateAnchorText to draw the price and buy state for that stage's default
 * product. A click on the anchor text or arrow opens a popup of the stage's products; picking one
 * sets it as the stage's default product and redraws through the same two methods. chargeInfo,
 * vipOnly, cancelable and targetId are read during restore, so they must be set beforehand.
 */
package app.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.user.guardin.adapter.ChargeStageAdapter;
import com.hl.user.guardin.adapter.PrivilegeAdapter;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.manager.dialog.IDialogManager;

import java.util.List;
import java.util.Objects;

import app.AppRuntime;
import app.chat2.CallbackHolder;
import app.chat2.CallbackProvider;
import app.chat2.ChatCallbacks;
import app.chat2.VerifyEventHub;
import app.dialog13.GoldCardActivity;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.json.model2.ApiRequests;
import app.net.json.SessionHolder;
import app.room.ui.NonScrollGridLayoutManager;
import app.room.ui.PopupDismissListener;
import app.room.ui.RechargeEvent;
import app.room.ui.RoomStatusCallback;
import app.room.ui.ShareClickListener;
import util.strings.StringDecoder;
import app.util2.DialogLauncher;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import widget.IconView;
import app.widget5.SafePopupWindow;
import app.assets.ResourceHelper;

public class ChargeDialog extends LMDialogFragmentProxy {

    /**
     * The product popup currently shown; a new one is created on each anchor click, and
     * StageClickListener dismisses it.
     */
    public PopupWindow popup;
    public IconView arrowIcon;
    public LMTextView anchorText;
    /**
     * The stages, products and VIP and coin state that drive every view. It must be non-null by
     * the time the views are restored, because updateAnchorText dereferences it without a check.
     */
    public ChargeOptions chargeInfo;
    /**
     * When true, the default stage id is forced to 2 instead of being taken from chargeInfo.coins.
     */
    public boolean vipOnly = false;
    public View rootView;
    /**
     * A handler on the main looper; mainHandler11 refers to the same instance.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler11 = mainHandler;
    /*弹窗的 fragment 已销毁*/
    public boolean destroyed;
    {
        // This instance initializer runs after the base constructor, which must already have set
        // lifecycleOwner. Once ON_DESTROY arrives, the flag stays true, because nothing here
        // resets it.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyed = true;
                }
            }
        });
    }
    /**
     * The id sent with the room status request at the end of onRestoreState; it is empty by
     * default.
     */
    public String targetId = "";
    public String sourceTag = "";
    public ChargeListener listener;
    public String dataKey = "";

    @Override
    public BaseDialog createDialog(Context context) {
        // Builds the dialog from the content layout, gravity and window animation style; its tag
        // comes from StringDecoder.
        com.lorbenix.lmdialogcomponent.BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.qqhh);
        builder.gravity = 87;
        builder.windowAnimations = R.style.aaddzz;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        this.rootView = this.findViewById4(R.id.ccjjww);
        this.anchorText = (LMTextView)this.rootView.findViewById(R.id.ccjjxx);
        this.arrowIcon = (IconView)this.rootView.findViewById(R.id.ccjjvv);

        // The anchor text and the arrow share one listener, which sets both to null once its popup
        // is shown.
        this.anchorText.setOnClickListener(stageClickListener);
        this.arrowIcon.setOnClickListener(stageClickListener);

        this.findViewById4(R.id.iieeii).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeDialog.this.dismiss();
            }
        });

        // The full panel is built only for a non-cancelable dialog with at least one stage;
        // otherwise only the anchor text update and the status request at the end run.
        if (!this.cancelable && this.chargeInfo != null && chargeInfo.stages != null && chargeInfo.stages.size() > 0) {
            // Every stage whose id equals this value is written to defaultStage, so with duplicate
            // ids the last one wins. For example, coins 3 with stages of ids 1, 2 and 3 makes the
            // third stage the default.
            int defaultIndex = this.chargeInfo.coins;
            if(vipOnly) {
                defaultIndex = 2;
            }
            ChargeOptions.ChargeStage stage = null;
            List<ChargeOptions.ChargeStage> stages = this.chargeInfo.stages;
            for (ChargeOptions.ChargeStage levelItem : stages) {
                if (defaultIndex == levelItem.id) {
                    this.chargeInfo.defaultStage = levelItem;
                }
            }
            // selectStage decides which stage is actually used; if it returns null, the first
            // stage becomes the default, so stage is non-null from here on.
            stage = this.chargeInfo.selectStage();
            if (stage == null) {
                stage = stages.get(0);
                this.chargeInfo.defaultStage = stage;
            }

            Context context = this.context;
            // If the host context supplies callbacks, the dialog manager registered under the
            // decoded key dismisses its pending dialogs before this panel appears.
            if (context instanceof CallbackProvider) {
                ChatCallbacks callbacks = ((CallbackProvider) context).getCallbacks();
                if (callbacks != null) {
                    String callbackKey = StringDecoder.decode("", "");
                    IDialogManager manager = (IDialogManager) (CallbackHolder) ((VerifyEventHub) callbacks).handlers.get(callbackKey);
                    if (manager != null) {
                        manager.dismissPendingDialogs();
                    }
                }
            }

            ((ProgressBar) this.findViewById4(R.id.ooff)).setVisibility(View.GONE);
            // The panel replaces the loading bar and is stretched to at least the screen width.
            ViewGroup pannel = (ViewGroup) this.findViewById4(R.id.eecckk);
            pannel.setVisibility(View.VISIBLE);
            pannel.setMinimumWidth(DisplayUtils.getScreenWidth());
            // Any positive vipLevel counts as VIP. The title then follows the stage id: ids 1, 2
            // and 3 each have their own string, and any other id leaves the title empty. Non-VIP
            // users get one localized title.
            boolean vipSelected = this.chargeInfo.vipLevel > 0;
            LMTextView titleText = (LMTextView)this.findViewById4(R.id.iiuuhh);
            if (vipSelected) {
                int type = stage.id;
                String stageTitle = "";
                switch (type) {
                    case 1:
                        stageTitle = ResourceHelper.getInstance().getString(R.string.ccmmjj);
                        break;
                    case 2:
                        stageTitle = ResourceHelper.getInstance().getString(R.string.ccoozz);
                        break;
                    case 3:
                        stageTitle = ResourceHelper.getInstance().getString(R.string.ccnncc);
                        break;
                    default:
                        break;
                }
                titleText.setText(stageTitle);
            } else {
                TextHelper.setLocalizedText(R.string.bbhhhh, titleText);
            }

            IconView shareView = (IconView)this.findViewById4(R.id.ccwwoo);
            shareView.setOnClickListener(new ShareClickListener(this));

            RecyclerView privilegeList = (RecyclerView)this.findViewById4(R.id.eemmxx);
            // A three-column grid; the adapter is told the selected stage id before it redraws.
            privilegeList.setLayoutManager(new NonScrollGridLayoutManager(this, this.context, 3));
            PrivilegeAdapter privilegeDialog = new PrivilegeAdapter(this.context);
            privilegeList.setAdapter(privilegeDialog);
            privilegeDialog.selectedType = stage.id;
            privilegeDialog.notifyDataSetChanged();

            RecyclerView stagesList = (RecyclerView)this.findViewById4(R.id.eemmqq);
            stagesList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            ChargeStageAdapter stageAdapter = new ChargeStageAdapter(this.chargeInfo);
            // The stage selection listener is given the privilege adapter as well as this dialog.
            stageAdapter.listener = new StageSelectListener(this, privilegeDialog);
            stagesList.setAdapter(stageAdapter);
            this.refreshPanel();

        }
        // This runs even when the panel was skipped, so chargeInfo and its selected stage are read
        // here in every case.
        this.updateAnchorText();
        // The room status request for targetId; its answer goes to RoomStatusCallback, which holds
        // this dialog.
        ApiRequests.sendRequest(this.targetId, 1, 1, new RoomStatusCallback(this));
    }

    /**
     * Opens a 100x195 dp popup listing the products of the selected stage, one 30 dp row per
     * product, each row carrying a StageClickListener for its product. selectStage() must be
     * non-null when this runs.
     */
    public View.OnClickListener stageClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            View anchor = ChargeDialog.this.anchorText;
            List<ChargeOptions.ChargeProduct> products = ChargeDialog.this.chargeInfo.selectStage().products;
            View contentView = LayoutInflater.from(AppRuntime.application).inflate(R.layout.aaiiaa, null);
            LinearLayout layoutContainer = (LinearLayout)contentView.findViewById(R.id.ccggll);
            ChargeDialog.this.popup = new SafePopupWindow(contentView, DisplayUtils.dpToPx(100.0F), DisplayUtils.dpToPx(195.0F));

            for (int i = 0; i < products.size(); i++) {
                ChargeOptions.ChargeProduct product = products.get(i);
                LMTextView itemText = new LMTextView(ChargeDialog.this.context);
                itemText.setText(String.valueOf(product.subtitle));
                itemText.setTextColor(-12895424);
                itemText.setTextSize(12.0F);
                itemText.setGravity(17);
                itemText.setOnClickListener(new StageClickListener(ChargeDialog.this, product));
                layoutContainer.addView(itemText, new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(30.0F)));
                // Dividers go only between rows: three products give three rows and two dividers.
                if(i != products.size() - 1) {
                    View divider = new View(ChargeDialog.this.context);
                    divider.setBackgroundColor(-2894893);
                    layoutContainer.addView(divider, new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(1.0F)));
                }
            }
            ChargeDialog.this.popup.setOnDismissListener(new PopupDismissListener(ChargeDialog.this));
            ChargeDialog.this.popup.setOutsideTouchable(true);
            ChargeDialog.this.popup.setTouchable(true);
            ChargeDialog.this.popup.setFocusable(false);
            ChargeDialog.this.popup.update();
            ChatHelper.setTransparentBackground(ChargeDialog.this.popup);
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int centerOffset = anchor.getWidth();
            // Centre the popup horizontally above the anchor
            try {
                // For example, an anchor at (200, 900) that is 300 px wide, with a popup 100 px
                // wide and 195 px tall, gives x = 200 + (300 - 100) / 2 = 300 and y = 900 - 195 =
                // 705. If showing the popup throws, the exception is dropped and the steps below
                // still run.
                popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + (centerOffset - popup.getWidth()) / 2, location[1] - ChargeDialog.this.popup.getHeight());
            } catch (Exception e) {
            }

            // Swaps the arrow drawable (updateAnchorText sets the other one back) and removes both
            // click listeners, so the popup cannot be opened again while it is up.
            ChargeDialog.this.arrowIcon.setImageResource(R.drawable.bbppyy);
            ChargeDialog.this.anchorText.setOnClickListener(null);
            ChargeDialog.this.arrowIcon.setOnClickListener(null);
        }
    };

    /**
     * A generic wrapper over findViewById4, so callers get the view type inferred without a cast.
     */
    public <T extends View> T findView(int id) {
        return findViewById4(id);
    }

    /**
     * Puts the default product's subtitle on the anchor and resets the arrow drawable; it does
     * nothing when there is no selected stage or default product.
     */
    public final void updateAnchorText() {
        if (chargeInfo.selectStage() != null && chargeInfo.selectStage().getDefaultProduct() != null) {
            ChargeOptions.ChargeProduct product = chargeInfo.selectStage().getDefaultProduct();

            anchorText.setAppText(product.subtitle);
            this.arrowIcon.setImageResource(R.drawable.bbppww);
        }
    }

    /**
     * Draws the price, the old price, the button text and the buy and VIP state for the selected
     * stage's default product. It returns without changes for a cancelable dialog or when there is
     * no stage or default product.
     */
    public final void refreshPanel() {
        if (this.cancelable) {
            return;
        }
        ChargeOptions config = this.chargeInfo;
        if (config == null || config.selectStage() == null || config.selectStage().getDefaultProduct() == null) {
            return;
        }

        ChargeOptions.ChargeStage stage = config.selectStage();
        ChargeOptions.ChargeProduct product = stage.getDefaultProduct();
        int stageId = stage.id;
        boolean vipSelected = config.vipLevel > 0;
        boolean isFirstCharge = config.isFirstCharge;
        int coins = config.coins;
        int discount = config.discount;
        // A negative discount is shown as 0.
        if(discount < 0) discount = 0;

        ViewGroup buyContainer = (ViewGroup)this.findViewById4(R.id.eecczz);
        ViewGroup vipContainer = (ViewGroup)this.findViewById4(R.id.eeddhh);
        LMTextView salePriceText;
        TextView priceText = (LMTextView)this.findViewById4(R.id.jjeehh);
        TextView oldPriceText = (LMTextView)this.findViewById4(R.id.jjiicc);
        LMTextView chargeText = (LMTextView)this.findViewById4(R.id.jjiihh);
        LMTextView viewValueText = (LMTextView)this.findViewById4(R.id.iioonn);
        salePriceText = (LMTextView)this.findViewById4(R.id.iiuuyy);
        ViewGroup salePriceContainer = (ViewGroup)this.findViewById4(R.id.ddyyhh);

        // Non-VIP users always get an enabled buy area and a hidden VIP block.
        if (!vipSelected) {
            vipContainer.setVisibility(View.GONE);
            buyContainer.setEnabled(true);
            // The old price appears only when bonus lies between 1 and price - 1, and resolvePrice
            // then shows the bonus. For example, price 100 with bonus 80 shows old price 100 and
            // price 80, while bonus 0 shows only 100.
            boolean hasDiscount = (product != null && (product.bonus > 0 && product.bonus < product.price));
            if (hasDiscount) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.getPaint().setFlags(16);
                oldPriceText.setText("" + product.price);
                priceText.setText("" + this.resolvePrice(product));
            } else {
                oldPriceText.setVisibility(View.GONE);
                priceText.setText("" + this.resolvePrice(product));
            }

            // Non-VIP users get the first-charge text for product id 0 unless the stage id is 2.
            boolean isFirst = (product.id == 0 && stageId != 2);
            if (isFirst) {
                TextHelper.setLocalizedText(R.string.ggyyxx, chargeText);
            } else {
                TextHelper.setLocalizedText(R.string.ccppaa, chargeText);
            }
            salePriceText.setVisibility(View.GONE);
        } else {
            boolean hasDiscount = (product != null && (product.bonus > 0 && product.bonus < product.price));
            if (hasDiscount) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.getPaint().setFlags(16);
                oldPriceText.setText("" + product.price);
                priceText.setText("" + this.resolvePrice(product));
            } else {
                oldPriceText.setVisibility(View.GONE);
                priceText.setText("" + this.resolvePrice(product));
            }

            // VIP users get the first-charge text for product id 0 on any stage.
            boolean isFirst = (product.id == 0);
            if (isFirst) {
                TextHelper.setLocalizedText(R.string.ggyyxx, chargeText);
            } else {
                TextHelper.setLocalizedText(R.string.ccppaa, chargeText);
            }

            // In VIP mode, coins names the one stage that can be bought; when the shown stage
            // differs, buy is disabled and the VIP block and sale text are hidden. For example,
            // coins 1 on stage 1 with discount 20 and isFirstCharge false shows 20 in the VIP
            // block, enables buy and hides the sale text. Coin values other than 1, 2 and 3
            // disable buy.
            if (coins == 1) {
                if (stageId != 1) {
                    buyContainer.setEnabled(false);
                    vipContainer.setVisibility(View.GONE);
                    salePriceText.setVisibility(View.GONE);
                } else {
                    vipContainer.setVisibility(View.VISIBLE);
                    viewValueText.setAppText("" + discount);
                    // While isFirstCharge is true, stages 1 and 3 disable buy and show the sale
                    // text carrying the discount instead.
                    if (isFirstCharge) {
                        buyContainer.setEnabled(false);
                    } else {
                        buyContainer.setEnabled(true);
                    }

                    if (isFirstCharge) {
                        salePriceText.setVisibility(View.VISIBLE);
                        salePriceText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ppuu, TextHelper.concatIntString(discount, "")));
                    } else {
                        salePriceText.setVisibility(View.GONE);
                    }
                }
            } else if (coins == 3) {
                if (stageId != 3) {
                    buyContainer.setEnabled(false);
                    vipContainer.setVisibility(View.GONE);
                    salePriceText.setVisibility(View.GONE);
                } else {
                    vipContainer.setVisibility(View.VISIBLE);
                    viewValueText.setAppText("" + discount);
                    if (isFirstCharge) {
                        buyContainer.setEnabled(false);
                    } else {
                        buyContainer.setEnabled(true);
                    }

                    if (isFirstCharge) {
                        salePriceText.setVisibility(View.VISIBLE);
                        salePriceText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ppuu, TextHelper.concatIntString(discount, "")));
                    } else {
                        salePriceText.setVisibility(View.GONE);
                    }
                }
            } else if (coins == 2) {
                if (stageId != 2) {
                    buyContainer.setEnabled(false);
                    vipContainer.setVisibility(View.GONE);
                    salePriceText.setVisibility(View.GONE);
                } else {
                    vipContainer.setVisibility(View.VISIBLE);
                    viewValueText.setAppText("" + discount);
                    buyContainer.setEnabled(true);
                    salePriceText.setVisibility(View.GONE);
                    // Stage 2 always uses the normal charge text, overriding the first-charge text
                    // set above.
                    chargeText.setText(ResourceHelper.getInstance().getString(R.string.ccppaa));
                }
            } else {
                buyContainer.setEnabled(false);
                vipContainer.setVisibility(View.GONE);
                salePriceText.setVisibility(View.GONE);
            }
        }
        // The click listener is attached only when the buy area is visible; this method changes
        // only its enabled state, never its visibility.
        if (buyContainer.getVisibility() == View.VISIBLE) {
            buyContainer.setOnClickListener(new ChargeClickListener(this, config));
        }
    }

    /**
     * The effective price is bonus when positive, otherwise the list price, and 0 for a null
     * product. For example, bonus 0 with price 50 gives 50, and bonus 30 gives 30.
     */
    public final int resolvePrice(ChargeOptions.ChargeProduct product) {
        if(product == null) return 0;
        int minPrice = product.bonus;
        int price = product.price;
        return minPrice > 0 ? minPrice : price;
    }

    /**
     * Shows a toast, then either passes a new RechargeEvent to j() when d() reports true for
     * RechargeEvent, or starts GoldCardActivity from this dialog's context, which must then be an
     * Activity. The requireNonNull call throws if the session is null.
     */
    public final void onVipAction() {
        ToastCompat.showResToast(AppRuntime.application, R.string.aaoozz, 0);
        if (s40.g_2.c().d(RechargeEvent.class)) {
            s40.g_2.c().j(new RechargeEvent());
        } else {
            SessionHolder su = SessionHolder.getInstance();
            Activity activity = (Activity) this.context;
            Objects.requireNonNull((DialogLauncher) su.session);
            GoldCardActivity.start(activity, -1, 6, 103, null);
        }
    }

    /**
     * Callbacks for the dialog's host: a state change with a selected id, and a stage selection
     * with a boolean flag.
     */
    public interface ChargeListener {
        void onStateChanged(boolean paramBoolean, String selectedId);
        void onLevelSelected(ChargeOptions.ChargeStage selectedItem, boolean fromRemote);
    }
}
