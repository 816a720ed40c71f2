/*
 * Shows a time-limited gift offer. onViewCreated reads the gift id and source tag from the
 * arguments and sends a UserInfoRequest; GiftDataCallback posts the result to the UI thread and
 * hands it to applyGiftData. applyGiftData fills the icon, countdown, badge rows, price and level
 * texts, and decides whether the claim button is enabled. Tapping the enabled claim button does
 * one of two things: if the user's rankScore is below the required level it opens
 * GoldCardActivity, otherwise it shows the progress dialog and sends a BindRequest that
 * ClaimCallback handles. When the countdown finishes, the button is disabled. Each network and
 * timer callback re-checks isAdded() on the UI thread before touching views.
 */
package com.hl.market.fragment;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import api.listing.BindRequest;
import api.listing.UserInfoRequest;

import analytics.events.Events;

import app.AppRuntime;
import app.cardfeed.CountDownView;
import app.common.callback.ResultCallback;
import app.common.callback.SuccessListener;
import app.common.callback.VideoResultHandler;
import app.device.DeviceHardware;
import app.dialog13.GoldCardActivity;
import app.follow.entity.KeyValue;
import app.follow.entity.TagInfo;
import app.lang.KeyCombiner;
import app.launch.WebActivity;
import app.net6.CenteredImageSpan;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.net3.RoomInfo;
import app.net3.UserManager;

/**
 * Acts as its own click listener for the icon and claim button and as the countdown listener. The
 * view fields are assigned in onCreateView, so applyGiftData must not run before the view exists.
 */
public class TimeLimitGiftsFragment extends ActivityFragmentBase implements View.OnClickListener, CountDownView.CountDownListener {

    /**
     * Marker passed into the formatted price and level strings; buildSpannedText finds it and puts
     * a coin drawable span over it.
     */
    public static final String COIN_PLACEHOLDER = KeyCombiner.combine("", "");

    /**
     * Defaults kept when no arguments bundle is supplied. onViewCreated overwrites both, and they
     * go out with every UserInfoRequest; giftId also goes into the BindRequest.
     */
    public String giftId = KeyCombiner.combine("", "");
    public String sourceTag = KeyCombiner.combine("", "");
    /**
     * Last result applied by applyGiftData. It is null until the first load succeeds, and the
     * claim click and ClaimCallback's success path stop early while it is null.
     */
    public UserInfoRequest.UserInfoResult giftData;

    public ProgressDialog loadingDialog;
    /**
     * Set in onViewCreated and used by applyGiftData to inflate one row per badge.
     */
    public LayoutInflater inflater;

