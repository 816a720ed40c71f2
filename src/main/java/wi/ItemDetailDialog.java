/*
 * Shows one chat item in a centered dialog, with artwork, title, name, description and an action
 * button whose label and effect depend on the item. setItem (or its aliases setData and bind) must
 * run before the dialog is created, because onCreate picks the layout from the bound item's
 * roomType and then looks up all views. Once the dialog shows, onShow calls bindItem, which styles
 * the views from the item and from the button state that setItem worked out. A click on the action
 * button hands that state, through the callback's room activity, to a network request, a web page,
 * another screen or a confirmation dialog.
 */
package wi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.dialog13.GoldCardActivity;
import app.config9.AppConstants;
import app.AppRuntime;
import app.exchange.RecordListActivity;
import app.util2.CornerDrawables;
import app.launch.WebActivity;
import app.liveroom.RoomActionCallback;
import app.liveroom.RoomHolderListener;
import app.liveroom.RoomRequestData;
import app.liveroom.RoomResultCallback;
import app.report4.AppUtils;
import app.net8.CredentialRequest;
import app.net8.UserRequest;
import app.assets.ResourceHelper;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import util.strings.StringDecoder;
import chat2.ChatMessage;
import chat2.NamedItem;

/**
 * Item detail popup; it listens to its own button clicks and to its own show event, so binding
 * happens only after the views exist.
 */
