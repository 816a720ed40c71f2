/*
 * Hosts the lucky turntable dialog, which has two pages: a default turntable and a supreme one,
 * each a child fragment added into its own tab container. onRestoreState reads the room and source
 * arguments, finds the views, routes their clicks to onClick and creates both pages with the same
 * arguments and the shared panelSwitchListener host. currentFragment marks the selected page and
 * drives tab styling, click routing and the flags saved through ChatUtils. Switching tabs flips
 * the containers in a 600 ms animation that needs both turntable configurations loaded.
 * bindTurntableInfo and showChallengerGifts push turntable data into the shared header, footer,
 * draw buttons and challenger banner.
 */
package app.dordevex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.game.garritia.adapter.GarriTiaGiftAdapter;
import com.hl.game.garritia.bean.LuckTurnplateStarInfo;
import com.hl.game.garritia.bean.GarriTiaConfig;
import com.hl.game.garritia.bean.GarriTiaH5Link;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.hl.game.garritia.bean.GarriTiaTopInfo;
import com.hl.game.newluckyturnplate.bean.ChallengerGiftBean;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import dz.SafeViewFlipper;

import app.util2.ChatUtils;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.widget5.LabelImageView;
import app.chat6.StateHolder;
import app.lucky.GarriTiaAdapter;
import app.garritia.ui.ChallengerGiftAdapter;
import app.garritia.ui.FlipAnimationListener;
import app.garritia.ui.TurntableStartListener;
import app.gift6.DispatchRunnable;
import animation2.ViewAnimationUpdater;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DordeVexDialogFragment extends LMDialogFragmentProxy implements View.OnClickListener {

    /**
     * Rotate the Tab; closes the dialog when the turntable data is missing
     *
     * @param tabLayout Layout Rotation Tab
     * @param frontView Tab currently shown
     * @param backView Tab to be shown
     */
    public void flipTabs(final View tabLayout, final View frontView, final View backView) {
        // Both configurations must be present before any flip. Otherwise the dialog shows a toast
        // and closes instead of moving to a page that has no data.
        if (defaultInfo == null || supremeInfo == null){
            ToastCompat.showToast(context, ResourceHelper.getInstance().getString(R.string.lucky_turntable_data_missing), Toast.LENGTH_SHORT);
            dismiss();
            return;
        }
        // The rotation direction depends on the page being left. If frontView is VISIBLE (or GONE,
        // which is not INVISIBLE), flipY is -180 and the angle runs from -180 to 0. If frontView
        // is INVISIBLE, it runs from 0 to -180.
        final float flipY = frontView.getVisibility() == View.INVISIBLE ? 0 : -180f;
        ValueAnimator rotateAnimator = ValueAnimator.ofFloat(flipY, flipY != 0 ? 0 : -180f);
        rotateAnimator.addUpdateListener(new FlipAnimationListener(frontView, backView, tabLayout));

        // Over the shared duration the container shrinks to 60% at the midpoint and grows back to
        // full size.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.6f, 1.0f);
        scaleAnimator.addUpdateListener(new ViewAnimationUpdater(tabLayout, 1));

        // A one-element array acts as a flag that the listener can change from inside its
        // callbacks, since a captured local cannot be reassigned. It starts false on every flip.
        final boolean[] isMidpointTriggered = {false};
        // Counts from 1 to 100 over the same 600 ms, which gives TurntableStartListener a progress
        // value alongside the flag and this animator itself.
        ValueAnimator midpointAnimator = ValueAnimator.ofInt(1, 100);
        midpointAnimator.addUpdateListener(new TurntableStartListener(this, isMidpointTriggered, midpointAnimator));

        // Creating an Animation Group
        AnimatorSet animatorSet = new AnimatorSet();
        // A duration set on the AnimatorSet overrides each child's own duration, so rotation,
        // scaling and the counter all finish together.
        animatorSet.setDuration(600);
        animatorSet.playTogether(rotateAnimator, scaleAnimator, midpointAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The container is drawn from a hardware layer while it rotates, and the layer is
                // dropped again in onAnimationEnd.
                tabLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // While this is true, onClick refuses both tab switches, so a second flip cannot
                // start on top of this one.
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tabLayout.setLayerType(View.LAYER_TYPE_NONE, null);
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Creates the dialog
     *
     * @param ctx Context
     */
    @Override
    public BaseDialog createDialog(Context ctx) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(ctx);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.dialog_lucky_turntable);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // If no arguments are present, sourceId, activityId and roomId keep their "" defaults, and
        // those empty values are passed on to both pages.
        Bundle args = getExtras();
        if (args != null) {
            sourceId = args.getString(StringDecoder.decode("", ""));
            activityId = args.getString(StringDecoder.decode("", ""));
            roomId = args.getString(StringDecoder.decode("", ""));
        }
        // Every view is looked up here, before adapters, listeners and child pages use it. Casts
        // are checked only when each result is assigned.
        defaultTab = findView(R.id.default_tab);
        supremeTab = findView(R.id.supreme_tab);
        tabContainer = findView(R.id.tab_container);
        defaultTabText = (AppCompatTextView) findView(R.id.default_tab_text);
        supremeTabText = (AppCompatTextView) findView(R.id.supreme_tab_text);
        defaultTabIndicator = findView(R.id.default_tab_indicator);
        supremeTabIndicator = findView(R.id.supreme_tab_indicator);

        topBackground = (ConstraintLayout) findView(R.id.top_background);
        titleBackground = (LabelImageView) findView(R.id.iv_title_bg);
        noticeFlipper = (AdapterViewFlipper) findView(R.id.notice_flipper);
        bottomBackground = (FrameLayout) findView(R.id.bottom_background);
        priceText = (AppCompatTextView) findView(R.id.price_text);
        spinButton = (ConstraintLayout) findView(R.id.spin_button);

        topLeftImage = (LabelImageView) findView(R.id.top_left_image);
        hintText = (AppCompatTextView) findView(R.id.hint_text);
        leftButtonImage = (LabelImageView) findView(R.id.left_button_image);
        rightButtonImage = (LabelImageView) findView(R.id.right_button_image);
        giftList = (RecyclerView) findView(R.id.gift_list);
        ConstraintLayout panelLayout = (ConstraintLayout) findView(R.id.panel_layout);

        starCountText = (AppCompatTextView) findView(R.id.star_count_text);
        rankText = (AppCompatTextView) findView(R.id.rank_text);
        leftGiftSlot = (DordeVexSendView) findView(R.id.left_gift_slot);
        middleGiftSlot = (DordeVexSendView) findView(R.id.middle_gift_slot);
        rightGiftSlot = (DordeVexSendView) findView(R.id.right_gift_slot);
        freeSpinButton = (AppCompatTextView) findView(R.id.free_spin_button);

        defaultPanel = (ConstraintLayout) findView(R.id.default_panel);
        supremePanel = (ConstraintLayout) findView(R.id.supreme_panel);
        contentLayout = (FrameLayout) findView(R.id.content_layout);
        placeholderView = findView(R.id.loading_view);

        // The dialog opens on the default page. Its container is shown and the supreme container
        // is GONE. That GONE matters later in flipTabs, where GONE counts as not INVISIBLE.
        defaultTab.setVisibility(View.VISIBLE);
        supremeTab.setVisibility(View.GONE);
        topBackground.setVisibility(View.GONE);
        supremePanel.setVisibility(View.VISIBLE);


        noticeAdapter = new GarriTiaAdapter();
        noticeFlipper.setAdapter(noticeAdapter);

        giftAdapter = new GarriTiaGiftAdapter();
        // Lays out the gifts in a grid five columns wide.
        giftList.setLayoutManager(new GridLayoutManager(context, 5));
        giftList.setAdapter(giftAdapter);

        // Grand Victory Challenges Section
        challengerGroup = (Group) findView(R.id.challenger_group);
        bannerLayout = (ConstraintLayout) findView(R.id.cl_banner);
        challengerFlipper = (SafeViewFlipper) findView(R.id.challenger_flipper);

        // Flag 100 records whether the supreme turntable is selected. Given the visibilities set
        // just above, it is saved as false.
        if (defaultTab.getVisibility() == View.VISIBLE) {
            // Ordinary Dial
            ChatUtils.saveFlag(100, false);
        } else if (supremeTab.getVisibility() == View.VISIBLE) {
            ChatUtils.saveFlag(100, true);
        }

        // All of these controls share onClick, which tells them apart by view identity.
        defaultTabText.setOnClickListener(this);
        supremeTabText.setOnClickListener(this);
        freeSpinButton.setOnClickListener(this);
        leftGiftSlot.setOnClickListener(this);
        middleGiftSlot.setOnClickListener(this);
        rightGiftSlot.setOnClickListener(this);
        spinButton.setOnClickListener(this);
        leftButtonImage.setOnClickListener(this);
        rightButtonImage.setOnClickListener(this);

        bannerLayout.setOnClickListener(this);

        // Push in the relevant fragment
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString(StringDecoder.decode("", ""), sourceId);
        fragmentArgs.putString(StringDecoder.decode("", ""), activityId);
        fragmentArgs.putString(StringDecoder.decode("", ""), roomId);
        defaultFragment = new DefaultDordeVexFragment();
        defaultFragment.setArguments(fragmentArgs);
        defaultFragment.host = panelSwitchListener;
        // Each page gets its own data binder pointing at this dialog, while the host and presenter
        // are shared. fragmentListener is copied as it is at this moment, so assigning the field
        // later does not reach the pages.
        defaultFragment.dataListener = new TurntableDataBinder(this);
        defaultFragment.presenter = fragmentListener;

        supremeFragment = new SupremeDordeVexFragment();
        supremeFragment.setArguments(fragmentArgs);
        supremeFragment.host = panelSwitchListener;
        supremeFragment.dataListener = new TurntableOtherDataBinder(this);
        supremeFragment.presenter = fragmentListener;

        // This must be set before updateTabStyles, which reads it through isSupremeSelected, so
        // that the default tab is styled as selected.
        currentFragment = defaultFragment;
        updateTabStyles();

        // Each page is added into its tab container in its own transaction.
        // commitAllowingStateLoss lets the commit go through even after the host state has been
        // saved, at the cost of losing that change if the state is later restored.
        getFragmentManager().beginTransaction().add(R.id.default_tab, defaultFragment).commitAllowingStateLoss();
        getFragmentManager().beginTransaction().add(R.id.supreme_tab, supremeFragment).commitAllowingStateLoss();
    }

    @Override
    public void onEnter() {
        // Drops every pending message on mainHandler, including a challenger dispatch that
        // showChallengerGifts may still have queued.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Until onRestoreState has created the pages there is nothing to route clicks to.
        if (currentFragment == null) {
            return;
        }
        // While the current page's disc is spinning, every click is ignored, tab switches
        // included.
        if (currentFragment.canStartDraw()) {
            return;
        }
        // The spin button and the two side images open one of the page's h5Link URLs. This happens
        // only when the view model and link exist and the tap passes CommonsSDK.isFastClick
        // against lastClickTime. The timestamp is stamped before the link opens, so a quick second
        // tap is dropped.
        if (v == spinButton) {
            DordeVexBaseFragment fragment = currentFragment;
            if (fragment.viewModel != null) {
                GarriTiaInfo info = fragment.turnplateInfo;
                if (info != null && info.h5Link != null && !CommonsSDK.isFastClick(fragment.lastClickTime) && !fragment.canStartDraw()) {
                    fragment.lastClickTime = System.currentTimeMillis();
                    GarriTiaH5Link link = fragment.turnplateInfo.h5Link;
                    DordeVexBaseFragment.PresenterHost presenter = fragment.presenter;
                    if (presenter != null) {
                        presenter.openLink(StringDecoder.decode("", ""), StringDecoder.decode("", ""), link.url);
                        // the host is this dialog's panelSwitchListener
                        if (fragment.host != null) {
                            // The hint is hidden only when a presenter opened the link and the
                            // page has a host.
                            TextView hint = hintText;
                            if (hint != null) {
                                hint.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Flags 5, 6 and 7 record which of the three link controls was used, together
                    // with the page's gift mode (true on the supreme page).
                    ChatUtils.saveFlag(5, fragment.isGiftMode());
                }
            }
        } else if (v == leftButtonImage) {
            DordeVexBaseFragment fragment = currentFragment;
            if (fragment.viewModel != null) {
                GarriTiaInfo info = fragment.turnplateInfo;
                if (info != null && info.h5Link != null && !CommonsSDK.isFastClick(fragment.lastClickTime) && !fragment.canStartDraw()) {
                    fragment.lastClickTime = System.currentTimeMillis();
                    GarriTiaH5Link link = fragment.turnplateInfo.h5Link;
                    DordeVexBaseFragment.PresenterHost presenter = fragment.presenter;
                    if (presenter != null) {
                        presenter.openLink(StringDecoder.decode("", ""), "", link.leftUrl);
                    }
                    ChatUtils.saveFlag(6, fragment.isGiftMode());
                }
            }
        } else if (v == rightButtonImage) {
            DordeVexBaseFragment fragment = currentFragment;
            if (fragment.viewModel != null) {
                GarriTiaInfo info = fragment.turnplateInfo;
                if (info != null && info.h5Link != null && !CommonsSDK.isFastClick(fragment.lastClickTime) && !fragment.canStartDraw()) {
                    fragment.lastClickTime = System.currentTimeMillis();
                    GarriTiaH5Link link = fragment.turnplateInfo.h5Link;
                    DordeVexBaseFragment.PresenterHost presenter = fragment.presenter;
                    if (presenter != null) {
                        presenter.openLink(StringDecoder.decode("", ""), StringDecoder.decode("", ""), link.rightUrl);
                    }
                    ChatUtils.saveFlag(7, fragment.isGiftMode());
                }
            }
        } else if (v == leftGiftSlot) {
            // Each gift slot, and the free spin button below, starts a draw on the current page,
            // each passing its own StringDecoder value.
            currentFragment.startDraw(StringDecoder.decode("", ""));
        } else if (v == middleGiftSlot) {
            currentFragment.startDraw(StringDecoder.decode("", ""));
        } else if (v == rightGiftSlot) {
            currentFragment.startDraw(StringDecoder.decode("", ""));
        } else if (v == freeSpinButton) {
            DordeVexBaseFragment fragment = currentFragment;
            fragment.startDraw(StringDecoder.decode("", ""));
            ChatUtils.saveFlag(1, fragment.isGiftMode());
        } else if (v == bannerLayout) {
            // Opens the current page's challenger gift jumpUrl. Nothing happens if there is no
            // presenter or no gift. Flag 8 stores whether the supreme tab is selected.
            if (fragmentListener != null) {
                ChallengerGiftBean bean = currentFragment.getChallengerGift();
                if (bean == null) {
                    return;
                }
                fragmentListener.openLink(StringDecoder.decode("", ""), StringDecoder.decode("", ""), bean.jumpUrl);
                ChatUtils.saveFlag(8, isSupremeSelected());
            }
        } else if (v == defaultTabText) {
            // Tapping the tab that is already selected, or tapping during a flip, does nothing.
            // currentFragment changes before the flip starts, so isSupremeSelected already reports
            // the new page while it animates.
            if (currentFragment == defaultFragment) return;
            if (isAnimating) return;
            ChatUtils.saveFlag(9, false);
            ChatUtils.saveFlag(100, false);
            currentFragment = defaultFragment;
            // The front view is the container being left and the back view is the one being shown.
            flipTabs(tabContainer, supremeTab, defaultTab);
        } else if (v == supremeTabText) {
            if (currentFragment == supremeFragment) return;
            if (isAnimating) return;
            ChatUtils.saveFlag(9, true);
            ChatUtils.saveFlag(100, true);
            currentFragment = supremeFragment;
            flipTabs(tabContainer, defaultTab, supremeTab);
        }
    }

    /** The dialog as its turntable pages' host: the pages read its views and switch its draw controls. */
    public class HostAdapter implements DordeVexBaseFragment.ControllerHost {
        /**
         * Both fields hold the enclosing dialog.
         */
        public final DordeVexDialogFragment fragment = DordeVexDialogFragment.this;
        public final DordeVexDialogFragment dialogFragment = DordeVexDialogFragment.this;

        /** While a draw is requested, its controls take no new draw. */
        public void setLoading(boolean loading) {
            setDrawControlsEnabled(!loading);
        }

        public void showLoading(boolean loading) {
            setLoading(loading);
        }

        /** The wheel spins (not idle): its controls take no new draw until it stops. */
        public void setSpinState(boolean idle) {
            setDrawControlsEnabled(idle);
        }

        /** A draw won several prizes: the wheel spins to each in turn and its controls take no new draw meanwhile. */
        public void setMultiDraw(boolean multiDraw) {
            setDrawControlsEnabled(!multiDraw);
        }
    }

    /**
     * Enables or disables the five draw controls together, leaving the link images, banner and tab
     * texts as they are. Any control that is still null is skipped.
     */
    public final void setDrawControlsEnabled(boolean enabled) {
        View[] controls = {spinButton, freeSpinButton, leftGiftSlot, middleGiftSlot, rightGiftSlot};
        for (View control : controls) {
            if (control != null) {
                control.setEnabled(enabled);
            }
        }
    }

    /**
     * The single host shared by both pages. It adds panel switching on top of HostAdapter's draw
     * control switching.
     */
    public final DordeVexBaseFragment.ControllerHost panelSwitchListener = new HostAdapter() {

        public void showGiftList(boolean enabled) {
            // The gift list and the default panel are shown one at a time. true shows the list and
            // hides the panel; false does the reverse. If either view is missing, neither changes.
            if (defaultPanel != null && giftList != null) {
                if (enabled) {
                    giftList.setVisibility(View.VISIBLE);
                    defaultPanel.setVisibility(View.GONE);
                } else {
                    giftList.setVisibility(View.GONE);
                    defaultPanel.setVisibility(View.VISIBLE);
                }
            }
        }

        public void showSupremePanel(boolean enabled) {
            if (supremePanel != null) {
                supremePanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }

    };

    public final void updateTabStyles() {
        // Read once, so both tabs are styled from the same selection. The selected tab gets 18 sp,
        // bold, in its own colour and shows its indicator. The other tab gets 16 sp, normal
        // weight, in the unselected colour, and its indicator is hidden.
        final boolean supremeSelected = isSupremeSelected();

        defaultTabText.setTextSize(supremeSelected ? 16 : 18);
        defaultTabText.setTextColor(supremeSelected ? ResourceHelper.getInstance().getColor(R.color.lucky_tab_unselected) : ResourceHelper.getInstance().getColor(R.color.lucky_tab_default_selected));
        defaultTabText.setTypeface(null, supremeSelected ? Typeface.NORMAL : Typeface.BOLD);

        supremeTabText.setTextSize(supremeSelected ? 18 : 16);
        supremeTabText.setTextColor(supremeSelected ? ResourceHelper.getInstance().getColor(R.color.lucky_tab_supreme_selected) : ResourceHelper.getInstance().getColor(R.color.lucky_tab_unselected));
        supremeTabText.setTypeface(null, supremeSelected ? Typeface.BOLD : Typeface.NORMAL);

        defaultTabIndicator.setVisibility(supremeSelected ? View.GONE : View.VISIBLE);
        supremeTabIndicator.setVisibility(supremeSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Load Background
     *
     * @param view View
     * @param url Address
     */
    public final void loadBackground(final View view, String url) {
        // The image loads asynchronously. The view keeps its current background until the bitmap
        // arrives, and keeps it for good if loading fails.
        CommonsSDK.loadImage(url, new ImageUtils.ImageLoadListener() {

            @Override
            public void onLoadingComplete(String uri, View imageView, Bitmap loadedImage) {
                view.setBackground(new BitmapDrawable(loadedImage));
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, StateHolder fail) {
            }

        });
    }

    /**
     * Whether the supreme turntable is selected
     *
     * @return true if the supreme turntable is the current page
     */
    public final boolean isSupremeSelected() {
        // Compares references, so it is false both while currentFragment is null and while the
        // default page is selected.
        return currentFragment == supremeFragment;
    }

    /*********************************************  First place and challenger section  ****************************************************/


    /**
     * Update First Place Challenger Data
     */
    public final void showChallengerGifts(ChallengerGiftBean info, boolean draw) {
        // Clearing the handler first leaves at most one delayed dispatch from this method pending.
        // A null info therefore also cancels it.
        mainHandler.removeCallbacksAndMessages(null);
        if (info != null) {
            // Start a draw
            if (draw) {
                DordeVexBaseFragment current = currentFragment;
                // With draw set, the current page's view model spins with that page's sourceTag
                // and gift mode. That view model is only set once the page's initViews has run.
                current.viewModel.spin(current.sourceTag, current.isGiftMode());
            }

            // Queues a DispatchRunnable on the main thread to run 30 seconds later, unless onEnter
            // or another call to this method clears it first.
            mainHandler.postDelayed(new DispatchRunnable(this, 2), 30000);

            if (challengerAdapter == null) {
                // The adapter is created once and reused for later updates.
                challengerAdapter = new ChallengerGiftAdapter(context);
            }
            challengerGroup.setVisibility(View.VISIBLE);
            // The list is rebuilt holding the same bean twice and then copied into the adapter's
            // own gifts list. The flipper therefore holds two entries and flips every 3 seconds.
            challengerGifts.clear();
            challengerGifts.add(info);
            challengerGifts.add(info);
            challengerAdapter.gifts.clear();
            challengerAdapter.gifts.addAll(challengerGifts);
            challengerAdapter.notifyDataSetChanged();
            challengerFlipper.setAdapter(challengerAdapter);
            challengerFlipper.setFlipInterval(3000);
            challengerFlipper.startFlipping();
        } else {
            // A null info hides the banner group and stops flipping, while the adapter keeps its
            // last gifts.
            challengerGifts.clear();
            challengerGroup.setVisibility(View.GONE);
            challengerFlipper.stopFlipping();
        }
    }

    /*********************************************  Data Set  ****************************************************/

    /**
     * Bind the plate data
     */
    public final void bindTurntableInfo(GarriTiaInfo info) {


        // info itself must be non-null. config may be null, and every use of it below is checked.
        GarriTiaConfig config = info.config;

        // Price Setting
        priceText.setText(info.linkText);

        // Star Coin Settings
        LuckTurnplateStarInfo starInfo = info.starInfo;
        // Without starInfo the star count keeps whatever text it showed before.
        if (starInfo != null) {
            starCountText.setText(String.valueOf(starInfo.count));
        }

        // UI Background
        if (config != null) {
            // Each image loads from the config with a bundled fallback: imageUrl for the top-left
            // image, linkUrl for the left button and tipText for the right button.
            topLeftImage.displayImage(config.imageUrl, R.drawable.lucky_turntable_top_left_default, null);
            leftButtonImage.displayImage(config.linkUrl, R.drawable.lucky_turntable_left_button_default, null);
            rightButtonImage.displayImage(config.tipText, R.drawable.lucky_turntable_right_button_default, null);
        }

        // Setting up gift Icons
        boolean isSupreme = isSupremeSelected();
        Map<String, String> giftMap = info.extras;

        // The config's buttonText serves as the draw button background URL, and stays "" when
        // there is no config.
        String backgroundUrl = "";
        GarriTiaConfig config2 = info.config;
        if (config2 != null) {
            backgroundUrl = config2.buttonText;
        }
        boolean canFree = info.enabled;


        // The draw buttons change only when the gift map has entries. If enabled is true, the left
        // slot is hidden and the free spin button takes its place, using the remote background or
        // the bundled one for the current tab. If enabled is false, the left slot is shown and the
        // free spin button is hidden.
        if (giftMap != null && giftMap.size() > 0) {

            if (canFree) {
                leftGiftSlot.setVisibility(View.GONE);
                freeSpinButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(backgroundUrl)) {
                    loadBackground(freeSpinButton, backgroundUrl);
                } else {
                    freeSpinButton.setBackgroundResource(isSupremeSelected() ? R.drawable.lucky_turntable_free_spin_bg_supreme : R.drawable.lucky_turntable_free_spin_bg);
                }
            } else {
                leftGiftSlot.setVisibility(View.VISIBLE);
                freeSpinButton.setVisibility(View.GONE);
            }

            // Each slot's label comes from the map under its own StringDecoder key. A key that is
            // absent passes null to setLabel.
            leftGiftSlot.setLabel(isSupreme, giftMap.get(StringDecoder.decode("", "")));

            middleGiftSlot.setLabel(isSupreme, giftMap.get(StringDecoder.decode("", "")));

            rightGiftSlot.setLabel(isSupreme, giftMap.get(StringDecoder.decode("", "")));

            // Setting up Button Background
            leftGiftSlot.loadBackground(backgroundUrl, isSupreme);
            middleGiftSlot.loadBackground(backgroundUrl, isSupreme);
            rightGiftSlot.loadBackground(backgroundUrl, isSupreme);
        }

        // Setting up background
        isSupreme = isSupremeSelected();
        // The bundled defaults are picked for the selected tab. The title always uses its bundled
        // image, with no remote option.
        final int defaultBgId = isSupreme ? R.drawable.lucky_turntable_top_bg_supreme : R.drawable.lucky_turntable_top_bg;
        final int defaultFooterId = isSupreme ? R.drawable.lucky_turntable_footer_bg_supreme : R.drawable.lucky_turntable_footer_bg;
        final int defaultTitleId = isSupreme ? R.drawable.lucky_turntable_title_bg_supreme : R.drawable.lucky_turntable_title_bg;
        titleBackground.setImageResource(defaultTitleId);

        // The config's ruleText and footerText act as the top and footer background URLs. When
        // either is empty or the config is missing, the bundled drawable is applied at once;
        // otherwise the image loads asynchronously.
        GarriTiaConfig config3 = info.config;
        if (config3 != null) {
            String defaultBackgroundUrl = config3.ruleText;
            if (TextUtils.isEmpty(defaultBackgroundUrl)) {
                topBackground.setBackgroundResource(defaultBgId);
            } else {
                loadBackground(topBackground, defaultBackgroundUrl);
            }

            String defaultFooterUrl = config3.footerText;
            if (TextUtils.isEmpty(defaultFooterUrl)) {
                bottomBackground.setBackgroundResource(defaultFooterId);
            } else {
                loadBackground(bottomBackground, defaultFooterUrl);
            }
        } else {
            topBackground.setBackgroundResource(defaultBgId);
            bottomBackground.setBackgroundResource(defaultFooterId);
        }
    }

    /**
     * The result type comes from the caller's assignment. A view of another type throws
     * ClassCastException there.
     */
    public <T extends View> T findView(int id) {
        return findViewById3(id);
    }

    /**
     * Only flipTabs' animation listener changes this value.
     */
    public boolean isAnimating = false;

    /**
     * These stay "" until onRestoreState reads the dialog arguments, and are then passed on to
     * both pages.
     */
    public String sourceId = "";
    public String activityId = "";
    public String roomId = "";

    public View tabContainer;
    public View defaultTab, supremeTab;
    public AppCompatTextView defaultTabText, supremeTabText;
    public View defaultTabIndicator, supremeTabIndicator;
    public ConstraintLayout topBackground, spinButton;
    public FrameLayout bottomBackground;
    public LabelImageView titleBackground, topLeftImage, leftButtonImage, rightButtonImage;
    public AdapterViewFlipper noticeFlipper;
    public AppCompatTextView priceText, hintText;
    public RecyclerView giftList;

    public GarriTiaAdapter noticeAdapter;

    public GarriTiaGiftAdapter giftAdapter;

    public AppCompatTextView starCountText;
    public AppCompatTextView rankText;
    public ConstraintLayout defaultPanel;
    public ConstraintLayout supremePanel;
    // The turntable's content, and what stands in its place until both turntables' configurations are loaded
    public FrameLayout contentLayout;
    public View placeholderView;

    // Post a gift
    public DordeVexSendView leftGiftSlot, middleGiftSlot, rightGiftSlot;
    public AppCompatTextView freeSpinButton;

    // Grand Prize Challenger
    public Group challengerGroup;
    public ConstraintLayout bannerLayout;
    public SafeViewFlipper challengerFlipper;
    public ChallengerGiftAdapter challengerAdapter;

    public DordeVexBaseFragment.PresenterHost fragmentListener;

    public GarriTiaInfo supremeInfo;  // Senior Lucky Turntable Configuration
    public GarriTiaInfo defaultInfo; // General Turntable Configuration

    public final List<GarriTiaTopInfo> defaultGifts = new ArrayList<GarriTiaTopInfo>();
    public final List<GarriTiaTopInfo> supremeGifts = new ArrayList<GarriTiaTopInfo>();

    /**
     * A working list that showChallengerGifts rebuilds and then copies into the adapter.
     */
    public final List<ChallengerGiftBean> challengerGifts = new ArrayList<>();

    /**
     * Both pages are created in onRestoreState. From then on onClick only ever sets
     * currentFragment to one of these two.
     */
    public DefaultDordeVexFragment defaultFragment;
    public SupremeDordeVexFragment supremeFragment;
    public DordeVexBaseFragment currentFragment;
    /**
     * Bound to the main looper, so posted work runs on the UI thread where the views are changed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

}
