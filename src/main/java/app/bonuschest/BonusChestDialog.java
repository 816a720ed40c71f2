/*
 * Runs one dialog class in two forms, chosen by which constructor is used. The three-argument
 * constructor builds a compose form for an amount, a count, a word, a remark and an optional
 * target; submit validates these and sends a ServerRequest, whose reply comes back through
 * resultCallback on uiHandler. The one-argument constructor sets context6 and builds a chest form
 * that shows a received result, a paged list and embedded web pages. createDialog, onCreate2,
 * onClick, show4 and requestList all test context6 and hand off to the chest versions, so compose
 * methods assume onCreate2 ran and chest methods assume onCreateChest ran. In the compose form,
 * side panels slide over slideLayout through openPanel and closePanel, and pendingAction records
 * which panel is open so the toggle button knows what to close. The chest form swaps its content
 * with 3D rotations and shares webContainer and webView, which initThirdView creates lazily.
 */
package app.bonuschest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.wordcheck.WordChecker;

import app.util2.BackgroundUtils;
import app.util2.JsBridge;

import app.gift3.SimpleResultRequest;

import java.util.ArrayList;

import app.web.CacheWebView;

import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import app.net6.AppConfig;

import app.inputpanel.AmountInputWatcher;
import app.inputpanel.BoxAnimatorListener;
import app.inputpanel.BoxItemClickListener;
import app.inputpanel.BoxScrollListener;
import app.inputpanel.BoxSlideFadeListener;
import app.inputpanel.CodeInputWatcher;
import app.inputpanel.ItemListAdapter;
import app.inputpanel.Limit1000TextWatcher;
import app.inputpanel.Limit500TextWatcher;
import app.inputpanel.MaxAmountTextWatcher;
import app.inputpanel.RoomListCallback;
import app.inputpanel.SubmitOnEnterListener;
import app.inputpanel.WordInputWatcher;

import app.listener2.Callback;

import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import app.chat.model.ItemInfo;

import app.download2.CallbackDispatcher;

import app.dispatch.DispatchAdapter;

import app.vcall.ninebeam.VcallUtils;

import app.format.TextHelper;

import app.assets.ResourceHelper;

import app.report4.AppUtils;

import app.storage.PageEventListener;

import analytics.StatsReporter;

import util.strings.StringDecoder;

import app.events.EventBus;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import app.dialog3.AvatarView;
import com.hl.livesdk.ChatFraSdk;
import com.valnelor.video.chat.ChestManager.ChestCallback;
import com.valnelor.video.chat.ChestManager.ChestItem;
import com.valnelor.video.chat.ChestManager.ChestResult;
import com.valnelor.video.chat.presenter.treasurebox.hosttask.HostTaskTreasureBoxPresenter;
import app.bonuschest.ListRequest.FeedItem;
import app.bonuschest.SearchResultAdapter.OnItemSelectedListener;
import events.EventDispatcher;
import app.inputpanel.AlphaSlideUpdateListener;
import app.inputpanel.CardActionListener;
import app.inputpanel.FadeAnimationListener;
import app.inputpanel.FadeInSwapListener;
import app.inputpanel.FadeOutSwapListener;
import app.inputpanel.LoadMoreScrollListener;
import app.inputpanel.SlideFadeListener;
import app.inputpanel.SlideOutListener;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.util2.ChatUtils;
import app.util2.DialogLauncher;
import app.util2.Rotate3dAnimation;
import app.widget5.LabelImageView;
import java.util.Objects;

public class BonusChestDialog extends LMDialogProxy implements View.OnClickListener {
    /**
     * Fallback slide distance: 38dp converted to pixels once at class load. slideIn and slideOut
     * use it when a view's height is still 0 because the view has not been laid out yet.
     */
    public static final int OFFSET_PX;
    /**
     * Both colours are parsed once at class load. COLOR_ERROR marks an input that failed a check,
     * and checkAmountLimit puts COLOR_NORMAL back when the amount is accepted.
     */
    public static final int COLOR_NORMAL;
    public static final int COLOR_ERROR;

    static {
        OFFSET_PX = DisplayUtils.dpToPx(38.0F);
        COLOR_NORMAL = Color.parseColor(StringDecoder.decode("", ""));
        COLOR_ERROR = Color.parseColor(StringDecoder.decode("", ""));
    }