public class ItemDetailDialog extends SafeDialog implements View.OnClickListener,
        DialogInterface.OnShowListener {
    public static final String logTag = StringDecoder.decode("", "");
    public ChatMessage item;
    /**
     * Shared flag read once in setItem; changing it later does not change the button until setItem
     * runs again.
     */
    public AtomicBoolean busyFlag;
    /**
     * Button mode from 1 to 8, set by setItem and read by bindItem for the label and enabled
     * state, and by onClick to choose the action.
     */
    public int buttonState;
    /**
     * Must be a RoomHolderListener when the action button is clicked, since onClick casts it to
     * reach the room activity.
     */
    public OptionCallback optionCallback;
    public Handler handler;
    public BitmapSafeImageView backgroundView;
    public LoadingImageView iconView;
    public ServerImageView pictureView;
    public BitmapSafeImageView extraView;
    public LMTextView titleView;
    public LMTextView nameView;
    public LMTextView descView;
    public BitmapSafeImageView badgeView;
    public LMTextView actionButton;
    public LMTextView secondaryButton;
    /** The dialog's content view, for posting updates to it once it is created. */
    public View contentView;
    /** The option callback the item was bound with, to bind a refreshed item the same way. */
    public OptionCallback displayMode;

    public ItemDetailDialog(Context context) {
        super(context, R.style.aaeegg);
    }

    /**
     * Does nothing until onCreate has found the views and an item is bound, so calling it early is
     * harmless. Otherwise it sets the artwork, title, background, name and description, then the
     * action button from buttonState.
     */
    public final void bindItem() {
        if (actionButton != null && item != null) {
            // Local copy of roomType; the type-26 branch below reuses this variable for a pixel
            // radius, so later code reads item.roomType instead.
            int type = this.item.roomType;
            // Type 34 shows a server picture from the payload's value in place of the avatar icon,
            // when that value is non-empty.
            if (type == 34) {
                String name = null;
                if (this.item.payload instanceof NamedItem) {
                    name = ((NamedItem) this.item.payload).value;
                }
                if (name != null && !TextUtils.isEmpty(name)) {
                    pictureView.loadImage(name, 0);
                }
                // Only the two top corners are rounded, 8dp each, so the picture fits the top of
                // the card.
                int v = DisplayUtils.dpToPx(8.0F);
                pictureView.setCornerRadii(v, v, 0.0F, 0.0F);
                badgeView.setColorFilter(ResourceHelper.getInstance().getColor(R.color.aaaatt));
                iconView.setVisibility(View.GONE);
                pictureView.setVisibility(View.VISIBLE);
            } else {
                pictureView.setVisibility(View.GONE);
                iconView.loadWithCallback(this.item.avatar, 0, null);
            }

            // The default single-button width is 214dp; the type-26 branch below shrinks it to
            // 105dp to fit the secondary button beside it.
            actionButton.getLayoutParams().width = DisplayUtils.dpToPx(214.0F);
            // Packed ARGB color literal; the type-26 branch overrides it.
            titleView.setTextColor(-869059789);
            if (this.item.isSystemType()) {
                boolean deducted = this.item.points >= 0;
                if (deducted) {
                    titleView.setAppText(this.item.title);
                } else {
                    titleView.setAppText(this.item.title);
                }
            } else {
                String title = this.item.title;
                titleView.setAppText(title);
            }

            // For visible types the background is picked per type; the chain is read from the
            // inside out, with the innermost default used for any visible type not listed.
            if (ChatMessage.isVisibleType(type)) {
                if (type != 5) {
                    if (type != 10) {
                        if (type != 21) {
                            if (type != 26) {
                                if (type != 31 && type != 36) {
                                    if (type != 46) {
                                        if (type != 47) {
                                            if (type != 50) {
                                                if (type != 51)
                                                    backgroundView.setBackgroundResource(R.drawable.ggmm);
                                                else backgroundView.setBackgroundResource(R.drawable.ggqq);
                                            } else {
                                                backgroundView.setBackgroundResource(R.drawable.ggqq);
                                            }
                                        } else {
                                            backgroundView.setBackgroundResource(R.drawable.hhjj);
                                        }
                                    } else {
                                        backgroundView.setBackgroundResource(R.drawable.hhff);
                                    }
                                } else {
                                    backgroundView.setBackgroundResource(R.drawable.gguu);
                                    // Types 31 and 36 also tint the badge with the same color that
                                    // type 34 uses.
                                    badgeView.setColorFilter(ResourceHelper.getInstance().getColor(R.color.aaaatt));
                                }
                            } else {

                                String stringId;
                                // Reuses the type variable to hold an 8dp corner radius in pixels;
                                // the item's type is not needed again in this branch.
                                type = DisplayUtils.dpToPx(8.0F);
                                // An empty colorHex falls back to a fixed color string; otherwise
                                // a fixed prefix is put in front of the hex value before parsing.
                                if (TextUtils.isEmpty(this.item.colorHex)) {
                                    stringId = StringDecoder.decode("", "");
                                } else {
                                    stringId = StringDecoder.decode("", "") + this.item.colorHex;
                                }

                                int color;
                                // A string that Color.parseColor rejects is logged and replaced by
                                // a fixed packed color, so the background is always drawn.
                                try {
                                    color = Color.parseColor(stringId);
                                } catch (Exception e) {
                                    AppUtils.logThrowable(ItemDetailDialog.logTag, e);
                                    color = -9206273;
                                }

                                Drawable drawable = CornerDrawables.createRoundedDrawable(type, type, 0.0F, 0.0F, color);
                                backgroundView.setBackground(drawable);
                                titleView.setTextColor(-56730);
                                titleView.setAppText(R.string.ggffnn);
                                // Only this branch shows the secondary button; both buttons are
                                // set to 105dp so the two fit side by side.
                                secondaryButton.setVisibility(View.VISIBLE);
                                secondaryButton.getLayoutParams().width = DisplayUtils.dpToPx(105.0F);
                                actionButton.getLayoutParams().width = DisplayUtils.dpToPx(105.0F);
                            }
                        } else {
                            backgroundView.setBackgroundResource(R.drawable.ggzz);
                        }
                    } else {
                        backgroundView.setBackgroundResource(R.drawable.ggpp);
                    }
                } else if (this.item.subType == 8020) {
                    backgroundView.setBackgroundResource(R.drawable.hhcc);
                } else {
                    backgroundView.setBackgroundResource(R.drawable.ggzz);
                }
                // The extra image is hidden for every visible type.
                extraView.setVisibility(View.GONE);
            } else if (type == 34) {
                type = DisplayUtils.dpToPx(8.0F);
                String hex = this.item.colorHex;
                if (!TextUtils.isEmpty(hex) && !hex.startsWith(StringDecoder.decode("", ""))) {
                    hex = StringDecoder.decode("", "") + hex;
                }

                // Kept when parsing throws, since the catch leaves the color untouched.
                int color = -97365;

                try {
                    color = Color.parseColor(TextUtils.isEmpty(hex) ? StringDecoder.decode("", "") : hex);
                } catch (Exception ignored) {
                }

                Drawable drawable = CornerDrawables.createRoundedDrawable(type, type, 0.0F, 0.0F, color);
                backgroundView.setBackground(drawable);
            } else {
                if (this.item.isSystemType()) {
                    backgroundView.setBackgroundResource(R.drawable.ggrr);
                } else {
                    backgroundView.setBackgroundResource(R.drawable.ggqq);
                }
                extraView.setVisibility(View.GONE);
            }

            nameView.setAppText(this.item.label);
            updatePriceView(this.item);
            actionButton.setVisibility(View.VISIBLE);
            // States 1, 4 and 5 disable the button; the others enable it. Any value outside 1 to 8
            // leaves the label and enabled state as they were.
            switch (buttonState) {
                case 1:
                    actionButton.setAppText(R.string.rrgg);
                    actionButton.setEnabled(false);
                    break;
                case 2:
                    actionButton.setAppText(R.string.rrkk);
                    actionButton.setEnabled(true);
                    break;
                case 3:
                    actionButton.setAppText(R.string.rrjj);
                    actionButton.setEnabled(true);
                    break;
                case 4:
                    actionButton.setAppText(R.string.rrii);
                    actionButton.setEnabled(false);
                    break;
                case 5:
                    actionButton.setAppText(R.string.rrll);
                    actionButton.setEnabled(false);
                    break;
                case 6:
                    actionButton.setAppText(R.string.rree);
                    actionButton.setEnabled(true);
                    break;
                case 7:
                    actionButton.setAppText(R.string.ddqqdd);
                    actionButton.setEnabled(true);
                    break;
                case 8:
                    // State 8 uses its own label for room type 32 and a shared label for the other
                    // items that reach state 8.
                    if (this.item.roomType == 32) {
                        actionButton.setAppText(R.string.cciill);
                    } else {
                        actionButton.setAppText(R.string.rrff);
                    }

                    actionButton.setEnabled(true);
                    break;
            }
        }

    }

    /**
     * Stores the item and flag and works out buttonState. For example, roomType 16 with category 3
     * and subType 9800 gives 8, with any other subType 7; roomType 32 gives 8; an expired,
     * non-private item gives 2, a private one 3.
     */
    public void setItem(ChatMessage item, AtomicBoolean busyFlag, OptionCallback callback) {
        this.item = item;
        this.busyFlag = busyFlag;
        // A set flag at binding time forces state 1 whatever the item is.
        boolean state = busyFlag.get();
        // State 1 (disabled) stays while the flag is set or no item is given
        buttonState = 1;
        if (!state && this.item != null) {
            int type = this.item.roomType;
            // Category 44 makes type 16 skip its own states and use the general rules below.
            if (type == 16 && this.item.category != 44) {
                if (this.item.subType != 9800) {
                    buttonState = 7;
                } else {
                    buttonState = 8;
                }
            } else if (type == 32) {
                buttonState = 8;
            } else {
                // Expiry is checked before the system-type test, so an expired system item still
                // gets state 2 or 3.
                if (this.item.isExpired()) {
                    if (!this.item.isPrivate()) {
                        buttonState = 2;
                    } else {
                        buttonState = 3;
                    }
                } else if (this.item.isSystemType()) {
                    // Zero or positive points give state 6, which leads to the exchange
                    // confirmation; negative points give the disabled state 4.
                    boolean deducted = this.item.points >= 0;

                    if (deducted) {
                        buttonState = 6;
                    } else {
                        buttonState = 4;
                    }
                } else {
                    if (!this.item.isPrivate()) {
                        buttonState = 2;
                    } else {
                        buttonState = 3;
                    }
                }
            }
        }
        // Both fields hold the same callback; displayMode keeps it for binding a refreshed item
        // the same way.
        optionCallback = callback;
        displayMode = callback;
    }

    /**
     * Same as setItem.
     */
    public void setData(ChatMessage item, AtomicBoolean busyFlag, OptionCallback callback) {
        setItem(item, busyFlag, callback);
    }

    /**
     * Same as setItem.
     */
    public void bind(ChatMessage item, AtomicBoolean busyFlag, OptionCallback callback) {
        setItem(item, busyFlag, callback);
    }

    /** Shows the bound item again, after it was bound anew. */
    public void refresh() {
        bindItem();
    }

    /**
     * Fills the description from ChatMessage.formatDuration and shows that view only when the item
     * is enabled.
     */
    public final void updatePriceView(ChatMessage item) {
        LMTextView descView = this.descView;
        if (descView != null) {
            final String priceDesc = ChatMessage.formatDuration(item);
            descView.setAppText(priceDesc);
        }

        if (item != null) {
            TextView priceView = this.descView;
            if (priceView != null) {
                priceView.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The badge and secondary button only close the dialog; the action button runs the step
        // for buttonState; other ids do nothing.
        final int id = view.getId();
        if (id != R.id.mmxx && id != R.id.mmkk) {
            if (id == R.id.mmww) {
                if (this.optionCallback != null) {
                    // The state goes through the view tag and is read back below as the callback
                    // type.
                    view.setTag(Integer.valueOf(buttonState));
                    OptionCallback callback = this.optionCallback;
                    ChatMessage item = this.item;
                    // The room activity carries out every action; requireNonNull below throws if
                    // the holder has none, before the item is checked.
                    RecordListActivity adapter = ((RoomHolderListener) callback).room;
                    int callbackType = (Integer) view.getTag();
                    String tag = RecordListActivity.TAG;
                    Objects.requireNonNull(adapter);
                    if (item == null) {
                        dismiss();
                    } else {
                        int itemType = item.roomType;
                        String entityType = item.suffix;
                        String key = item.getKey();
                        // State 2: type 5 opens an external link, type 21 with sub type 10001
                        // opens the gold card screen, types 50 and 51 open an in-app web page, and
                        // the rest send a user request; the dialog closes after each.
                        if (callbackType == 2) {
                            if (itemType == 5) {
                                if (item.subType == 8020) {
                                    ToastCompat.showResToast(AppRuntime.application, R.string.eejjmm, 0);
                                } else {
                                    // Marks the activity for a reload; compareAndSet leaves an
                                    // already set mark unchanged.
                                    adapter.needsReload.compareAndSet(false, true);
                                    String urlFormat = item.link;
                                    // The link is a format string filled in order with user id,
                                    // token and device id, so it must take three arguments in that
                                    // order.
                                    Object[] args = new Object[3];
                                    args[0] = UserManager.instance.getUserId();
                                    args[1] = ApiManager.instance.getToken();
                                    Context applicationContext = adapter.getApplicationContext();
                                    String constant = AppConstants.TAG;
                                    args[2] = CommonsSDK.getDeviceId(applicationContext);
                                    String url = String.format(urlFormat, args);
                                    Intent intent = new Intent();
                                    intent.setAction(StringDecoder.decode("", ""));
                                    intent.setData(Uri.parse(url));
                                    // The intent starts only if some activity can handle it;
                                    // otherwise the click does nothing beyond closing.
                                    if (intent.resolveActivity(adapter.getPackageManager()) != null) {
                                        adapter.startActivity(intent);
                                    }
                                }
                            } else if (itemType == 21) {
                                // Type 21 with any other sub type only closes the dialog.
                                if (item.subType == 10001) {
                                    adapter.needsReload.compareAndSet(false, true);
                                    GoldCardActivity.start(adapter, -1, 7, 0, StringDecoder.decode("", ""));
                                }
                            } else if (itemType != 50 && itemType != 51) {
                                // The loading flag for this type is set before the request is
                                // sent; RoomActionCallback gets the type and key to report the
                                // result.
                                adapter.setLoadingFlag(itemType, true);
                                UserRequest request = new UserRequest(entityType, new RoomActionCallback(adapter, itemType, key));
                                HttpManager.getInstance().execute(request);
                            } else {
                                adapter.needsReload.compareAndSet(false, true);
                                WebActivity.startWithHeader(adapter, item.link, true);
                            }
                            dismiss();
                        } else if (callbackType == 3) {
                            // State 3 sends a credential request in the same way, with
                            // RoomResultCallback handling the reply.
                            adapter.setLoadingFlag(itemType, true);
                            CredentialRequest request = new CredentialRequest(entityType, new RoomResultCallback(adapter, itemType, key));
                            HttpManager.getInstance().execute(request);
                            dismiss();
                        } else if (callbackType == 6) {
                            // Asks for confirmation first; the confirm callback dismisses this dialog
                            Context context = adapter.context;
                            int points = item.points;
                            int exchangeMode = item.exchangeMode;
                            ExchangeConfirmDialog dialog = new ExchangeConfirmDialog(context);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.amount = points;
                            dialog.mode = exchangeMode;
                            // Feature 1 is Window.FEATURE_NO_TITLE, requested before show as
                            // Android requires.
                            dialog.requestWindowFeature(1);
                            // RoomRequestData gets this dialog so the confirmation can act on it
                            // after the exchange.
                            dialog.callback = new RoomRequestData(adapter, item, itemType, entityType, key, this);
                            dialog.show();
                            // A click report is sent only for exchange mode 1.
                            if (item.exchangeMode == 1) {
                                adapter.reportClick(item, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        } else if (callbackType == 8) {
                            // State 8 closes first; sub type 9800 then only marks a reload, while
                            // room type 32 opens the gold card.
                            dismiss();
                            if (item.subType == 9800) {
                                adapter.needsReload.compareAndSet(false, true);
                            } else if (item.roomType == 32) {
                                adapter.openGoldCard();
                            }
                        } else {
                            // State 7 and any other value only close the dialog.
                            dismiss();
                        }
                    }
                } else {
                    dismiss();
                }
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ChatMessage item = this.item;
        // Room type 29 gets its own layout; a missing item uses the default layout.
        this.setContentView(item != null && item.roomType == 29 ? R.layout.uuoo : R.layout.uunn);
        this.contentView = this.findViewById(android.R.id.content);

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity 17 is Gravity.CENTER, and height -2 is WRAP_CONTENT; the width is 80% of the
        // screen, so a 1080px screen gives 864px.
        attributes.gravity = 17;
        attributes.width = (int) (0.8F * (float) DisplayUtils.getScreenWidth());
        attributes.height = -2;
        window.setWindowAnimations(R.style.aaddvv);
        window.setAttributes(attributes);
        // The dialog is its own show listener, which makes showing it the trigger for bindItem.
        this.setOnShowListener(this);
        this.handler = new Handler();
        this.badgeView = (BitmapSafeImageView) this.findViewById(R.id.mmxx);
        this.backgroundView = (BitmapSafeImageView) this.findViewById(R.id.nnee);
        this.iconView = (LoadingImageView) this.findViewById(R.id.nnaa);
        this.pictureView = (ServerImageView) this.findViewById(R.id.nnbb);
        this.extraView = (BitmapSafeImageView) this.findViewById(R.id.nndd);
        this.titleView = (LMTextView) this.findViewById(R.id.mmyy);
        this.nameView = (LMTextView) this.findViewById(R.id.nncc);
        this.descView = (LMTextView) this.findViewById(R.id.mmzz);
        this.actionButton = (LMTextView) this.findViewById(R.id.mmww);
        this.secondaryButton = (LMTextView) this.findViewById(R.id.mmkk);
        // The badge, action button and secondary button share onClick, which tells them apart by
        // id.
        this.badgeView.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.secondaryButton.setOnClickListener(this);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.bindItem();
    }

    /**
     * Marker interface with no methods; onClick treats its value as a RoomHolderListener.
     */
    public static abstract interface OptionCallback {
    }
}