    public LoadingImageView iconView;
    public LinearLayout itemsContainer;
    public View hintView;
    public CountDownView countDownView;
    public LMTextView limitText;
    public View priceContainer;
    public LMTextView priceText;
    public LMTextView claimButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.aaffuu, null);

        iconView = (LoadingImageView)view.findViewById(R.id.hhyyxx);
        iconView.setOnClickListener(this);
        itemsContainer = (LinearLayout)view.findViewById(R.id.cceexx);
        hintView = view.findViewById(R.id.hhyyuu);
        countDownView = (CountDownView)view.findViewById(R.id.hhyyww);
        countDownView.setCountDownListener(this);
        priceText = (LMTextView)view.findViewById(R.id.ffxxjj);
        priceContainer = view.findViewById(R.id.aawwoo);
        limitText = (LMTextView)view.findViewById(R.id.hhyyvv);
        claimButton = (LMTextView)view.findViewById(R.id.hhyyrr);
        claimButton.setOnClickListener(this);
        // The button starts disabled and stays that way until applyGiftData receives data with
        // gender 0.
        setClaimEnabled(false);

        // One dialog per view. It is shown by the claim click and dismissed by either
        // ClaimCallback branch, and onDestroy dismisses it if it is still visible.
        loadingDialog = new ProgressDialog(getContext());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the running countdown and dismisses a still-visible progress dialog before
        // dropping both references.
        if (countDownView != null) {
            countDownView.cancel();
            countDownView = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inflater = LayoutInflater.from(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A key missing from the bundle makes getString return null, which replaces the
            // default.
            giftId = bundle.getString(KeyCombiner.combine("", ""));
            sourceTag = bundle.getString(KeyCombiner.combine("", ""));
        }
        // Loading starts only here, after the views exist, because the response path writes
        // straight into them.
        loadGiftData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hhyyxx:
                // The icon's tag is the link applyGiftData copied from the first tag's value. A
                // missing or empty link does nothing, and any exception while opening the page is
                // swallowed.
                if (view.getTag() != null && view.getTag() instanceof String) {
                    try {
                        String url = (String)view.getTag();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        WebActivity.startWithHeader(getContext(), url, false);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.hhyyrr:
                if (giftData == null) {
                    return;
                }

                // A null user skips the level check and goes straight to claiming. When rankScore
                // is below giftData.level, e.g. 3 against 5, the user is sent to GoldCardActivity,
                // status 1 is reported, and no claim is sent.
                RoomInfo user = UserManager.instance.getUser();
                if (user != null && user.rankScore < giftData.level) {
                    GoldCardActivity.start(getActivity(), -1, 8, 100, null);
                    Events.EventSender.reportStatus(1);
                    return;
                }

                // Status 2 marks a real claim attempt; the dialog stays up until ClaimCallback
                // dismisses it.
                Events.EventSender.reportStatus(2);
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // The request carries the gift data's uid as a string plus the giftId from the
                // arguments.
                BindRequest request = new BindRequest(new ResultCallback(new ClaimCallback()), String.valueOf(giftData.uid), giftId);
                HttpManager.getInstance().send(request);
                break;
        }
    }

    /**
     * Each call sends a fresh request, with results arriving through GiftDataCallback. It runs
     * from onViewCreated and again after a successful claim.
     */
    public final void loadGiftData() {
        GiftDataCallback callback = new GiftDataCallback();
        UserInfoRequest request = new UserInfoRequest(new VideoResultHandler(callback), giftId, sourceTag);
        HttpManager.getInstance().send(request);
    }

    /**
     * Static, taking the fragment explicitly. It mutates views, so callers post it to the UI
     * thread after checking isAdded(). Null data leaves everything unchanged. needTickAnimation
     * restarts the countdown; the post-claim redraw passes false so the running timer keeps going.
     */
    public static void applyGiftData(TimeLimitGiftsFragment fragment, UserInfoRequest.UserInfoResult data, boolean needTickAnimation) {
        if (data == null) {
            return;
        }
        fragment.giftData = data;

        // icon
        if (data.tags != null && data.tags.size() > 0) {
            // Only the first tag is used: its key is the image, loaded at screen width, and its
            // value becomes the click link. A null first tag or one with an empty key hides the
            // icon.
            KeyValue keyValue = data.tags.get(0);
            if (keyValue != null && !TextUtils.isEmpty(keyValue.key)) {
                fragment.iconView.loadWithWidthRatio(keyValue.key, 0, DisplayUtils.getScreenWidth());
                fragment.iconView.setTag(keyValue.value);
                fragment.iconView.setVisibility(View.VISIBLE);
            } else {
                fragment.iconView.setVisibility(View.GONE);
            }
        } else {
            fragment.iconView.setVisibility(View.GONE);
        }

        // countdown
        if (data.verified) {
            fragment.countDownView.setVisibility(View.VISIBLE);
        } else {
            fragment.countDownView.setVisibility(View.GONE);
        }
        // The countdown is cancelled before being reset so a previous timer is not left running.
        // registerTime is multiplied by 1000 before setTime, e.g. 3600 becomes 3600000.
        if (needTickAnimation) {
            fragment.countDownView.cancel();
            fragment.countDownView.setTime(data.registerTime * 1000l);
            fragment.countDownView.start();
        }

        // badges
        fragment.itemsContainer.removeAllViews();
        // Rows are cleared first so repeated calls rebuild the list rather than append to it. Each
        // badge adds one row whose image comes from badge.label and whose text is a prefix plus
        // badge.type.
        if (data.badges != null && !data.badges.isEmpty()) {
            for (TagInfo badge : data.badges) {
                View itemView = fragment.inflater.inflate(R.layout.bbwwmm, null);
                SafeImageView img = (ServerImageView) itemView.findViewById(R.id.hhyytt);
                TextView text = (LMTextView) itemView.findViewById(R.id.hhyyss);
                img.loadUri(Uri.parse(badge.label), null);
                text.setText(KeyCombiner.combine("", "") + badge.type);

                fragment.itemsContainer.addView(itemView);
            }
        }

        // exp & level
        String expHint = String.format(ResourceHelper.getInstance().getString(R.string.iibbaa), COIN_PLACEHOLDER, String.valueOf(data.level));
        // The level string is formatted with the placeholder and data.level, then drawn on the
        // claim button with an 18dp coin icon in place of the placeholder.
        fragment.claimButton.setAppText(fragment.buildSpannedText(expHint, 18));

        boolean isClaimEnabled = false;

        // gender 0 hides the hint and enables claiming. Any other value disables the button and
        // shows the hint only when registerTime is positive; otherwise the hint keeps its current
        // visibility.
        if (data.gender == 0) {
            fragment.hintView.setVisibility(View.GONE);
            isClaimEnabled = true;
        } else {
            if (data.registerTime > 0) {
                fragment.hintView.setVisibility(View.VISIBLE);
            }
            isClaimEnabled = false;
        }
        fragment.setClaimEnabled(isClaimEnabled);

        // The exp line uses a 17dp coin icon, and the price row is made visible whatever the data
        // holds.
        String expText = String.format(ResourceHelper.getInstance().getString(R.string.iibbdd), COIN_PLACEHOLDER, String.valueOf(data.exp));
        fragment.priceText.setAppText(fragment.buildSpannedText(expText, 17));
        fragment.priceContainer.setVisibility(View.VISIBLE);

        // vip level
        fragment.limitText.setAppText(String.format(ResourceHelper.getInstance().getString(R.string.iibbee), String.valueOf(data.vip)));
    }

    /**
     * Besides clickability, this switches the look between white text on eeccff and light grey
     * text on bbqqcc.
     */
    public final void setClaimEnabled(boolean enabled) {
        if (enabled) {
            claimButton.setClickable(true);
            claimButton.setTextColor(0xffffffff);
            claimButton.setBackgroundResource(R.drawable.eeccff);
        } else {
            claimButton.setClickable(false);
            claimButton.setTextColor(0xffd3d3d3);
            claimButton.setBackgroundResource(R.drawable.bbqqcc);
        }
    }

    /**
     * Empty input gives an empty span. Otherwise a GiftIconSpan covers the first COIN_PLACEHOLDER.
     * If indexOf finds none it returns -1 and setSpan throws, and the catch instead returns the
     * text with the placeholder removed.
     */
    public final SpannableString buildSpannedText(String originStr, int fontSizeDp) {
        if (TextUtils.isEmpty(originStr)) {
            return new SpannableString("");
        }
        SpannableString spanStr = new SpannableString(originStr);
        try {
            GiftIconSpan span = new GiftIconSpan(AppRuntime.application, R.drawable.aassbb, fontSizeDp);
            int index = originStr.indexOf(COIN_PLACEHOLDER);
            spanStr.setSpan(span, index, index + COIN_PLACEHOLDER.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            spanStr = new SpannableString(originStr.replace(COIN_PLACEHOLDER, ""));
        }
        return spanStr;
    }

    /**
     * Per-tick updates are not used; only the finish event matters here.
     */
    @Override
    public void onTick(long time) {
    }

    @Override
    public void onFinish() {
        // Posted to the UI thread and guarded by isAdded() because the timer can end after the
        // fragment has been detached.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                setClaimEnabled(false);
            }
        });
    }

    /**
     * Coin icon span whose drawable is fetched again on each getDrawable call and sized as a
     * square of size dp. For example, 18 gives bounds of dpToPx(18) pixels on each side; a null
     * drawable is returned without bounds.
     */
    public static class GiftIconSpan extends CenteredImageSpan {
        public int size;
        public GiftIconSpan(Context context, int resourceId, int size) {
            super(context, resourceId);
            this.size = size;
        }

        @Override
        public Drawable getDrawable() {
            Application application = AppRuntime.application;
            int px = DeviceHardware.dpToPx(size);
            Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.aassbb);
            if (drawable != null) {
                drawable.setBounds(0, 0, px, px);
            }
            return drawable;
        }
    }

    /**
     * Casts the result to UserInfoResult and passes true so the countdown restarts from the fresh
     * registerTime. Failure does nothing, so on a first load the button stays disabled from
     * onCreateView.
     */
    private class GiftDataCallback implements SuccessListener {
        @Override
        public void onSuccess(Object result) {
            final UserInfoRequest.UserInfoResult data = (UserInfoRequest.UserInfoResult) result;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    applyGiftData(TimeLimitGiftsFragment.this, data, true);
                }
            });
        }

        @Override
        public void onFailure() {
        }
    }

    /**
     * Both branches dismiss the progress dialog on the UI thread, but only while the fragment is
     * still added.
     */
    private class ClaimCallback implements SuccessListener {
        @Override
        public void onSuccess(Object result) {
            BindRequest.BindResult bindResult = (BindRequest.BindResult) result;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // A success with no cached data still dismisses the dialog but skips the toast
                    // and the redraw.
                    if (giftData == null) {
                        return;
                    }

                    // 领取成功
                    ToastCompat.showResToast(AppRuntime.application, (int)R.string.iibbff, Toast.LENGTH_SHORT);
                    // Setting gender to 1 makes applyGiftData disable the button and show the hint
                    // when registerTime is positive. Passing false keeps the countdown running,
                    // and loadGiftData then replaces this local change with server data.
                    giftData.gender = 1;
                    applyGiftData(TimeLimitGiftsFragment.this, giftData, false);
                    loadGiftData();
                }
            });
        }

        @Override
        public void onFailure() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // On failure giftData and the button state are left as they were.
                    ToastCompat.showResToast(AppRuntime.application, (int)R.string.iiggjj, Toast.LENGTH_SHORT);
                }
            });
        }
    }
}
