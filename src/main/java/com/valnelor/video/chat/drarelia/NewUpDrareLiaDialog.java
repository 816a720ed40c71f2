/*
 * Shows a live-room info dialog and fills it from a details request. onRestoreState binds the
 * views, scales the three cover images to the screen width, starts loadLiveInfo and subscribes to
 * events. The request result is posted to the main thread, where it fills the three counters, lays
 * out two groups of tag chips with manual row wrapping, sets the status icon, starts a one-second
 * countdown and sets up the action button by status. Clicks on the status icon open a confirmation
 * dialog. Clicks on the action button either go to the Callback or start a status refresh that is
 * held back by a remotely configured wait. onEnter reports an edited title, drops pending handler
 * work and unsubscribes. The details and countdownSeconds fields are shared by the network result,
 * the countdown task, the event handlers and the click handling.
 */
package com.valnelor.video.chat.drarelia;

import app.settings3.PrefsStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.chat2.StatusRequest;

import app.net3.HashBucket;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.wordcheck.WordChecker;

import app.feature.FeatureSwitch;

import app.util2.Analytics;
import app.util2.CountdownTimer;
import app.config10.RemoteConfig;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.widget5.LabelImageView;
import app.widget5.ServerImageView;
import app.widget5.RoundRectFrameLayout;

import live.room.GameItem;

import app.assets.ResourceHelper;

import app.drarelia.DrareLiaRequest;
import app.drarelia.DrareLiaData;
import app.drarelia.VerifyCountdownListener;
import app.drarelia.VerifyBindingCallback;
import app.drarelia.StatReportClickListener;
import app.drarelia.DrareLiaRefreshCallback;
import app.drarelia.ConfigValueHolder;

import events.EventDispatcher;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.AppRuntime;
import app.config5.ConfigHolder;
import app.format.TextHelper;
import app.text.StringConcat;
import app.util6.StringCodec;