    /**
     * Context of the compose form. Only the chest constructor sets context6, and every dispatching
     * method tests context6, not this field, to choose the form.
     */
    public Context context5;
    public LMTextView tabFirst;
    public LMTextView tabSecond;
    /**
     * 0 while the first tab is selected and 1 for the second. submit and track only read it when
     * type is 1.
     */
    public int mode;
    public View actionView;
    public View cancelView;
    /**
     * Fixed by the constructor. 0 hides the two tabs and shows typeTab and rankTab; 1 shows the
     * two-tab modeView. submit validates and builds its request differently for each value.
     */
    public int type;
    public ArrayList<ItemInfo> giftItems;
    public BitmapSafeImageView toggleButton;
    public LoadingImageView firstImage;
    public RelativeLayout rootLayout;
    public BitmapSafeImageView helpButton;
    /**
     * Panel that openPanel last opened: 1 is the list sheet, 2 the gift grid, 3 the help page and
     * 5 the link page. 4 is handled only by the toggle button. refreshState and the toggle branch
     * of onClick both switch on this value, and closePanel sets it back to 0.
     */
    public int pendingAction = 0;
    public EditText remarkInput;
    public View introView;
    public View panelFirst;
    /**
     * Page number for the compose form's requestList. It is set back to 1 when the sheet opens
     * while no request is outstanding.
     */
    public int page = 1;
    public EditText firstInput;
    public View sheetHeader;
    public TextView errorText;
    public View panelSecond;
    public String amountText;
    public LMTextView sheetConfirm;
    public TextView balanceText;
    public ProgressBar progressBar;
    public FrameLayout webContainer;
    /**
     * How long a slid-in message other than actionView stays before slideOut hides it.
     */
    public int delayMs = 3000;
    public String firstText;
    public RecyclerView sheetList;
    public String remarkText = "";
    /**
     * extraMode and extraValue are both sent with the request and reported by track. For type 0,
     * submit requires a remark when extraValue is 3 and a target when it is 2.
     */
    public int extraMode = 0;
    public View hintPanel;
    public EditText amountInput;
    public CacheWebView webView;
    public String wordText;
    public int extraValue = 0;
    public EditText wordInput;
    public LinearLayout slideLayout;
    public String countText;
    public LMTextView submitButton;
    public View focusedView;
    public String targetId;
    public SelectPopup popup;
    public SearchResultAdapter sheetAdapter;
    public View amountPanel;
    public GridView giftGrid;
    public String ownerId;
    public ActionListener actionListener;
    /**
     * False while closePanel's animation runs, so a second close started during it is ignored
     * until onAnimationEnd sets it back.
     */
    public boolean canSlide = true;
    public EditText countInput;
    public DetailRequest.DetailInfo selectedLink;
    public EditText secondInput;
    public String secondText;
    /**
     * Set by requestList so a second list request is not sent while the flag is up. The toggle
     * branch only restarts from page 1 when it is false.
     */
    public boolean requested;
    public TextView linkText;
    /**
     * Main-looper handler that runs the auto-hide of slid-in messages. The chest constructor
     * replaces it with the handler from AppUtils.getHandler, and the chest form posts its delayed
     * actions here.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public int sourceType;
    public View remarkPanel;
    public String roomId;
    public boolean showAll;
    public LoadingImageView secondImage;
    public TextView rankText;
    public TextView titleText;
    public View giftTab;
    public LMTextView noteText;
    /**
     * Handler from AppUtils.getHandler, assigned in the compose constructor only. resultCallback
     * and itemClickCallback post through it.
     */
    public Handler uiHandler;
    /**
     * Receives the reply to the ServerRequest built in submit. That request is sent just before
     * the dialog is dismissed, so this callback outlives the visible form.
     */
    public Callback resultCallback = new Callback() {
        @Override
        public void onResult(final int type, final Object data) {
            // The whole reaction is posted to uiHandler, so the toasts and the count update run on
            // that handler's thread, not on the caller's.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Result type 2 only chooses a toast: aaoozz when the packet has no error, and
                    // hhhhll when it has one. A null or non-ResponseData object is treated the
                    // same as an error.
                    if (type == 2) {
                        if (data != null && data instanceof ServerRequest.ResponseData) {
                            final ServerRequest.ResponseData packet = (ServerRequest.ResponseData) data;
                            if (packet.error != null) {
                                TextHelper.showToast(R.string.hhhhll, context5, 1000);
                            } else {
                                TextHelper.showToast(R.string.aaoozz, context5, 1000);
                            }
                        } else {
                            TextHelper.showToast(R.string.hhhhll, context5, 1000);
                        }

                    } else {
                        // For any other result type, packet.code becomes the new count in
                        // UserManager, and action 6 is reported.
                        ServerRequest.ResponseData packet = (ServerRequest.ResponseData) data;
                        UserManager.instance.setCount(packet.code);
                        track(6);
                    }

                }
            });
        }
    };
    public View typeTab;
    public View rankTab;

    public View modeView;


    /**
     * Leaves context6 null, which sends every dispatching method down the compose path.
     */
    public BonusChestDialog(Context context, int type, boolean showAll) {
        super(context);
        this.context5 = context;
        this.type = type;
        this.showAll = showAll;
        uiHandler = AppUtils.getHandler(context);
    }

    /**
     * Shows the dialog straight away. In this form show4 also reports action 1 through track.
     */
    public static BonusChestDialog create(Context context, int type, boolean showAll) {
        BonusChestDialog dialog = new BonusChestDialog(context, type, showAll);
        dialog.show4();
        return dialog;
    }

    public final void selectFirstTab() {
        mode = 0;
        // The selected tab gets text colour -13421773 with the mmbb drawable under it, and the
        // other tab gets -6710887 with mmcc. The tabSecond branch of onClick mirrors this with
        // mode 1.
        tabFirst.setTextColor(-13421773);
        Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.mmbb);
        tabFirst.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);

        Drawable drawable2 = ResourceHelper.getInstance().getDrawable(R.drawable.mmcc);
        tabSecond.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable2);
        tabSecond.setTextColor(-6710887);
        panelFirst.setVisibility(View.VISIBLE);
        panelSecond.setVisibility(View.GONE);
    }

    /**
     * Needs onCreate2 to have run, since firstImage is used without a null check. secondImage is
     * only loaded if it exists.
     */
    public void updateTarget(String userId, String anchorId) {
        this.targetId = userId;
        firstImage.loadWithCallback(anchorId, 0, null);
        LoadingImageView loadingImageView = this.secondImage;
        if (loadingImageView != null) {
            loadingImageView.loadWithCallback(anchorId, 0, null);
        }
        GridView gridView = this.giftGrid;
        // Once the gift grid has been created, it is slid closed here. That also sets
        // pendingAction back to 0, even when a different panel was the open one.
        if (gridView != null) {
            closePanel(gridView);
        }
    }

    public final void submit() {
        // The amount is checked against the balance and the 10000 cap first. When it fails,
        // checkAmountLimit has already coloured the input and disabled submit, so submit just
        // returns.
        if (amountInput != null) {
            String text = VcallUtils.getTrimmedText(amountInput);
            // An empty field counts as its hint text. The same rule is applied to every field
            // below, so an untouched field submits whatever its hint says.
            if (!checkAmountLimit(TextUtils.isEmpty(text) ? amountInput.getHint().toString().trim() : text)) {
                return;
            }
        }
        // remarkText becomes null when there is no remark input, and track then reports a remark
        // length of 0.
        if (remarkInput == null || remarkInput.getText() == null) {
            remarkText = null;
        } else {
            remarkText = remarkInput.getText().toString();
        }
        amountText = VcallUtils.getTrimmedText(amountInput);
        countText = VcallUtils.getTrimmedText(countInput);
        if (TextUtils.isEmpty(amountText)) {
            amountText = amountInput.getHint().toString().trim();
        }

        if (TextUtils.isEmpty(countText)) {
            countText = countInput.getHint().toString().trim();
        }

        // Every failed check shows its hint and leaves valid unset
        boolean valid = false;
        // Checks run in order and stop at the first failure: amount at least 100, count from 10 to
        // 1000, and count not above amount. Example: amount "250" with count "300" passes the
        // first three checks and fails on count > amount with bbddqq. A non-numeric amount parses
        // to -1 and fails the first check.
        if (parseAmount(amountText) < 100) {
            showError(R.string.bbddmm);
            amountInput.setTextColor(COLOR_ERROR);
        } else if (parseAmount(countText) < 10) {
            showError(R.string.bbddoo);
            countInput.setTextColor(COLOR_ERROR);
        } else if (parseAmount(countText) > 1000) {
            showError(R.string.bbddkk);
            countInput.setTextColor(COLOR_ERROR);
        } else if (parseAmount(countText) > parseAmount(amountText)) {
            showError(R.string.bbddqq);
        } else if (type == 0) {
            if (!checkWordAllowed()) {
                if (remarkInput != null && TextUtils.isEmpty(remarkInput.getText().toString()) && extraValue == 3) {
                    ToastCompat.showResToast(context5, R.string.iihhxx, Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(targetId) && extraValue == 2) {
                    ToastCompat.showResToast(context5, R.string.iihhyy, Toast.LENGTH_SHORT);
                } else {
                    valid = true;
                }
            }
        } else if (type == 1 && mode == 0) {
            firstText = VcallUtils.getTrimmedText(firstInput);
            if (TextUtils.isEmpty(firstText)) {
                firstText = firstInput.getHint().toString().trim();
            }
            if (parseAmount(firstText) < 1) {
                showError(R.string.bbddnn);
                firstInput.setTextColor(COLOR_ERROR);
            } else if (parseAmount(firstText) > 500) {
                showError(R.string.bbddjj);
                firstInput.setTextColor(COLOR_ERROR);
            } else if (TextUtils.isEmpty(targetId)) {
                TextHelper.showToast(R.string.aaggcc, context5, 1000);
            } else if (!checkWordAllowed()) {
                valid = true;
            }
        } else if (type == 1 && mode == 1) {
            // Type 1 on the second tab: secondText must be from 1 to 500. No target is required
            // here.
            secondText = VcallUtils.getTrimmedText(secondInput);
            if (TextUtils.isEmpty(secondText)) {
                secondText = secondInput.getHint().toString().trim();
            }

            if (parseAmount(secondText) < 1) {
                showError(R.string.bbddpp);
                secondInput.setTextColor(COLOR_ERROR);
            } else if (parseAmount(secondText) > 500) {
                showError(R.string.bbddll);
                secondInput.setTextColor(COLOR_ERROR);
            } else if (!checkWordAllowed()) {
                valid = true;
            }
        } else {
            // Any other combination of type and mode skips every field check.
            valid = true;
        }

        if (!valid) {
            return;
        }
        // Reached only after validation, so action 5 counts accepted submissions only.
        this.track(5);
        View v = getCurrentFocus();
        if (v != null) {
            // Hides the soft keyboard from whichever view has focus before the dialog is
            // dismissed.
            InputMethodManager manager = (InputMethodManager) context5.getSystemService(StringDecoder.decode("", ""));
            if (manager != null) {
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

        ServerRequest req;
        if (type == 0) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Type 0 sends mode 0 and an empty per-tab text where type 1 sends firstText or
            // secondText. The dialog is dismissed right after sending, without waiting; the reply
            // goes to resultCallback.
            req = new ServerRequest(roomId, ownerId, type, amountText, countText, wordText, 0, targetId, "", remarkText, extraMode, extraValue, resultCallback);
            HttpManager.getInstance().send(req);
            dismiss();
            return;
        }

        if (type == 1) {
            if (mode == 0) {
                // First tab of type 1: firstText goes in the per-tab text slot, together with the
                // targetId that was checked above.
                req = new ServerRequest(roomId, ownerId, type, amountText, countText, wordText, mode, targetId, firstText, remarkText, extraMode, extraValue, resultCallback);
                HttpManager.getInstance().send(req);
                dismiss();
                return;
            }
        }

        if (type == 1) {
            if (mode == 1) {
                // Second tab of type 1: secondText goes in the same slot. targetId is passed on as
                // it stands, even when empty.
                req = new ServerRequest(roomId, ownerId, type, amountText, countText, wordText, mode, targetId, secondText, remarkText, extraMode, extraValue, resultCallback);

                HttpManager.getInstance().send(req);
                dismiss();
            }
        }

    }

    /**
     * Returns -1 for null, empty, non-numeric or out-of-int-range text. Every caller compares
     * against a lower bound of 1 or more first, so -1 always fails those checks.
     */
    public final int parseAmount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Does nothing while cancelable is true or the target is null.
     */
    public final void slideIn(View target) {
        if (cancelable) {
            return;
        }
        if (target == null) {
            return;
        }
        // The slide starts one view-height above the final place. Example: a 120px view starts at
        // -120; a view not yet measured has height 0 and uses -OFFSET_PX instead.
        int fromY = -target.getHeight();
        if (fromY == 0) {
            fromY = -OFFSET_PX;
        }

        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, (float) fromY, 0.0F);
        animation.setDuration(300);
        // actionView stays visible until slideOut is called for it, which checkAmountLimit does
        // once the amount fits. Any other view is hidden after delayMs. Clearing every pending
        // callback first cancels the previous message's hide, so each new message gets the full
        // delay.
        boolean isAction = target == actionView;
        if (!isAction) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideOut(target);
                }
            }, delayMs);
        }
        // Drops any slide still attached to the view before it is made visible and the new
        // animation starts.
        target.clearAnimation();
        target.setVisibility(View.VISIBLE);
        target.setAnimation(animation);
        animation.startNow();
    }

    /**
     * Mirror of slideIn: slides the view up by its height, or by OFFSET_PX if it has none. It also
     * does nothing while cancelable is true.
     */
    public final void slideOut(View target) {
        if (cancelable) {
            return;
        }
        if (target == null)
            return;
        target.clearAnimation();
        int toY = -target.getHeight();
        if (toY == 0) {
            toY = -OFFSET_PX;
        }

        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) toY);

        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (target != null) {
                    // The view only turns GONE when the slide finishes, so it stays visible while
                    // it moves out.
                    target.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        target.setAnimation(animation);
        animation.startNow();
    }

    /**
     * Builds one stats event from the current form state and the given action code. In this class,
     * 1 means shown, 2 over the balance, 3 actionView tapped, 4 cancelView tapped, 5 submitted,
     * and 6 a non-type-2 result.
     */
    public final void track(int action) {
        int source;
        // source is 1 when showAll is set and 2 otherwise.
        if (showAll) {
            source = 1;
        } else {
            source = 2;
        }

        int targetValue;
        int firstValue;
        int category;
        // category is 1 for type 0, 2 for type 1 on the first tab, and 3 for anything else. Only
        // category 2 carries target and first-tab values, each parsed to 0 when not numeric.
        if (type == 0) {
            category = 1;
            targetValue = 0;
            firstValue = 0;
        } else if (type == 1 && mode == 0) {
            category = 2;
            targetValue = BackgroundUtils.Parsers.parseIntOrZero(targetId);
            firstValue = BackgroundUtils.Parsers.parseIntOrZero(firstText);
        } else {
            category = 3;
            targetValue = 0;
            firstValue = 0;
        }

        int extraValueParam;
        // extraValue is reported only for action 5 or higher with category 1, which means type 0
        // submits and results. Every other case reports -1.
        if (action >= 5 && category <= 1)
            extraValueParam = extraValue;
        else
            extraValueParam = -1;


        int remarkLength;
        if (!TextUtils.isEmpty(remarkText)) {
            remarkLength = remarkText.length();
        } else {
            remarkLength = 0;
        }

        int count;
        // countText and amountText stay null until submit fills them, so earlier events report 0.
        // For example, track(1) from show4 sends count 0 and amount 0.
        if (!TextUtils.isEmpty(countText)) {
            count = Integer.valueOf(countText);
        } else {
            count = 0;
        }

        int amount;
        if (!TextUtils.isEmpty(amountText)) {
            amount = Integer.valueOf(amountText);
        } else {
            amount = 0;
        }

        String ownerId = this.ownerId;
        int extraMode = this.extraMode;
        int sourceType = this.sourceType;
        // The event name and all key names come from StringDecoder. Each putIntWithKey call stores
        // one int under the current key and returns the key for the next call, so these calls must
        // stay in this order.
        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        // A null user id or owner id is reported as an empty string.
        reporter.put(userKey, userId == null ? "" : userId);
        reporter.put(StringDecoder.decode("", ""), ownerId == null ? "" : ownerId);
        String key = StringDecoder.decode("", "");
        key = TextHelper.putIntWithKey(source, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(category, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(targetValue, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(firstValue, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(action, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(extraValueParam, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(extraMode, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(amount, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(count, reporter.values, key, "", "");
        key = TextHelper.putIntWithKey(sourceType, reporter.values, key, "", "");
        // The last call adds the remark length and hands the finished values to reporter.
        TextHelper.putIntAndRun(remarkLength, reporter.values, key, reporter);
    }

    /**
     * The link is stored even when linkText does not exist yet. The url goes into the view's tag,
     * which the linkText branch of onClick loads.
     */
    public void setLink(DetailRequest.DetailInfo linkInfo) {
        selectedLink = linkInfo;
        if (linkText != null && linkInfo != null) {
            linkText.setVisibility(View.VISIBLE);
            linkText.setText(selectedLink.title);
            linkText.setTag(selectedLink.url);
        }
    }

    /**
     * roomId and ownerId are stored before the modeView check. Calling this before onCreate2 keeps
     * the ids but skips all view setup and both requests.
     */
    public void loadData(String roomId, String ownerId, String mode) {
        this.roomId = roomId;
        this.ownerId = ownerId;
        if (modeView == null) {
            return;
        }

        // Type 0 hides both tab panels and shows typeTab, rankTab and the note with aaggnn.
        if (type == 0) {
            modeView.setVisibility(View.GONE);
            panelFirst.setVisibility(View.GONE);
            panelSecond.setVisibility(View.GONE);
            typeTab.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);
            rankTab.setVisibility(View.VISIBLE);
            noteText.setAppText(ResourceHelper.getInstance().getString(R.string.aaggnn));

            setupWebView();

        } else {
            // Type 1 hides the type, rank and gift tabs and shows modeView. selectFirstTab then
            // puts mode back to 0 on every load.
            noteText.setVisibility(View.GONE);
            giftTab.setVisibility(View.GONE);
            typeTab.setVisibility(View.GONE);

            rankTab.setVisibility(View.GONE);
            modeView.setVisibility(View.VISIBLE);
            setupWebView();

            selectFirstTab();
            VcallUtils.setTextFromId(R.string.aahhbb, noteText);
        }
        // The fully qualified name is needed because a different ListRequest exists in this
        // package. Both requests get callbacks that hold this dialog.
        app.gift3.ListRequest request = new app.gift3.ListRequest(this.ownerId, new RoomListCallback(this));
        HttpManager.getInstance().send(request);
        SimpleResultRequest resultRequest = new SimpleResultRequest(this.ownerId, new DispatchAdapter(this, 1));
        HttpManager.getInstance().send(resultRequest);
    }

    /**
     * Makes the header match pendingAction. It runs when openPanel and closePanel start their
     * animations.
     */
    public void refreshState() {
        if (pendingAction == 0) {
            // With no panel open, type 0 shows the note with aaggnn and type 1 shows modeView. In
            // both cases the toggle gets the bbvvbb icon and the help button comes back.
            if (type == 0) {
                modeView.setVisibility(View.GONE);
                noteText.setVisibility(View.VISIBLE);
                noteText.setAppText(R.string.aaggnn);
            } else {
                modeView.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);
            }
            toggleButton.setImageResource(R.drawable.bbvvbb);
            helpButton.setVisibility(View.VISIBLE);
        } else if (pendingAction == 3) {
            modeView.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
            noteText.setAppText(R.string.aaggaa);
            toggleButton.setImageResource(R.drawable.bbwwqq);
            helpButton.setVisibility(View.GONE);
        } else if (pendingAction == 2) {
            modeView.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
            noteText.setAppText(R.string.aaggcc);
            toggleButton.setImageResource(R.drawable.bbwwqq);
            helpButton.setVisibility(View.GONE);

        } else if (pendingAction == 1) {
            modeView.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
            noteText.setAppText(R.string.aagguu);
            toggleButton.setImageResource(R.drawable.bbwwqq);
            helpButton.setVisibility(View.GONE);
        } else if (pendingAction == 4) {
            // Panel 4 only changes the icon and hides help; modeView and the note keep their
            // current state.
            toggleButton.setImageResource(R.drawable.bbwwqq);
            helpButton.setVisibility(View.GONE);
        } else if (pendingAction == 5) {
            modeView.setVisibility(View.GONE);
            noteText.setVisibility(View.VISIBLE);
            noteText.setAppText(R.string.aaffyy);
            toggleButton.setImageResource(R.drawable.bbwwqq);
            helpButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while cancelable is true or errorText is missing. errorText is not actionView,
     * so the message hides itself after delayMs.
     */
    public final void showError(@StringRes int message) {
        if (cancelable) {
            return;
        }
        if (errorText == null) {
            return;
        }
        errorText.setText(message);
        slideIn(errorText);
    }

    public void openPanel(final View target, final int actionType) {
        // Both distances use slideLayout's width, so the target starts one slideLayout width to
        // the right of its final place.
        final int slideWidth = slideLayout.getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Progress runs from 1 down to 0 over 400ms. Example with width 1000 at progress
                // 0.25: the target sits at 250 with alpha 0.75, and slideLayout has moved to -750.
                target.setTranslationX(slideWidth * progress);
                target.setAlpha(1 - progress);
                slideLayout.setTranslationX(-slideWidth * (1 - progress));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // pendingAction is set when the animation starts, so refreshState and the toggle
                // button see the new panel at once. canSlide is not checked here.
                target.setVisibility(View.VISIBLE);
                pendingAction = actionType;
                refreshState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animator.start();
    }

    public void closePanel(final View target) {
        // The distance is the target's own width, measured when the call is made.
        final int slideWidth = target.getWidth();
        if (!canSlide) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Progress runs from 0 to 1. At the end the target has moved right by its width
                // with alpha 0, and slideLayout is back at 0. The target stays VISIBLE, just
                // transparent and off to the side.
                target.setTranslationX(slideWidth * progress);
                target.setAlpha(1 - progress);
                slideLayout.setTranslationX(-slideWidth * (1 - progress));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting pendingAction to 0 before refreshState puts the header back to its
                // no-panel state as soon as the close starts.
                pendingAction = 0;
                canSlide = false;
                refreshState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Closing is allowed again, and slideLayout is asked to lay out again at its
                // restored position.
                canSlide = true;
                slideLayout.requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // Chest form: handled entirely by createChestDialog. The compose form builds layout nnee
        // with dimAmount 0 and a title read from StringDecoder.
        if (context6 != null) {
            return createChestDialog(context);
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.nnee);
        builder.dimAmount = 0.0F;
        return new BaseDialog.DialogParams(builder, 2).build();
    }

    @Override
    public void onCreate2() {
        // Chest form: handled by onCreateChest. The compose dialog is 390dp tall for type 0 and
        // 460dp otherwise.
        if (context6 != null) {
            onCreateChest();
            return;
        }
        final int dlgHeight = (type == 0) ? DisplayUtils.dpToPx(390.0F) : DisplayUtils.dpToPx(460.0F);
        ((LMDialogWindow) getDialogWindow()).setSize(-1, dlgHeight);
        rootLayout = (RelativeLayout) findViewById2(R.id.aayyll);
        // One popup is shared by typeTab and rankTab; each click supplies its own list and
        // listener.
        popup = new SelectPopup<>(context5);

        typeTab = findViewById2(R.id.ggxxjj);
        titleText = (TextView) findViewById2(R.id.iiwwcc);
        typeTab.setOnClickListener(this);

        rankTab = findViewById2(R.id.ggxxii);
        rankText = (TextView) findViewById2(R.id.iiggmm);
        rankTab.setOnClickListener(this);

        remarkPanel = findViewById2(R.id.ggxxff);
        remarkInput = (EditText) findViewById2(R.id.bbkkdd);

        giftTab = findViewById2(R.id.eessee);
        giftTab.setOnClickListener(this);

        // Each input gets its own watcher object built around this dialog, attached as the input
        // is found.
        remarkInput.addTextChangedListener(new CodeInputWatcher(this));

        cancelView = findViewById2(R.id.ggttnn);
        cancelView.setOnClickListener(this);
        balanceText = (TextView) findViewById2(R.id.ggttmm);
        // Shows the balance as it is now; onWindowFocusChanged refreshes it each time the window
        // gets focus back.
        balanceText.setText(TextHelper.newBuilder("").append(UserManager.instance.getUser().balance).toString());

        errorText = (TextView) findViewById2(R.id.ffvvaa);
        actionView = findViewById2(R.id.ggqqss);
        actionView.setOnClickListener(this);

        slideLayout = (LinearLayout) findViewById2(R.id.bbrrdd);
        toggleButton = (BitmapSafeImageView) findViewById2(R.id.iiuuuu);
        toggleButton.setOnClickListener(this);

        noteText = (LMTextView) findViewById2(R.id.iiffqq);

        linkText = (TextView) findViewById2(R.id.ssff);
        linkText.setOnClickListener(this);

        modeView = findViewById2(R.id.aaiiff);
        tabFirst = (LMTextView) findViewById2(R.id.iikkpp);
        tabFirst.setOnClickListener(this);
        tabSecond = (LMTextView) findViewById2(R.id.iixxaa);
        tabSecond.setOnClickListener(this);
        panelFirst = findViewById2(R.id.ggxxoo);

        firstInput = (EditText) findViewById2(R.id.iillhh);
        firstInput.addTextChangedListener(new MaxAmountTextWatcher(this));

        introView = findViewById2(R.id.eettaa);
        introView.setOnClickListener(this);
        firstImage = (LoadingImageView) findViewById2(R.id.ddllww);
        secondImage = (LoadingImageView) findViewById2(R.id.ddoott);
        BitmapSafeImageView img = (BitmapSafeImageView) findViewById2(R.id.ddllqq);
        panelSecond = findViewById2(R.id.ggyyjj);
        secondInput = (EditText) findViewById2(R.id.bbkkvv);
        secondInput.addTextChangedListener(new Limit500TextWatcher(this));
        hintPanel = findViewById2(R.id.ggxxpp);
        amountInput = (EditText) findViewById2(R.id.bbkkhh);
        amountInput.addTextChangedListener(new AmountInputWatcher(this));
        amountPanel = findViewById2(R.id.ggxxee);
        countInput = (EditText) findViewById2(R.id.bbkkcc);
        countInput.addTextChangedListener(new Limit1000TextWatcher(this));
        wordInput = (EditText) findViewById2(R.id.bbkkbb);
        wordInput.addTextChangedListener(new WordInputWatcher(this));
        // The enter action on the word input goes to SubmitOnEnterListener. Turning off horizontal
        // scrolling with no line limit lets long words wrap.
        wordInput.setOnEditorActionListener(new SubmitOnEnterListener(this));
        wordInput.setHorizontallyScrolling(false);
        wordInput.setMaxLines(Integer.MAX_VALUE);
        submitButton = (LMTextView) findViewById2(R.id.iiwwoo);
        submitButton.setOnClickListener(this);
        helpButton = (BitmapSafeImageView) findViewById2(R.id.iieeyy);
        helpButton.setOnClickListener(this);

        // The sheet stub is only inflated on the first toggle click that opens the sheet.
        bottomStub = (ViewStub) rootLayout.findViewById(R.id.sshh);
    }

    @Override
    public void onClick(View view) {
        if (context6 != null) {
            onChestClick(view);
            return;
        }
        // The toggle closes whichever panel pendingAction names. With no panel open (0 or any
        // value not listed) it opens the list sheet.
        if (view == toggleButton) {
            if (pendingAction == 2) {
                this.closePanel(giftGrid);
            } else if (pendingAction == 3) {
                this.closePanel(this.webContainer);
            } else if (pendingAction == 1) {
                noteText.setVisibility(View.GONE);
                this.closePanel(sheetView);
            } else if (pendingAction == 4) {
                // Panel 4 is closed with its own 0-to-1, 400ms animation over webContainer's
                // width, through listener classes that get this dialog. It is skipped while
                // canSlide is false.
                final View target = webContainer;
                final int slideWidth = target.getWidth();
                if (canSlide) {
                    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                    animator.setDuration(400);
                    animator.addUpdateListener(new BoxSlideFadeListener(this, target, slideWidth));
                    animator.addListener(new BoxAnimatorListener(this));
                    animator.start();
                }

            } else if (pendingAction == 5) {
                this.closePanel(this.webContainer);
            } else {
                if (bottomStub != null) {
                    // The stub is inflated once. Later opens reuse sheetView, its adapter and its
                    // scroll listener.
                    if (sheetView == null) {
                        sheetView = bottomStub.inflate();
                        sheetHeader = sheetView.findViewById(R.id.ggxxww);
                        sheetConfirm = sheetView.findViewById(R.id.iiuuww);
                        sheetConfirm.setOnClickListener(this);

                        RelativeLayout searchBox = sheetView.findViewById(R.id.eettgg);
                        searchBox.setVisibility(View.GONE);

                        sheetList = sheetView.findViewById(R.id.ggrrtt);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(context5);
                        layoutManager.setAutoMeasureEnabled(false);
                        sheetList.setLayoutManager(layoutManager);
                        sheetList.setItemAnimator(null);

                        sheetAdapter = new SearchResultAdapter(context5, itemClickCallback);
                        sheetList.setAdapter(sheetAdapter);
                        sheetList.addOnScrollListener(new BoxScrollListener(this));
                    }
                    // A page-1 request is only started when none is outstanding; otherwise the
                    // current request is left to finish.
                    if (!requested) {
                        page = 1;
                        requestList();
                    }
                    // The sheet is set GONE here; openPanel makes it VISIBLE as its animation
                    // starts, from the off-screen position.
                    sheetView.setVisibility(View.GONE);

                    focusedView = getCurrentFocus();
                }
                // If bottomStub was not found, sheetView is never created and this open gets a
                // null view.
                this.openPanel(sheetView, 1);
            }
            return;
        }

        if (view == typeTab && popup != null) {
            // Nothing happens until allItems is set.
            if (allItems == null) {
                return;
            }
            if (!showAll) {
                // Without showAll, the list is rebuilt on every click from non-null entries whose
                // code is 0 or 1. Example: codes [0, 2, 1, null] give a list with the 0 and 1
                // entries.
                visibleItems = new ArrayList<>();
                for (SimpleResultRequest.UserEntry t : allItems) {
                    if (t == null) {
                        continue;
                    }
                    int code = t.code;
                    if (code == 0 || code == 1) {
                        visibleItems.add(t);
                    }
                }
            }
            popup.show(showAll ? allItems : visibleItems, false, titleText);
            // The listener is replaced on each click, after show is called.
            popup.listener = new CallbackDispatcher(this, 1);
        }
        if (view == rankTab && popup != null) {
            // The rank popup needs rankItems to be loaded, and it passes true to show where the
            // type popup passes false.
            if (rankItems == null)
                return;
            popup.show(rankItems, true, rankText);
            popup.listener = new androidx.constraintlayout.core.state.h_2(this, 3);
        }

        // actionView sends code 110 and reports action 3; cancelView sends 109 and reports action
        // 4. Both are reported even when no actionListener is set.
        if (view == actionView || view == cancelView) {
            int code = 0;
            if (view != null) {
                if (view == actionView) {
                    code = 110;
                    track(3);
                } else if (view == cancelView) {
                    code = 109;
                    track(4);
                }
                if (actionListener != null) {
                    actionListener.onAction(code);
                }
            }
            return;
        }

        if (view == tabFirst) {
            selectFirstTab();
        } else if (view == tabSecond) {
            mode = 1;
            tabSecond.setTextColor(-13421773);
            Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.mmbb);
            tabSecond.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            tabFirst.setTextColor(-6710887);
            Drawable drawable2 = ResourceHelper.getInstance().getDrawable(R.drawable.mmcc);
            tabFirst.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable2);
            panelSecond.setVisibility(View.VISIBLE);
            panelFirst.setVisibility(View.GONE);
        } else if (view == submitButton) {
            submit();
        } else if (view == sheetConfirm) {
            noteText.setVisibility(View.GONE);
            this.closePanel(sheetView);
        } else if (view == this.introView || view == this.giftTab) {
            // The grid is looked up again and gets a new adapter over the current giftItems on
            // every open. Its item listener is attached after the open animation has started.
            giftGrid = (GridView) findViewById2(R.id.rryy);
            giftGrid.setNumColumns(4);
            giftGrid.setAdapter(new ItemListAdapter(context5, giftItems));
            openPanel(giftGrid, 2);
            giftGrid.setOnItemClickListener(new BoxItemClickListener(this));
        } else if (view == this.helpButton) {
            // Help is panel 3; the page is the default host plus a path from StringDecoder.
            this.openPanel(this.webContainer, 3);
            webView.loadUrl(AppConfig.getDefaultHost() + StringDecoder.decode("", ""));

        } else if (view == this.linkText) {
            // Only acts while linkText is visible, which needs setLink to have been called with
            // non-null info.
            if (this.linkText.getVisibility() == View.VISIBLE) {
                this.openPanel(this.webContainer, 5);
                webView.loadUrl(this.linkText.getTag().toString());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Shows the balance cast to int and refreshes it whenever the window gets focus back.
        if (hasFocus && balanceText != null) {
            TextHelper.setTextFromBuilder(TextHelper.newBuilder(""), (int) UserManager.instance.getUser().balance, balanceText);
        }
    }

    @Override
    public void show4() {
        // The chest form returns before reporting, so action 1 is only reported for the compose
        // form.
        super.show4();
        if (context6 != null) {
            return;
        }
        track(1);
    }


    /**
     * Returns false and disables submit when the amount is over the balance or over 10000.
     * Otherwise it restores the input and returns true. Example with balance 20000: 15000 fails
     * the cap, and 800 passes.
     */
    public final boolean checkAmountLimit(String value) {
        try {
            int amount = Integer.parseInt(value);
            int balance = (int) UserManager.instance.getUser().balance;
            // The balance is checked before the cap. With balance 5000 and amount 12000, the
            // balance branch runs and the 10000 error is not shown.
            if (amount > balance) {
                if (!cancelable) {
                    if (actionView != null) {
                        // actionView is slid in without an auto-hide, and action 2 is reported on
                        // every check that sees too high an amount, unless cancelable is true.
                        slideIn(actionView);
                        track(2);
                    }
                }
                if (amountInput != null) {
                    amountInput.setTextColor(COLOR_ERROR);
                }
                if (submitButton != null) {
                    submitButton.setEnabled(false);
                }
                return false;
            } else if (amount > 10000) {
                showError(R.string.bbddii);
                if (amountInput != null) {
                    amountInput.setTextColor(COLOR_ERROR);
                }
                if (submitButton != null) {
                    submitButton.setEnabled(false);
                }
                return false;

            } else {
                if (!cancelable) {
                    // actionView is only slid out if it is showing, so a valid amount on a fresh
                    // form starts no animation.
                    if (actionView != null && actionView.getVisibility() == View.VISIBLE) {
                        slideOut(actionView);
                    }
                }

                if (amountInput != null) {
                    amountInput.setTextColor(COLOR_NORMAL);
                }
                if (submitButton != null) {
                    submitButton.setEnabled(true);
                }
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Non-numeric text is let through. submit's own parseAmount then gives -1 and rejects
            // it at the below-100 check.
            return true;
        }
    }

    /**
     * Reads the word input and returns true when the word checker rejects it.
     */
    public final boolean checkWordAllowed() {
        // wordText is kept and later sent in the request. An empty input falls back to the hint,
        // as the other fields do.
        wordText = VcallUtils.getTrimmedText(this.wordInput);
        if (TextUtils.isEmpty(wordText)) {
            wordText = this.wordInput.getHint().toString().trim();
        }

        boolean blocked = WordChecker.getInstance().check(wordText);

        if (blocked) {
            TextHelper.showToast(R.string.aahhee, context5, 1000);
        }


        return blocked;
    }

    public final void requestList() {
        // In the chest form the request goes to requestChestList instead.
        if (context6 != null) {
            requestChestList();
            return;
        }
        // Only one compose list request is out at a time. The page comes from page, and the reply
        // goes to PageLoadCallback.
        if (requested) {
            return;
        }
        requested = true;
        ListRequest listRequest = new ListRequest(roomId, ownerId, page, new PageLoadCallback(BonusChestDialog.this));
        HttpManager.getInstance().send(listRequest);
    }

    /**
     * allItems and rankItems back the two popups; typeTab and rankTab do nothing while theirs is
     * null. visibleItems is the filtered copy built when showAll is false.
     */
    public ArrayList<SimpleResultRequest.UserEntry> allItems;
    public ArrayList<SimpleResultRequest.UserEntry> visibleItems;
    public ArrayList<SimpleResultRequest.GiftEntry> rankItems;
    /**
     * bottomStub is found in onCreate2, and sheetView is its inflated content, created on first
     * use by the toggle button.
     */
    public ViewStub bottomStub;
    public View sheetView;

    /**
     * Looks up the compose form's web panel and hides it until openPanel shows it. loadData calls
     * this on every load.
     */
    public void setupWebView() {
        this.webContainer = (FrameLayout) this.findViewById2(R.id.aaxxee);
        this.webContainer.setVisibility(View.GONE);
        this.progressBar = (ProgressBar) this.webContainer.findViewById(R.id.ssgg);

        this.webView = (CacheWebView) this.webContainer.findViewById(R.id.sstt);
        // The web view is drawn with a software layer.
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The JavaScript bridge is only added when context5 is an Activity. Its name comes from
        // StringDecoder.
        if (context5 instanceof Activity) {
            JsBridge jsBridge = new JsBridge((Activity) context5, webView);
            this.webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));
        }

        // The listener only hides the progress bar when a page finishes. The start and error
        // overrides just call super.
        this.webView.setListener(new PageEventListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressBar progressBar = BonusChestDialog.this.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * Picking a list entry in the compose form: only entries with status 1 do anything.
     */
    public SearchResultAdapter.OnItemSelectedListener itemClickCallback = new SearchResultAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final ListRequest.FeedItem feed) {
            if (feed.status != 1) {
                return;
            }
            // The dialog is dismissed first, and the message is posted 50ms later through
            // uiHandler.
            dismiss();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The message is built from the entry's user and content. The cover URL is
                    // used both as the last constructor argument and as the redpkt url, and the
                    // message is marked as not mine before it goes to EventBus.
                    BonusMsgContent msg = new BonusMsgContent(feed.user.name, feed.user.avatarUrl, feed.user.signature, 0, feed.title, 0, feed.content, 0, feed.coverUrl);
                    msg.setIsMine(false);
                    msg.setRedpkt_url(feed.coverUrl);
                    msg.setIsNeedAddMessage(false);
                    EventBus.getDefault().post(msg);
                }
            }, 50);
        }
    };

    /**
     * Receives 110 from actionView and 109 from cancelView.
     */
    public interface ActionListener {
        void onAction(int code);
    }

    public boolean isMine;
    public String hostId;
    public int giftCount;
    public int followCount;
    public int fansCount;
    public String nickName;
    public boolean isAvatarScene;
    public String avatarUrl;
    public boolean isLoading;
    public String actionUrl;
    public String jumpUrl;

    /**
     * actionType is passed to saveFormData when actionText is clicked. bindInfo sets it to
     * typeTask (3) or typeDetail (2); the other three fields are the fixed values it chooses from.
     */
    public int actionType = 1;
    public int defaultType = 1;
    public int typeDetail = 2;
    public int typeTask = 3;

    /**
     * Posted to EventDispatcher when the action button is tapped by a non-owner and no
     * chestListener is set.
     */
    public static class CloseEvent {
    }

    /**
     * Called by createChestDialog's dismiss listener with this dialog.
     */
    public interface DismissListener {
        public void onDismiss(DialogInterface dialog);
    }

    /**
     * Declares no methods. onChestClick casts chestListener to
     * HostTaskTreasureBoxPresenter.ChestActionHandler, so a listener of any other type fails
     * there.
     */
    public interface ChestActionListener {

    }

    public ChestCallback stateCallback;
    public DismissListener dismissListener;
    public ChestActionListener chestListener;

    public ChestItem roomInfo;
    public ChestResult taskInfo;
    /**
     * Set only by the one-argument constructor. Being non-null is what switches every dispatching
     * method to the chest form.
     */
    public Context context6;

    public boolean isFlipped;
    public View rootView;
    public View contentView;
    public View inflatedView;

    public BitmapSafeImageView topCloseButton;
    public BitmapSafeImageView bottomBackButton;

    public LinearLayout infoLayout;

    /**
     * Each rotation is created on first use and reused after that, together with its listener.
     */
    public Rotate3dAnimation hideAnim;
    public Rotate3dAnimation showAnim;
    public Rotate3dAnimation pageAnim;
    public Rotate3dAnimation collapseAnim;
    public LinearLayout buttonLayout;
    public LinearLayout emptyLayout;
    public LinearLayout extraLayout;

    public RecyclerView recyclerView;
    public SearchResultAdapter listAdapter;
    /** The list is scrolled to its bottom (LoadMoreScrollListener sets it and loads the next page when it stops there). */
    public boolean reachedBottom;
    public LoadingImageView bottomBar;

    public String sessionId;
    public String liveId;
    public LMTextView actionButton;
    public TextView jumpButton;

    public TextView noticeText;
    public TextView hintText;
    public String shareUrl;
    /**
     * Page for the chest list. It is set back to 1 when the list opens while isLoading is false.
     */
    public int pageNum = 1;
    /**
     * Chooses the action button's behaviour and label: 0 goes to the gift entry and 1 to the
     * follow entry.
     */
    public int pageType;

    public ViewStub contentStub;

    public View inflatedTopView;
    public View inflatedBottomView;
    public View inflatedExtraView;

    /**
     * typeA, typeB and typeWeb select the web page title in initThirdView and showWebPage.
     */
    public int typeA = 1;
    public int typeB = 2;
    public int typeWeb = 3;
    /**
     * When true, closeView slides the web panel out; when false, closeView rotates the card
     * instead.
     */
    public boolean isExpanded = false;

    public View closeView;
    public View backView;
    public TextView actionText;

    public LMTextView rankTitleText;

    public AvatarView avatarView;
    public LMTextView descText;
    public TextView followCountText;

    public TextView hostInfoText;
    public TextView giftCountText;
    public TextView fansCountText;
    public TextView lowerText;
    public TextView jumpText;
    public FrameLayout imageContainer;

    public LabelImageView imageView;

    /**
     * Setting context6 switches every dispatching method to the chest form. The main-looper
     * handler is replaced with AppUtils.getHandler's.
     */
    public BonusChestDialog(Context context) {
        super(context);
        context6 = context;
        handler = AppUtils.getHandler(context);
    }

    /**
     * Static entry point to the private initThirdView.
     */
    public static void startThirdView(BonusChestDialog dialog, String url, int type) {
        dialog.initThirdView(url, type);
    }

    /**
     * Both listeners are stored before show4, so they are in place as soon as the dialog exists.
     * In this form show4 reports nothing.
     */
    public static BonusChestDialog create(Context context, ChestCallback callback, DismissListener listener) {
        BonusChestDialog dialog = new BonusChestDialog(context);
        dialog.dismissListener = listener;
        dialog.stateCallback = callback;
        dialog.show4();

        return dialog;
    }

    /**
     * Does nothing without roomInfo. Only the sender value, 1 for the owner and 2 otherwise,
     * depends on isMine; the bonus id, gold and rank come from roomInfo, and the last argument is
     * 0.
     */
    public final void trackAction(int action) {
        if (roomInfo == null)
            return;

        int sender;
        String primaryId;
        if (isMine) {
            sender = 1;
            primaryId = roomInfo.bonusId;
        } else {
            sender = 2;
            primaryId = roomInfo.bonusId;
        }
        ChatUtils.saveFormData(sessionId, sender, primaryId, roomInfo.gold, roomInfo.rank, action, 0);
    }

    public void bindInfo(ChestResult result, ChestItem info, boolean flag, String sessionInfo) {
        // The log tags and messages all come from StringDecoder.
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), sessionInfo);
        // All four inputs are stored before the checks, so later clicks see them even when the
        // views are not ready.
        taskInfo = result;
        roomInfo = info;
        isMine = flag;
        sessionId = sessionInfo;
        // Returns if onCreateChest has not run yet or there is no result.
        if (rootView == null) {
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (result == null) {
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + taskInfo.gold);
        ChestResult finalResult = taskInfo;
        String giftName;
        String note;
        int rank;
        // result.gold picks the layout: 0 and 3 share a task layout, and 1 a detail layout. Any
        // other value leaves the views as they were.
        switch (finalResult.gold) {
            case 0:
            case 3:
                if (roomInfo != null) {
                    nickName = roomInfo.userNickname;
                    avatarUrl = roomInfo.userLogoUrl;
                    isAvatarScene = roomInfo.nft;
                }
                // The task layout sets actionType to typeTask. It takes the link from giftUrl and
                // the jump url from message.
                actionType = typeTask;
                giftName = finalResult.giftName;
                note = finalResult.note;
                actionUrl = finalResult.giftUrl;
                jumpUrl = finalResult.message;
                if (TextUtils.isEmpty(avatarUrl)) {
                    // The avatar area is made INVISIBLE (value 4), which keeps its space, when
                    // there is no avatar.
                    imageContainer.setVisibility(4);
                } else {
                    avatarView.loadAvatar(avatarUrl, R.drawable.aawwnn, isAvatarScene ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                    descText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, nickName));
                    imageContainer.setVisibility(0);
                }
                // A gift name together with a coin description makes the avatar area visible even
                // without an avatar.
                if (!TextUtils.isEmpty(taskInfo.giftName) && !TextUtils.isEmpty(taskInfo.coinDesc)) {
                    imageContainer.setVisibility(0);
                }
                infoLayout.setVisibility(View.GONE);
                noticeText.setVisibility(View.VISIBLE);
                // The notice is shown for both 0 and 3, but its text is only set to ddbbff for 3.
                if (finalResult.gold == 3) {
                    noticeText.setText(R.string.ddbbff);
                }
                // The link line only appears when there is a gift url. Its tag keeps that url.
                if (!TextUtils.isEmpty(actionUrl)) {
                    actionText.setText(String.format(ResourceHelper.getInstance().getString(R.string.aaffzz), giftName));
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setTag(finalResult.giftUrl);
                }

                hintText.setVisibility(View.GONE);
                // An empty note, or any note not matching the decoded value, shows the single
                // action button. A matching note with a jump url shows the button row with the
                // jump button instead.
                if (TextUtils.isEmpty(note)) {
                    actionButton.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                } else if (TextUtils.equals(note, StringDecoder.decode("", "")) && !TextUtils.isEmpty(jumpUrl)) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.GONE);
                    jumpButton.setVisibility(View.VISIBLE);
                    jumpButton.setText(R.string.ggoopp);
                    jumpButton.setTag(StringDecoder.decode("", ""));
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                }
                lowerText.setVisibility(View.GONE);
                extraLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);

                topCloseButton.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.ccuupp);
                actionButton.setAppText(R.string.ffoocc);
                break;
            case 1:
                if (roomInfo != null) {
                    nickName = roomInfo.userNickname;
                    avatarUrl = roomInfo.userLogoUrl;
                    isAvatarScene = roomInfo.nft;
                }
                // The detail layout sets actionType to typeDetail and hides the top close button.
                actionType = typeDetail;
                topCloseButton.setVisibility(View.GONE);
                giftName = finalResult.giftName;
                actionUrl = finalResult.giftUrl;
                jumpUrl = finalResult.message;
                if (TextUtils.isEmpty(avatarUrl)) {
                    imageContainer.setVisibility(4);
                } else {
                    avatarView.loadAvatar(avatarUrl, R.drawable.aawwnn, isAvatarScene ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                    descText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, nickName));
                    // Here the avatar area is only shown when an avatar is loaded and both gift
                    // name and coin description are present.
                    if (!TextUtils.isEmpty(taskInfo.giftName) && !TextUtils.isEmpty(taskInfo.coinDesc)) {
                        imageContainer.setVisibility(View.VISIBLE);
                    }
                }

                // The follow, fans and gift counts come from this dialog's fields, not from
                // result. Only the host info line uses result.exp.
                TextView followView = followCountText;
                int followNum = followCount;
                VcallUtils.setTextWithCount(new StringBuilder(), followNum, "", followView);

                TextView fansView = fansCountText;
                int fansNum = fansCount;
                VcallUtils.setTextWithCount(new StringBuilder(), fansNum, "", fansView);

                TextHelper.setTextFromBuilder(new StringBuilder().append(StringDecoder.decode("", "")), giftCount, giftCountText);

                TextHelper.setTextFromBuilder(new StringBuilder().append(StringDecoder.decode("", "")), finalResult.exp, hostInfoText);

                emptyLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                extraLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(actionUrl)) {
                    actionText.setText(String.format(ResourceHelper.getInstance().getString(R.string.aaffzz), giftName));
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setTag(finalResult.giftUrl);
                }
                hintText.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                lowerText.setVisibility(View.VISIBLE);
                // The jump button is only visible when a jump url exists. Its tag is what
                // onChestClick compares to decide whether to open jumpUrl.
                if (TextUtils.isEmpty(jumpUrl)) {
                    jumpButton.setVisibility(View.GONE);
                } else {
                    jumpButton.setVisibility(View.VISIBLE);
                }
                jumpButton.setText(R.string.ggoopp);
                jumpButton.setTag(StringDecoder.decode("", ""));
                imageView.setImageResource(R.drawable.ccuupp);
                // The owner sees ffoocc with no lower text. Anyone else sees aahhhh with the lower
                // text.
                if (isMine) {
                    lowerText.setVisibility(View.GONE);
                    actionButton.setAppText(R.string.ffoocc);
                } else {
                    lowerText.setVisibility(View.VISIBLE);
                    actionButton.setAppText(R.string.aahhhh);
                }
                // rewardCount becomes the count in UserManager, and stateCallback, if set, is told
                // the result was accepted.
                UserManager.instance.setCount(finalResult.rewardCount);
                if (stateCallback != null) {
                    stateCallback.onAccept();
                    break;
                }
                break;
        }

    }


    /**
     * Shows url in the web panel in place of the card content, and hides closeView. hostId is kept
     * for actionText clicks when there is no roomInfo.
     */
    public void showPage(String url, String hostId) {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), url);
        this.hostId = hostId;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

        // The web panel is built on first use.
        if (webContainer == null) {
            initThirdView(url, typeWeb);
        }
        webView.loadUrl(url);

        if (imageView != null) {
            imageView.setImageResource(R.drawable.ccuupp);
        }

        webContainer.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.GONE);
    }

    /**
     * Looks up the chest form's web panel views, wires closeView and backView to onClick, sets the
     * title by type and loads url. titleText is replaced with the web panel's title view.
     */
    @JavascriptInterface
    @TargetApi(19)
    private void initThirdView(String url, int type) {
        webContainer = (FrameLayout) findViewById2(R.id.ssww);
        closeView = findViewById2(R.id.ssuu);
        backView = findViewById2(R.id.ssvv);
        titleText = (TextView) findViewById2(R.id.ssqq);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);

        webView = (CacheWebView) findViewById2(R.id.sstt);
        final ProgressBar progress = (ProgressBar) findViewById2(R.id.ssgg);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (context6 instanceof Activity) {
            // Throws if SessionHolder's session is null or is not a DialogLauncher. The checked
            // value itself is not used afterwards.
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            Activity activityContext = (Activity) context6;
            CacheWebView webViewRef = webView;
            Objects.requireNonNull((DialogLauncher) provider);
            JsBridge jsBridge = new JsBridge(activityContext, webViewRef);
            webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));
        }

        // Titles: typeA gives aaffyy, typeWeb gives ggooll, and typeB gives aahhcc.
        if (type == typeA) {
            titleText.setText(R.string.aaffyy);
        } else if (type == typeWeb) {
            titleText.setText(R.string.ggooll);
        } else if (type == typeB) {
            titleText.setText(R.string.aahhcc);
        }

        // Hides this panel's progress bar once a page finishes loading.
        webView.setListener(new PageEventListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.loadUrl(url);
    }

    // createDialog of the chest form: createDialog hands on to it when context6 is set
    public BaseDialog createChestDialog(Context context) {
        // Builds the chest form with layout nngg, theme aaddvv and gravity 48, which is
        // Gravity.TOP. The tag comes from StringDecoder.
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.nngg);
        builder.theme = R.style.aaddvv;
        builder.gravity = 48;
        // Passes the dismiss on to dismissListener when it is set, handing over this dialog.
        builder.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                if (BonusChestDialog.this.dismissListener != null) {
                    BonusChestDialog.this.dismissListener.onDismiss(BonusChestDialog.this);
                }
            }
        };
        return builder.build();
    }

    // onCreate2 of the chest form: onCreate2 hands on to it when context6 is set
    public void onCreateChest() {
        // Finds the card views and wires the clickable ones to onClick, which hands the clicks to
        // onChestClick.
        rootView = findViewById2(R.id.aayymm);

        contentView = findViewById2(R.id.ssjj);

        topCloseButton = (BitmapSafeImageView) findViewById2(R.id.ssii);
        topCloseButton.setOnClickListener(this);

        bottomBackButton = (BitmapSafeImageView) findViewById2(R.id.rrpp);
        bottomBackButton.setOnClickListener(this);
        avatarView = (AvatarView) findViewById2(R.id.rrzz);
        descText = (LMTextView) findViewById2(R.id.rrll);
        emptyLayout = (LinearLayout) findViewById2(R.id.eeffnn);
        followCountText = (TextView) findViewById2(R.id.rrqq);
        infoLayout = (LinearLayout) findViewById2(R.id.ssdd);
        hostInfoText = (TextView) findViewById2(R.id.sscc);
        extraLayout = (LinearLayout) findViewById2(R.id.ssll);
        bottomBar = (LoadingImageView) findViewById2(R.id.rrxx);

        fansCountText = (TextView) findViewById2(R.id.rrvv);
        giftCountText = (TextView) findViewById2(R.id.ssrr);

        noticeText = (TextView) findViewById2(R.id.rrww);
        actionText = (TextView) findViewById2(R.id.ssbb);
        actionText.setOnClickListener(this);
        hintText = (TextView) findViewById2(R.id.ssyy);
        hintText.setOnClickListener(this);
        buttonLayout = (LinearLayout) findViewById2(R.id.rrnn);
        lowerText = (TextView) findViewById2(R.id.ssmm);
        imageContainer = (FrameLayout) findViewById2(R.id.ssee);
        actionButton = (LMTextView) findViewById2(R.id.sskk);
        actionButton.setOnClickListener(this);
        jumpButton = (TextView) findViewById2(R.id.ssxx);
        imageView = (LabelImageView) findViewById2(R.id.ssoo);
        // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG, so the jump button's text is underlined.
        jumpButton.getPaint().setFlags(8);
        jumpButton.getPaint().setAntiAlias(true);
        jumpButton.setOnClickListener(this);
        // contentStub holds the list that the top button inflates on first use.
        contentStub = (ViewStub) rootView.findViewById(R.id.sshh);
        ViewStub extraStub = (ViewStub) rootView.findViewById(R.id.rrrr);
    }

    // onClick of the chest form: onClick hands on to it when context6 is set
    public void onChestClick(View v) {
        // Ignores every click while cancelable is true.
        if (cancelable) {
            return;
        }
        if (v == topCloseButton) {
            // First tap: inflates the list once and wires its rows, close views and scroll loading
            // to this dialog.
            if (contentStub != null) {
                if (inflatedView == null) {
                    inflatedView = contentStub.inflate();
                    inflatedTopView = inflatedView.findViewById(R.id.ddrrdd);
                    inflatedTopView.setOnClickListener(this);
                    inflatedBottomView = inflatedView.findViewById(R.id.rroo);
                    inflatedBottomView.setOnClickListener(this);
                    inflatedExtraView = inflatedView.findViewById(R.id.ggxxww);
                    ((LMTextView) inflatedView.findViewById(R.id.iiuuww)).setOnClickListener(this);

                    rankTitleText = (LMTextView) inflatedView.findViewById(R.id.iiffqq);
                    recyclerView = (RecyclerView) inflatedView.findViewById(R.id.ggrrtt);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context6);
                    layoutManager.setAutoMeasureEnabled(false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(null);
                    listAdapter = new SearchResultAdapter(context6, adapterListener);
                    recyclerView.setAdapter(listAdapter);
                    recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
                }

                // A page-1 load only starts when none is running. requestList hands on to
                // requestChestList in this form.
                if (!isLoading) {
                    pageNum = 1;
                    requestList();
                }
                inflatedView.setVisibility(View.GONE);
            }

            // The show rotation runs for 500ms at linear speed, and FadeInSwapListener gets this
            // dialog.
            if (showAnim == null) {
                showAnim = new Rotate3dAnimation();
                showAnim.setDuration(500);
                showAnim.setInterpolator(new LinearInterpolator());
                showAnim.setAnimationListener(new FadeInSwapListener(this));
            }
            rootView.startAnimation(showAnim);
            return;
        }
        // Either back view, and the list's bottom view, close the dialog.
        if (v == bottomBackButton || v == inflatedBottomView || v == backView) {
            dismiss();
            return;
        }

        if (v == actionButton) {
            // The dialog is dismissed first; the follow-up runs 50ms later on handler.
            dismiss();
            if (chestListener != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean mine = isMine;
                        int type = pageType;
                        HostTaskTreasureBoxPresenter.ChestActionHandler listener = (HostTaskTreasureBoxPresenter.ChestActionHandler) chestListener;
                        // Nothing is opened unless the presenter is ready. The owner gets a toast
                        // and the task panel; others go to the gift entry for pageType 0 or the
                        // follow entry for pageType 1.
                        if (listener.presenter.isReady()) {
                            FragmentActivity activity = listener.presenter.host.getActivity();
                            if (mine) {
                                ToastCompat.show(activity, ResourceHelper.getInstance().getString(R.string.aaggww), 1000);
                                listener.presenter.openTaskPanel(1);
                            } else if (type == 0) {
                                listener.presenter.host.showGiftEntry(true);
                                ((ChatFraSdk) listener.presenter.host).sendGift(null, null);
                            } else if (type == 1) {
                                listener.presenter.host.showFollowEntry();
                            }
                        }
                        // pageType 0 reports action 4 whether or not the presenter was ready.
                        if (pageType == 0) {
                            trackAction(4);
                        }
                    }
                }, 50);
            } else if (!isMine) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventDispatcher.getDefault().post(new CloseEvent());
                    }
                }, 50);
            }
            return;
        }

        if (v == inflatedTopView) {
            // Leaves the list with a 500ms linear rotation; FadeOutSwapListener gets this dialog.
            if (hideAnim == null) {
                hideAnim = new Rotate3dAnimation();
                hideAnim.setDuration(500);
                hideAnim.setInterpolator(new LinearInterpolator());
                hideAnim.setAnimationListener(new FadeOutSwapListener(this));
            }
            rootView.startAnimation(hideAnim);
            return;
        }

        // With isExpanded set, the web panel slides out over 400ms across its own width.
        if (v == closeView && isExpanded) {
            final FrameLayout container = webContainer;
            int width = container.getWidth();
            final int distance = width;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(400L);
            animator.addUpdateListener(new SlideFadeListener(this, container, distance));
            animator.addListener(new SlideOutListener(this, container, distance));
            animator.start();
            return;
        }

        if (v == closeView) {
            // Otherwise closeView rotates the card for 500ms through FadeAnimationListener.
            if (collapseAnim == null) {
                collapseAnim = new Rotate3dAnimation();
                collapseAnim.setDuration(500);
                collapseAnim.setInterpolator(new LinearInterpolator());
                collapseAnim.setAnimationListener(new FadeAnimationListener(this));
            }
            rootView.startAnimation(collapseAnim);
            return;
        }

        if (v == actionText) {
            if (roomInfo != null) {
                int sender;
                String primaryId;
                if (isMine) {
                    sender = 1;
                    primaryId = roomInfo.bonusId;
                } else {
                    sender = 2;
                    primaryId = roomInfo.bonusId;
                }
                // The rank slot is fixed at 3 and the action at 5, with actionType last.
                ChatUtils.saveFormData(sessionId, sender, primaryId, roomInfo.gold, 3, 5, actionType);
            } else {
                int sender;
                if (isMine) {
                    sender = 1;
                } else {
                    sender = 2;
                }
                // Without roomInfo, hostId and followCount fill the id and gold slots.
                ChatUtils.saveFormData(sessionId, sender, hostId, followCount, 3, 5, actionType);
            }
            showWebPage(actionUrl, typeA);
            // trackAction returns early when there is no roomInfo, so only the saveFormData call
            // above runs in that case.
            trackAction(3);
            return;
        }

        // The jump button opens jumpUrl only when its tag equals the decoded value that bindInfo
        // sets.
        boolean isClicked1 = (v == jumpButton && v.getTag() != null && v.getTag().equals(StringDecoder.decode("", "")));
        if (isClicked1) {
            showWebPage(jumpUrl, typeWeb);
            trackAction(3);
        } else if (v == hintText) {
            showWebPage(jumpUrl, typeWeb);
            trackAction(3);
        } else {
            // Any other clicked view gets here, including the confirm text in the inflated list
            // and a jump button with another tag. The URL is jumpUrl, then liveId, then sessionId,
            // with the separators appendPair adds.
            StringBuilder urlBuilder = new StringBuilder();
            TextHelper.appendPair(urlBuilder, jumpUrl, "", "");
            TextHelper.appendPair(urlBuilder, liveId, "", "");
            showWebPage(urlBuilder.append(sessionId).toString(), typeB);
            trackAction(3);
        }
    }

    /**
     * The web panel is built on first use. Then the title is chosen by type: typeB gives aahhcc,
     * typeA aaffyy, and anything else ggooll.
     */
    public final void showWebPage(String url, int type) {
        if (webContainer == null) {
            initThirdView(url, type);
        }

        if (type == typeB) {
            titleText.setText(R.string.aahhcc);
        } else if (type == typeA) {
            titleText.setText(R.string.aaffyy);
        } else {
            titleText.setText(R.string.ggooll);
        }

        webView.loadUrl(url);
        // The panel stays GONE until the rotation's fade reaches 0.
        webContainer.setVisibility(View.GONE);

        if (pageAnim == null) {
            pageAnim = new Rotate3dAnimation();
            pageAnim.setDuration(500);
            pageAnim.setInterpolator(new LinearInterpolator());
            pageAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    // The two 250ms fades, out then back in, together match the 500ms rotation.
                    ObjectAnimator showAnimator = ObjectAnimator.ofFloat(webContainer, View.ALPHA, new float[]{1.0f, 0.0f});
                    showAnimator.setDuration(250);
                    showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float alpha = ((Float) animation.getAnimatedValue()).floatValue();
                            // At alpha 0 the card content is hidden and the web panel and its
                            // title are shown.
                            if (alpha == 0.0f && contentView != null && webContainer != null) {
                                contentView.setVisibility(View.GONE);
                                webContainer.setVisibility(View.VISIBLE);
                                titleText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(webContainer, View.ALPHA, new float[]{0.0f, 1.0f});
                    hideAnimator.setDuration(250);
                    AnimatorSet set = new AnimatorSet();
                    set.playSequentially(showAnimator, hideAnimator);
                    set.start();
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });
        }
        rootView.startAnimation(pageAnim);
    }

    /**
     * pageType 1 uses a fixed bar image with aaggyy; any other pageType loads shareUrl with
     * aahhhh. The owner's label aaggvv then replaces either one.
     */
    public final void refreshTitle() {
        if (pageType == 1) {
            if (bottomBar != null && actionButton != null) {
                bottomBar.setImageResource(R.drawable.eewwgg);
                VcallUtils.setTextFromId(R.string.aaggyy, actionButton);
            }
        } else {
            if (bottomBar != null && actionButton != null) {
                bottomBar.loadWithCallback(shareUrl, 0, null);
                VcallUtils.setTextFromId(R.string.aahhhh, actionButton);
            }
        }
        if (isMine && actionButton != null) {
            VcallUtils.setTextFromId(R.string.aaggvv, actionButton);
        }
    }

    // requestList of the chest form: requestList hands on to it when context6 is set
    public final void requestChestList() {
        // Only one chest list request is out at a time. It is keyed by liveId, sessionId and
        // pageNum, and PagingCallback gets the reply.
        if (isLoading) {
            return;
        }
        isLoading = true;
        ListRequest request = new ListRequest(liveId, sessionId, pageNum, new PagingCallback(this));
        HttpManager.getInstance().send(request);
    }

    /**
     * Picking a list entry in the chest form: only entries with status 1 do anything. Unlike the
     * compose form, the dialog stays open.
     */
    public OnItemSelectedListener adapterListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(FeedItem item) {
            if (item.status != 1) {
                return;
            }
            Handler handlerRef = handler;
            final FeedItem feedItem = item;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    final FeedItem finalItem = feedItem;

                    if (webContainer == null) {
                        initThirdView(finalItem.coverUrl, typeWeb);
                    }

                    titleText.setText(R.string.ggooll);
                    titleText.setVisibility(View.VISIBLE);
                    webView.loadUrl(finalItem.coverUrl);

                    final FrameLayout container = webContainer;
                    // The panel slides in from the right by contentView's width over 400ms, with
                    // progress running from 1 to 0.
                    int width = contentView.getWidth();
                    final int distance = width;
                    ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                    animator.setDuration(400L);
                    animator.addUpdateListener(new AlphaSlideUpdateListener(BonusChestDialog.this, container, distance));
                    animator.addListener(new CardActionListener(BonusChestDialog.this, container));
                    animator.start();

                    BonusMsgContent mine = new BonusMsgContent(
                            finalItem.user.name,
                            finalItem.user.avatarUrl,
                            finalItem.user.signature,
                            0,
                            finalItem.title,
                            0,
                            finalItem.content,
                            0,
                            finalItem.coverUrl
                    );
                    mine.setIsMine(false);
                    // The message is marked new and not mine, and the cover URL serves as its
                    // redpkt url. It goes to EventDispatcher, where the compose form uses
                    // EventBus.
                    mine.setNewChest(true);
                    mine.setRedpkt_url(finalItem.coverUrl);
                    mine.setIsNeedAddMessage(false);
                    EventDispatcher.getDefault().post(mine);
                }
            };
            handlerRef.postDelayed(r, 50);
        }
    };
}