public class NewUpDrareLiaDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    /**
     * Status values that details.coverUrl and ConfigValueHolder events are compared against to
     * choose the status icon and the click behaviour; assigned once in the static block.
     */
    public static final String TAG_STATE_NONE;
    public static final String TAG_STATE_PENDING;
    public static final String TAG_STATE_VERIFIED;
    /**
     * Server tag keys that map the first tag group to localized label strings; an unmatched key
     * gets an empty label.
     */
    public static final String TAG_KEY_FIRST;
    public static final String TAG_KEY_SECOND;
    public static final String TAG_KEY_THIRD;
    public static final String TAG_KEY_FOURTH;
    public static final String TAG_KEY_FIFTH;
    /**
     * Room this dialog describes; when null, loadLiveInfo does nothing and a title edit only shows
     * the warning toast.
     */
    public GameItem liveInfo;
    /**
     * Starts as an empty instance so the click and event handlers that run before the response see
     * default values; the response callback replaces it only with a non-null DrareLiaData.
     */
    public DrareLiaData details = new DrareLiaData();
    public LMTextView countdownView;
    public LabelImageView avatarView;
    public EditText titleEdit;
    public LMTextView viewerCountView;
    public TextView moreButton;
    public FrameLayout tagContainer, secondTagContainer;
    public LinearLayout tagSection;
    public Callback callback;
    public LMTextView firstStatView;
    public LMTextView secondStatView;
    public LMTextView thirdStatView;
    public LMTextView actionButton;
    public ServerImageView leftCoverView;
    public ServerImageView centerCoverView;
    public ServerImageView rightCoverView;
    /**
     * Bound to the main looper, so the network results and every countdown tick touch views on the
     * UI thread; onEnter clears all of its pending work at once.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public RoundRectFrameLayout loadingView;
    /**
     * Seconds left on the displayed countdown, seeded from details.totalGifts and lowered by one
     * on each countdownTask tick.
     */
    public long countdownSeconds = 0L;

    /**
     * Only keeps the room; views do not exist yet and are looked up in onRestoreState.
     */
    public NewUpDrareLiaDialog(GameItem info,String from) {
        this.liveInfo = info;
    }

    /**
     * Fills the header from liveInfo at once, then sends an async details request whose posted
     * result fills the rest. It must run after the views are bound, because both the header code
     * and the result code write to view fields without null checks.
     */
    public void loadLiveInfo() {
        if (liveInfo != null) {
            String avatarUrl = liveInfo.downloadUrl;
            // Falls back to the current user's note as the avatar when either the room's download
            // URL or its cover text is empty. If no user is returned, the empty URL is passed
            // through and the placeholder drawable applies.
            if (TextUtils.isEmpty(avatarUrl) || TextUtils.isEmpty(liveInfo.coverText)) {
                HashBucket bag = UserManager.instance.getUser();
                if (bag != null)
                    avatarUrl = bag.note;
            }
            avatarView.loadImage(avatarUrl, R.drawable.aawwnn, null);
            titleEdit.setText(liveInfo.channel);
            // Locale.US keeps the number formatting the same whatever the device locale is.
            viewerCountView.setAppText(String.format(Locale.US, StringDecoder.decode("", ""), liveInfo.shareType));
            DrareLiaRequest request = new DrareLiaRequest(liveInfo.gameKey, UserManager.instance.getUserId(), new app.listener2.Callback() {
                @Override
                public void onResult(final int code, final Object data) {
                    // The request callback may arrive on a worker thread, so all view work is
                    // posted to the main-looper handler.
                    uiHandler.post(new Runnable() {
                        @SuppressLint("StringFormatMatches")
                        @Override
                        public void run() {
                            // The result is used only when code is 1, the payload is a
                            // DrareLiaData, and cancelable is false. countdownTask and
                            // onEventMainThread check the same flag before they touch views.
                            if (code == 1 && data != null && data instanceof DrareLiaData && !cancelable) {
                                details = (DrareLiaData) data;
                                if (details != null) {
                                    firstStatView.setAppText(CommonsSDK.formatCount(details.viewCount));
                                    secondStatView.setAppText(CommonsSDK.formatCount(details.giftCount));
                                    thirdStatView.setAppText(CommonsSDK.formatCount(details.likeCount));
                                    // The countdown starts from totalGifts seconds; when it is 0
                                    // or less, one value is shown and the task stops on its first
                                    // tick.
                                    countdownSeconds = details.totalGifts;
                                    updateStatusIcon(details.coverUrl);
                                    List<String> tagNames = details.tagNames;
                                    // Flow layout done by hand in a FrameLayout: each chip is
                                    // placed with left and top margins, and chips wrap to a new
                                    // row when the next one would reach the container's width.
                                    if (tagContainer != null && tagNames != null && !tagNames.isEmpty()) {
                                        tagContainer.removeAllViews();
                                        int rowStartMargin = DisplayUtils.dpToPx(8.0F);
                                        // The width is read as the container is now; if it has not
                                        // been laid out yet, getWidth returns 0 and the wrap test
                                        // puts every chip on a new row.
                                        int totalWidth = tagContainer.getWidth();
                                        // Despite its name, this holds the top offset of the
                                        // current row: 0 for the first row, and it grows by chip
                                        // height plus 8dp on each wrap.
                                        int rowMaxHeight = 0;
                                        for (int i = 0; i < tagNames.size(); i++) {
                                            String tag = tagNames.get(i);
                                            LMTextView tagLabel = new LMTextView(context);
                                            tagLabel.setBackgroundResource(R.drawable.ffbbll);
                                            tagLabel.setPaddingRelative(DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(2.0F), DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(2.0F));
                                            tagLabel.setSingleLine();
                                            tagLabel.setGravity(Gravity.CENTER);
                                            tagLabel.setTextSize(12f);
                                            tagLabel.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                                            tagLabel.setIncludeFontPadding(false);
                                            // A tag matching none of the five keys still adds a
                                            // chip, with empty text and a width of just its 24dp
                                            // of horizontal padding.
                                            String label = "";
                                            if (tag.equals(TAG_KEY_FIRST)) {
                                                label = ResourceHelper.getInstance().getString(R.string.iinnzz);
                                            } else if (tag.equals(TAG_KEY_SECOND)) {
                                                label = ResourceHelper.getInstance().getString(R.string.iinnyy);
                                            } else if (tag.equals(TAG_KEY_THIRD)) {
                                                label = ResourceHelper.getInstance().getString(R.string.iiooaa);
                                            } else if (tag.equals(TAG_KEY_FOURTH)) {
                                                label = ResourceHelper.getInstance().getString(R.string.iioobb);
                                            } else if (tag.equals(TAG_KEY_FIFTH)) {
                                                label = ResourceHelper.getInstance().getString(R.string.ffkkzz);
                                            }
                                            tagLabel.setText(label);
                                            // Chip width is both 12dp paddings plus the measured
                                            // text width. At density 2 with text 100px wide, that
                                            // is 24 + 24 + 100 = 148px, truncated to int.
                                            int width = (int) ((float) DisplayUtils.dpToPx(12.0F) * 2f + tagLabel.getPaint().measureText(label));
                                            tagLabel.setLayoutParams(new FrameLayout.LayoutParams(width, -2));
                                            tagLabel.measure(-2, -2);
                                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tagLabel.getLayoutParams();
                                            // Wrap test: the current x plus the chip width
                                            // reaching the container width starts a new row. For
                                            // example, with a width of 600px, x at 500 and a 148px
                                            // chip, 648 >= 600, so x goes back to 8dp (16px at
                                            // density 2) and the row offset grows by the chip
                                            // height plus 16px.
                                            if (Integer.valueOf(rowStartMargin).intValue() + tagLabel.getMeasuredWidth() >= totalWidth) {
                                                rowStartMargin = DisplayUtils.dpToPx(8.0F);
                                                rowMaxHeight = Integer.valueOf(rowMaxHeight).intValue() + tagLabel.getMeasuredHeight() + DisplayUtils.dpToPx(8.0F);
                                            }
                                            layoutParams.leftMargin = rowStartMargin;
                                            layoutParams.topMargin = rowMaxHeight;
                                            // Moves x past this chip plus an 8dp gap, so the next
                                            // chip starts to its right unless it wraps.
                                            rowStartMargin = Integer.valueOf(rowStartMargin).intValue() + tagLabel.getMeasuredWidth() + DisplayUtils.dpToPx(8.0F);
                                            tagContainer.addView(tagLabel);
                                        }
                                    }
                                    // A second tag group made from tag objects, shown only when
                                    // the live-tags feature switch is on and both containers were
                                    // found.
                                    List<UpDrareLiaDataTag> tags = details.tags;
                                    if (FeatureSwitch.isLiveTagsEnabled()) {
                                        if (tagSection != null && secondTagContainer != null) {
                                            // With no tags, the whole section is hidden instead of
                                            // left empty.
                                            if (tags != null && !tags.isEmpty()) {
                                                tagSection.setVisibility(View.VISIBLE);
                                                secondTagContainer.removeAllViews();
                                                int rowStartMargin = DisplayUtils.dpToPx(8.0F);
                                                int totalWidth = secondTagContainer.getWidth();
                                                int rowMaxHeight = 0;
                                                for (int i = 0; i < tags.size(); i++) {
                                                    UpDrareLiaDataTag tagData = tags.get(i);
                                                    // Null entries are skipped and take no horizontal
                                                    // space.
                                                    if (tagData != null) {
                                                        String tagName = tagData.tagName;
                                                        LMTextView tagLabel = new LMTextView(context);
                                                        tagLabel.setBackgroundResource(R.drawable.ffbbll);
                                                        tagLabel.setPaddingRelative(DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(2.0F), DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(2.0F));
                                                        tagLabel.setSingleLine();
                                                        tagLabel.setGravity(Gravity.CENTER);
                                                        tagLabel.setTextSize(12f);
                                                        tagLabel.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                                                        tagLabel.setIncludeFontPadding(false);
                                                        tagLabel.setText(tagName);
                                                        int width = (int) ((float) DisplayUtils.dpToPx(12.0F) * 2f + tagLabel.getPaint().measureText(tagName));
                                                        tagLabel.setLayoutParams(new FrameLayout.LayoutParams(width, -2));
                                                        tagLabel.measure(-2, -2);
                                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tagLabel.getLayoutParams();
                                                        // The same wrap rule as the first group, measured
                                                        // against the second container's own width.
                                                        if (Integer.valueOf(rowStartMargin).intValue() + tagLabel.getMeasuredWidth() >= totalWidth) {
                                                            rowStartMargin = DisplayUtils.dpToPx(8.0F);
                                                            rowMaxHeight = Integer.valueOf(rowMaxHeight).intValue() + tagLabel.getMeasuredHeight() + DisplayUtils.dpToPx(8.0F);
                                                        }
                                                        layoutParams.leftMargin = rowStartMargin;
                                                        layoutParams.topMargin = rowMaxHeight;
                                                        // Advances x by the chip width plus the 8dp gap, as
                                                        // in the first group.
                                                        rowStartMargin = DisplayUtils.dpToPx(8.0F) + tagLabel.getMeasuredWidth() + rowStartMargin;
                                                        secondTagContainer.addView(tagLabel);
                                                    }
                                                }
                                            } else {
                                                // The feature is on but the list is null or empty,
                                                // so the section is hidden.
                                                tagSection.setVisibility(View.GONE);
                                            }
                                        } else {
                                            tagSection.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // The feature switch is off, so the section is hidden
                                        // whatever tags arrived.
                                        tagSection.setVisibility(View.GONE);
                                    }
                                    // Shows the starting value at once. The removeCallbacks call
                                    // before postDelayed keeps a single tick chain pending if a
                                    // result arrives more than once.
                                    updateCountdown(countdownSeconds);
                                    uiHandler.removeCallbacks(countdownTask);
                                    uiHandler.postDelayed(countdownTask, 1000L);
                                    // Runs last so the button reflects the status of the details
                                    // just stored.
                                    updateActionButton();
                                }
                            }
                        }
                    });
                }
            });
            HttpManager.getInstance().execute(request);
        }
    }

    /**
     * True when the room's shareText, lowercased with the default locale, equals one fixed decoded
     * value. It only chooses the flag passed to the confirmation dialog.
     */
    public final boolean isOwnerLive() {
        return liveInfo != null && liveInfo.shareText.toLowerCase().equals(StringDecoder.decode("", ""));
    }

    /**
     * Base cover size is 105x66dp, designed for a 375dp-wide screen. Narrower screens scale both
     * sides by screenWidth / 375dp, and wider screens keep the base size. At density 2, a 600px
     * screen against a 750px base gives a ratio of 0.8, so 210x132px becomes 168x105px (105.6
     * truncated).
     */
    public final void adjustCoverSize(int screenWidth) {
        int coverWidth = DisplayUtils.dpToPx(105.0F);
        int coverHeight = DisplayUtils.dpToPx(66.0F);
        int baseWidth = DisplayUtils.dpToPx(375.0F);
        if (baseWidth > screenWidth) {
            float ratio = (screenWidth * 1f) / baseWidth;
            coverWidth = (int) (coverWidth * ratio);
            coverHeight = (int) (coverHeight * ratio);
        }
        if (leftCoverView != null) {
            leftCoverView.getLayoutParams().height = coverHeight;
            leftCoverView.getLayoutParams().width = coverWidth;
        }
        if (centerCoverView != null) {
            centerCoverView.getLayoutParams().height = coverHeight;
            centerCoverView.getLayoutParams().width = coverWidth;
        }
        if (rightCoverView != null) {
            rightCoverView.getLayoutParams().height = coverHeight;
            rightCoverView.getLayoutParams().width = coverWidth;
        }
    }

    /**
     * Status 2 shows a grey, non-clickable button. Statuses 1 and 3 show an active button wired to
     * onClick. Any other status hides the button. Without details it does nothing.
     */
    public final void updateActionButton() {
        if (details == null)
            return;
        int status = details.status;
        if (status == 2) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setBackgroundResource(R.drawable.jjll);
            actionButton.setTextColor(0xffb5b5b5);
            actionButton.setClickable(false);
            // A positive liveType is put into the label's format string; zero or negative uses a
            // plain label.
            if (details.liveType <= 0) {
                actionButton.setAppText(R.string.iiaann);
            } else {
                String fromat = ResourceHelper.getInstance().getFormattedString(R.string.iiaamm, details.liveType);
                actionButton.setAppText(fromat);
            }
        } else if (status == 1 || status == 3) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setBackgroundResource(R.drawable.jjrr);
            actionButton.setAppText(R.string.iiddll);
            actionButton.setTextColor(0xffffffff);
            actionButton.setClickable(true);
            // The click listener is attached only here, so the action button reacts only after a
            // status 1 or 3 result.
            actionButton.setOnClickListener(this);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty value leaves the icon as it is. TAG_STATE_NONE removes the start drawable, pending
     * and verified both show the same start drawable, and any other value changes nothing.
     */
    public final void updateStatusIcon(String value) {
        if (moreButton == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            if (value.equals(TAG_STATE_NONE)) {
                moreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else if (value.equals(TAG_STATE_PENDING) || value.equals(TAG_STATE_VERIFIED)) {
                moreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(AppRuntime.application, R.drawable.eevvll), null, null, null);
            }
        }
    }

    /**
     * Self-reposting one-second tick. It stops when cancelable is set or the count reaches zero;
     * otherwise it lowers the count, redraws and schedules itself again.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (cancelable) {
                return;
            }
            // At zero it also removes any copy still queued, so the countdown ends with no pending
            // callbacks.
            if (countdownSeconds <= 0) {
                uiHandler.removeCallbacks(countdownTask);
            } else {
                countdownSeconds -= 1L;
                updateCountdown(countdownSeconds);
                uiHandler.postDelayed(countdownTask, 1000);
            }
        }
    };

    /**
     * Splits the seconds into days, hours, minutes and seconds by successive division and
     * remainder. For example, 90061 gives 1 day, 3661 left, then 1 hour, 61 left, then 1 minute, 1
     * second. Each part under 10 is built on one path and 10 or more on the other.
     */
    public final void updateCountdown(long seconds) {
        if (countdownView != null) {
            long days = seconds / 86400L;
            seconds %= 86400L;
            long hours = seconds / 3600L;
            seconds %= 3600L;
            long minutes = seconds / 60L;
            seconds %= 60L;
            String dayStr = days < 10L ? StringConcat.concat("", "", new StringBuilder(), days)
                    : androidx.appcompat.widget.c_2.j("", days);
            String hourStr;
            if (hours < 10L) {
                hourStr = StringConcat.concat("", "", new StringBuilder(), hours);
            } else {
                hourStr = androidx.appcompat.widget.c_2.j("", hours);
            }
            String minuteStr;
            if (minutes < 10L) {
                minuteStr = StringConcat.concat("", "", new StringBuilder(), minutes);
            } else {
                minuteStr = androidx.appcompat.widget.c_2.j("", minutes);
            }
            String secondStr;
            if (seconds < 10L) {
                secondStr = StringConcat.concat("", "", new StringBuilder(), seconds);
            } else {
                secondStr = androidx.appcompat.widget.c_2.j("", seconds);
            }
            String result = "";
            // The day part is included only when days is above zero; hours are always shown, even
            // when zero.
            if (days > 0)
                result = TextHelper.newBuilder(dayStr).append(StringDecoder.decode("", "")).append(hourStr).append(StringDecoder.decode("", "")).append(minuteStr).append(StringDecoder.decode("", "")).append(secondStr).toString();
            else result = TextHelper.newBuilder(hourStr).append(StringDecoder.decode("", "")).append(minuteStr).append(StringDecoder.decode("", "")).append(secondStr).toString();
            countdownView.setAppText(result);
        }
    }

    /**
     * Opens a non-cancelable dialog whose content view is bound by VerifyBindingCallback with this
     * fragment, the own flag and the message to show.
     */
    public final void showConfirmDialog(String message, boolean own) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.wwll);
        builder.setCancelable(false);
        builder.viewBinder = new VerifyBindingCallback(this, own, message);
        ((LMDialogImpl) builder.build()).show();
    }

    @Override
    public void onClick(View v) {
        // Status icon click: nothing happens without a status value. Pending and verified each log
        // a different analytics event and open the confirmation dialog; other values are ignored.
        if (v.getId() == R.id.jjllss) {
            if (details == null || TextUtils.isEmpty(details.coverUrl))
                return;
            if (details.coverUrl.equals(TAG_STATE_PENDING)) {
                Analytics.report(5013);
                // A pending status with a server description shows that text with own set to
                // false. Without one, it shows the default message with the owner flag.
                if (TextUtils.isEmpty(details.description)) {
                    showConfirmDialog(ResourceHelper.getInstance().getString(R.string.iippbb), isOwnerLive());
                } else {
                    showConfirmDialog(details.description, false);
                }
            } else if (details.coverUrl.equals(TAG_STATE_VERIFIED)) {
                // A verified status always shows the default message with the owner flag.
                Analytics.report(5012);
                showConfirmDialog(ResourceHelper.getInstance().getString(R.string.iippbb), isOwnerLive());
            }
        } else if (v.getId() == R.id.jjccyy) {
            // Status 3 hands the action to the host through the Callback. Other statuses run the
            // timed status refresh below.
            if (details.status == 3) {
                if (callback != null) {
                    callback.onActionClicked();
                }
            } else {
                Analytics.report(5015);
                RemoteConfig.isUpgradeRequired();
                // Wait left = configured wait (default 180s) minus the seconds since the stored
                // last-verify time. A time stored 60s ago leaves 120s, so a 120000ms countdown
                // dialog is shown. With nothing stored the default is 0, the elapsed time is huge,
                // and the refresh is sent at once.
                long lastVerifyTime = PrefsStore.getInstance(context).getLong(PrefsStore.KEY_LAST_VERIFY, 0L);
                long leftSecond = RemoteConfig.getLong(StringCodec.decode("", ""),
                        StringCodec.decode("", ""), 180L) - (System.currentTimeMillis() - lastVerifyTime) / 1000L;
                if (leftSecond <= 0L) {
                    // The wait has passed, so a status request for this room is sent, and its
                    // result goes to DrareLiaRefreshCallback with this dialog.
                    StatusRequest request = new StatusRequest(liveInfo.gameKey, new DrareLiaRefreshCallback(this));
                    HttpManager.getInstance().execute(request);
                } else {
                    VerifyTimeDialog dialog = new VerifyTimeDialog(context);
                    // Any timer the new dialog already holds is cancelled and cleared before the
                    // fresh one is attached, so only one timer drives it.
                    CountdownTimer previous = dialog.countdownTimer;
                    if (previous != null) {
                        previous.cancel();
                        dialog.countdownTimer = null;
                    }
                    // Counts down the remaining wait in one-second steps; VerifyCountdownListener
                    // updates the dialog as it runs.
                    CountdownTimer timer = new CountdownTimer(leftSecond * 1000L, 1000L);
                    dialog.countdownTimer = timer;
                    timer.listener = new VerifyCountdownListener(dialog);
                    timer.start();
                    dialog.show();
                }
            }
        }
    }

    /**
     * Views must be bound before adjustCoverSize and loadLiveInfo, because both write to them.
     * Event registration comes last and is guarded, so a repeated restore never registers twice.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        FrameLayout container = (FrameLayout) findViewById4(R.id.ggzzbb);
        countdownView = (LMTextView) findViewById4(R.id.aayyii);
        avatarView = (LabelImageView) findViewById4(R.id.aaxxzz);
        titleEdit = (EditText) findViewById4(R.id.aayyjj);
        viewerCountView = (LMTextView) findViewById4(R.id.tv_viewer);
        moreButton = (TextView) findViewById4(R.id.jjllss);
        moreButton.setOnClickListener(this);
        tagContainer = (FrameLayout) findViewById4(R.id.jjllqq);
        tagSection = (LinearLayout) findViewById4(R.id.jjllzz);
        secondTagContainer = (FrameLayout) findViewById4(R.id.jjllpp);
        titleEdit.setOnClickListener(new StatReportClickListener(this));
        firstStatView = (LMTextView) findViewById4(R.id.aayyaa);
        secondStatView = (LMTextView) findViewById4(R.id.aayyhh);
        thirdStatView = (LMTextView) findViewById4(R.id.aayybb);
        actionButton = (LMTextView) findViewById4(R.id.jjccyy);
        leftCoverView = (ServerImageView) findViewById4(R.id.bbaabb);
        centerCoverView = (ServerImageView) findViewById4(R.id.bbmmgg);
        rightCoverView = (ServerImageView) findViewById4(R.id.hhmmff);
        loadingView = (RoundRectFrameLayout) findViewById4(R.id.ggwwbb);
        // Throws at once if the shared config has not been set, before any loading is shown.
        Objects.requireNonNull(ConfigHolder.config);
        loadingView.setVisibility(View.VISIBLE);
        adjustCoverSize(DisplayUtils.getScreenWidth());
        loadLiveInfo();
        if (!EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this);
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        // The content spans the full width (-1) and wraps its height (-2); a dim amount of 0
        // leaves the content behind visible, not darkened.
        builder.setContentLayout(R.layout.bboooo, -1, -2);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0f;
        return params.create();
    }

    /**
     * Hides the soft keyboard, reports a changed title, then stops all handler work and
     * unsubscribes from events.
     */
    @Override
    public void onEnter() {
        DialogHolder dialogHolder = (DialogHolder) getDialogHelper();
        View rootView = dialogHolder.getContentView();
        View focucedView = rootView.findFocus();
        if (focucedView != null && (focucedView instanceof TextView || focucedView instanceof EditText)) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode("", ""));
            imm.hideSoftInputFromWindow(focucedView.getWindowToken(), 0);
        }
        // A title is reported only when a callback is set, liveInfo exists, the text has no
        // blocked word, and it differs from the room's channel ignoring case. A blocked word or a
        // missing room shows a toast instead.
        if (callback != null && titleEdit != null) {
            String title = titleEdit.getText().toString();
            boolean updated = false;
            if (liveInfo != null) {
                String text = titleEdit.getEditableText().toString();
                if (!WordChecker.getInstance().containsBlockedWord(text)) {
                    updated = !androidx.appcompat.widget.c_2.p(new StringBuilder(), liveInfo.channel, "")
                            .equalsIgnoreCase(titleEdit.getText().toString());
                } else {
                    TextHelper.showToastApp(R.string.aayyll, AppRuntime.application, 1);
                }
            } else {
                TextHelper.showToastApp(R.string.aayyll, AppRuntime.application, 1);
            }
            if (updated) {
                callback.onTitleChanged(title);
            }
        }
        // Passing null removes every queued runnable and message, which stops countdownTask and
        // any details result not yet applied.
        uiHandler.removeCallbacksAndMessages(null);
        if (EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().unregister(this);
        }
    }

    /**
     * Configuration events recompute the cover size from the new width in dp, converted to px,
     * unless cancelable is set.
     */
    public void onEventMainThread(Configuration configuration) {
        if (configuration == null)
            return;
        if (cancelable)
            return;
        int screenWidthDp = configuration.screenWidthDp;
        int screenWidth = DisplayUtils.dpToPx(screenWidthDp);
        adjustCoverSize(screenWidth);
    }

    /**
     * A status update pushed by event is written into details, so later icon clicks use the new
     * value, and the icon is refreshed at once.
     */
    public void onEventMainThread(ConfigValueHolder event) {
        if (event != null && !TextUtils.isEmpty(event.value)) {
            if (details != null) {
                details.coverUrl = event.value;
            }
            updateStatusIcon(event.value);
        }
    }

    /**
     * Host hooks: one receives an edited title from onEnter, the other receives status 3 action
     * clicks.
     */
    public interface Callback {
        void onTitleChanged(String title);

        void onActionClicked();
    }

    static {
        StringDecoder.decode("", "");
        // The constants are assigned once at class load, so every comparison with them sees the
        // decoded values before any instance exists.
        TAG_STATE_NONE = StringDecoder.decode("", "");
        TAG_STATE_VERIFIED = StringDecoder.decode("", "");
        TAG_STATE_PENDING = StringDecoder.decode("", "");
        TAG_KEY_FIRST = StringDecoder.decode("", "");
        TAG_KEY_FOURTH = StringDecoder.decode("", "");
        TAG_KEY_THIRD = StringDecoder.decode("", "");
        TAG_KEY_SECOND = StringDecoder.decode("", "");
        TAG_KEY_FIFTH = StringDecoder.decode("", "");
    }
}
