/*
 * Chat-screen fragment with two tabs, a gift panel and a user list, plus a header showing the
 * user's two balances; it also runs the flow that sends gifts and pays for them. bindData must be
 * called before the view is created, because onViewCreated reads the session, user, conversation
 * id and chat type that it stores. A gift tap goes through the panel's listener, then either a
 * confirm dialog or checkBalanceAndPay, and ends in payForItem. payForItem's send callbacks update
 * UserManager's cached balances and the header text. Recharge sends either a config request or a
 * routed dialog, and activity results are forwarded to that dialog.
 */
package app.chat4;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.net3.UserManager;
import app.gift.lifecycle.GiftBagPresenter;
import app.banner.BannerView;
import callback.ActivityCallback;
import callback.ChatHelper;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import common.PayRouter;
import context.ConfigManager;
import app.dispatch.BannerCallback;
import app.dispatch.DispatchAdapter;
import app.dispatch.LoginCallback;
import dispatch.PageListener;
import app.dispatch.ResultCallback;
import events.EventHub;
import app.format.TextHelper;
import app.gift.EggChoiceDialog;
import indicator.TabIndicator;
import app.invite2.InviteLauncher;
import app.gift3.GiftMessageRequest;
import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;
import app.net.json.ConfigRequest;
import app.assets.ResourceHelper;
import activityresult.ActivityResultListener;
import live.room.GameItem;
import app.AppRuntime;
import app.chat.send.ErrorHandler;
import app.chat.send.GiftGridView;
import app.chat.send.GiftPanelFragment;
import app.util2.Analytics;
import util.strings.StringDecoder;
import app.welretra.ZensaVanPresenter;
import app.task5.MainHandler;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFra implements View.OnClickListener, ActivityCallback {
    /**
     * Set in the static block from StringDecoder and passed to GiftBagPresenter as its tag.
     */
    public static final String DEFAULT_TAG;
    /**
     * True between onResume and onPause. While it is false, send errors and openRecharge do
     * nothing, so no toast or dialog appears over a fragment in the background.
     */
    public boolean isResumed;
    /**
     * Holds whatever the pay router's recharge dialog call returned, so onActivityResult can
     * forward results to it.
     */
    public Object pendingDialog;
    public int retryCount;
    public UserListFragment infoFragment;
    public GiftPanelFragment chatListFragment;
    public String conversationId;
    public GiftBagPresenter presenter;
    public GameItem sessionInfo;
    public UserInfo userInfo;
    public ChatHelper helper;
    public LetterChatView.ChatKeyboardCallback requester;
    public TabIndicator tabStrip;
    public ViewPager viewPager;
    public LMTextView coinText;
    public LMTextView goldText;
    public BitmapSafeImageView badgeView;
    public LMTextView chargeButton;
    public BitmapSafeImageView chargeIcon;
    public ZensaVanPresenter bannerController = null;
    /**
     * Gate for gift taps. It starts false, and the tap listener does nothing until it is true.
     * onSendError sets it true for one product variant, and the direct-send path clears it before
     * sending, so further taps are dropped until the gate opens again.
     */
    public boolean needsReload = false;
    /**
     * Stays -1 until bindData copies the session status into it.
     */
    public int chatType = -1;
    /**
     * Runs when a gift in the panel is tapped; bag items with a count of zero or less are ignored.
     */
    public GiftGridView.OnGiftClickListener messageListener = new GiftGridView.OnGiftClickListener() {
        @Override
        public void onGiftClick(int gridIndex, GiftGridView.GiftClickEvent eventData, String eventType) {
            if (eventData == null || !ChatFragment.this.needsReload) {
                return;
            }
            ChatItemWrapper item = eventData.gift;
            if (item == null || item.count <= 0) {
                return;
            }
            // The confirm setting is stored per user id and defaults to true. A user who has never
            // changed it therefore gets the EggChoiceDialog, whose LoginCallback keeps the item
            // for the later step.
            if (ConfigManager.getInstance().getBoolean(ConfigManager.KEY_GIFT_CONFIRM + UserManager.instance.getUserId(), true)) {
                EggChoiceDialog dialog = new EggChoiceDialog(ChatFragment.this.hostActivity);
                dialog.choiceListener = new LoginCallback(ChatFragment.this, item);
                dialog.showDialog();
                return;
            }
            ChatFragment.this.needsReload = false;
            ChatFragment.this.presenter.config = new DispatchAdapter(ChatFragment.this, 0);
            ChatFragment.this.checkBalanceAndPay(item.content);
            ChatFragment.this.payForItem(item);
        }
    };

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        DEFAULT_TAG = StringDecoder.decode("", "");
    }

    /**
     * Sends one gift through the requester callback. obj is either a ChatItemWrapper from the bag,
     * whose content is sent, or a Product; any other type fails the cast. Whether obj was a
     * wrapper later decides whether the bag is fetched again.
     */
    public final void payForItem(final Object obj) {
        Product target;
        if (obj instanceof ChatItemWrapper) {
            target = ((ChatItemWrapper) obj).content;
        } else {
            target = (Product) obj;
        }
        if (target == null) {
            return;
        }
        target.isVariant103();
        final Product target2 = target;
        // requester must have been set by bindData before this runs; the listener below handles
        // the server's answer.
        this.requester.onGiftSend(target, new ChatPresenter.SendListener() {
            @Override
            public void onSendSuccess(Object data) {
                if (data == null || target2 == null) {
                    return;
                }
                GiftMessageRequest.ParsedInfo info = (GiftMessageRequest.ParsedInfo) data;
                // The reply's timestamp field is used as the new balance of the currency the
                // product is priced in.
                long balance = info.timestamp;
                // Only lower the cached balance shown in the header, never raise it
                if (target2.isVariant103()) {
                    double newBalance = balance;
                    // For example, a cached goldCoin of 500 and a reply of 420 stores 420 and
                    // shows "420"; a reply of 600 changes nothing.
                    if (UserManager.instance.getUser().goldCoin >= newBalance) {
                        UserManager.instance.setAmount(newBalance);
                        ChatFragment.this.goldText.setAppText("" + balance);
                    }
                } else if (UserManager.instance.getUser().rankScore >= balance) {
                    // intValue narrows the long to int, which keeps only its low 32 bits.
                    UserManager.instance.setCount(new Long(balance).intValue());
                    ChatFragment.this.coinText.setAppText("" + balance);
                }
                // Only a gift taken from the bag changes bag counts, so only then is the bag
                // fetched again.
                if ((obj instanceof ChatItemWrapper) && ChatFragment.this.chatListFragment != null) {
                    ChatFragment.this.presenter.fetchBag();
                }
                // The level becomes the user's onlineCount plus the reply's priority; for example,
                // 7 plus 2 gives 9.
                UserManager.instance.setLevel((int) (UserManager.instance.getUser().onlineCount + info.priority));
            }

            @Override
            public void onSendError(Object data, int status) {
                // Errors that arrive after onPause are dropped.
                if (!ChatFragment.this.isResumed || target2 == null) {
                    return;
                }
                // For one variant value the tap gate reopens, so the user can tap again.
                if (TextUtils.equals(StringDecoder.decode("", ""), String.valueOf(target2.getVariant()))) {
                    ChatFragment.this.needsReload = true;
                }
                // Status 4101 from the send call is checked before any status inside data.
                if (status == 4101) {
                    ToastCompat.showToast(ChatFragment.this.getActivity(), ResourceHelper.getInstance().getString(R.string.iiwwuu), 1000);
                } else if (data != null && (data instanceof GiftMessageRequest.ParsedInfo)) {
                    int dataStatus = ((GiftMessageRequest.ParsedInfo) data).status;
                    // A status of 0 inside the reply shows a toast whose text depends on the
                    // currency. It also opens recharge, except for the variant compared just
                    // below.
                    if (dataStatus == 0) {
                        ToastCompat.showToast(ChatFragment.this.getActivity(), ResourceHelper.getInstance().getString(target2.isVariant103() ? R.string.hhhhjj : R.string.ccggll), 1000);
                        if (!TextUtils.equals(StringDecoder.decode("", ""), String.valueOf(target2.getVariant()))) {
                            ChatFragment.this.openRecharge();
                        }
                    } else if (dataStatus == 50005 || dataStatus == 50006 || dataStatus == 50007) {
                    } else {
                        ErrorHandler.handle(data);
                    }
                } else {
                    ErrorHandler.handle(data);
                }
            }
        });
    }

    /**
     * Pays only when the cached balance covers the price, and opens recharge otherwise. It does
     * nothing when product, userInfo or requester is null, so bindData must have run first.
     */
    public void checkBalanceAndPay(Product product) {
        if (product == null || this.userInfo == null || this.requester == null) {
            return;
        }
        int needCoin = 0;
        // An empty price counts as 0. A non-empty price must parse as an int, or parseInt throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(product.getPrice())) {
            needCoin = Integer.parseInt(product.getPrice());
        }
        // When isAuthorized returns true, the invite screen opens instead and nothing is paid.
        if (UserManager.instance.isAuthorized()) {
            InviteLauncher.launchInvite(getActivity(), StringDecoder.decode("", ""));
            return;
        }
        // The variant picks the currency: goldCoin when isVariant103 is true, rankScore otherwise.
        double balance = product.isVariant103() ? UserManager.instance.getUser().goldCoin : UserManager.instance.getUser().rankScore;
        // Products of this variant are never paid from here.
        if (TextUtils.equals(String.valueOf(product.getVariant()), StringDecoder.decode("", ""))) {
            return;
        }
        // For example, a price of "100" with a rankScore of 80 opens recharge; with a rankScore of
        // 120 the gift is sent.
        if (balance >= needCoin) {
            payForItem(product);
        } else {
            openRecharge();
        }
    }

    @Override
    public void onResult(Product content) {
        payForItem(content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the dialog stored by openRecharge receives results, and only when it implements
        // ActivityResultListener.
        if (this.pendingDialog != null && (this.pendingDialog instanceof ActivityResultListener)) {
            ((ActivityResultListener) this.pendingDialog).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The charge text and its icon both open recharge.
        if (id == R.id.iiuutt || id == R.id.ccttmm) {
            openRecharge();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events for
        // the fragment's whole life, including before its views exist.
        EventHub.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.bbeemm, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHub.getDefault().unregister(this);
    }

    public void onEventMainThread(MessageJsonUtil.FeedInfo event) {
        // Only a positive score is applied, and it replaces the cached goldCoin. The header update
        // is posted to the main thread and checks goldText for null, because the view may not
        // exist at that point.
        if (event != null && event.score > 0.0d) {
            UserManager.instance.setAmount(event.score);
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ChatFragment.this.goldText != null) {
                        // The cast to long drops the fraction; for example, 12.9 shows as "12".
                        ChatFragment.this.goldText.setAppText("" + (long) UserManager.instance.getUser().goldCoin);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
        if (this.bannerController != null) {
            this.bannerController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        // Both balances are redrawn on every resume, which picks up changes made while the
        // fragment was hidden.
        if (this.coinText != null) {
            androidx.appcompat.widget.c_2.z(TextHelper.newBuilder(""), UserManager.instance.getUser().rankScore, this.coinText);
        }
        if (this.goldText != null) {
            this.goldText.setAppText("" + (long) UserManager.instance.getUser().goldCoin);
        }
        if (this.bannerController != null) {
            this.bannerController.resume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found by id, so the layout inflated in onCreateView must contain all of them.
        this.tabStrip = (TabIndicator) view.findViewById(R.id.hhnnzz);
        this.viewPager = (ViewPager) view.findViewById(R.id.jjxxvv);
        this.chargeButton = (LMTextView) view.findViewById(R.id.iiuutt);
        this.chargeIcon = (BitmapSafeImageView) view.findViewById(R.id.ccttmm);
        this.chargeButton.setOnClickListener(this);
        this.chargeIcon.setOnClickListener(this);
        this.coinText = (LMTextView) view.findViewById(R.id.iiqqii);
        this.goldText = (LMTextView) view.findViewById(R.id.iiiirr);
        this.badgeView = (BitmapSafeImageView) view.findViewById(R.id.ddkkcc);
        BannerView bannerView = (BannerView) view.findViewById(R.id.cccchh);
        this.bannerController = new ZensaVanPresenter(1);
        int bannerWidth = DisplayUtils.getScreenWidth();
        // The banner height is the screen width divided by 7.5; for example, 1080 px gives 144 px.
        bannerView.setBannerHeight((int) (bannerWidth / 7.5f));
        this.bannerController.bindView(bannerView);
        this.bannerController.listener = new BannerCallback(this);
        this.coinText.setAppText(TextHelper.newBuilder("").append(UserManager.instance.getUser().rankScore).toString());
        // titles and fgts must keep the same order and length, because the pager adapter counts
        // titles and looks up fragments by the same position.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(ResourceHelper.getInstance().getString(R.string.eeyynn));
        titles.add(ResourceHelper.getInstance().getString(R.string.aaooxx));
        ArrayList<Fragment> fgts = new ArrayList<>();
        GameItem sessionInfo = this.sessionInfo;
        UserInfo userInfo = this.userInfo;
        PageListener pageListener = new PageListener(this);
        BridgeAdapter adapterListener = new BridgeAdapter(this);
        UserListFragment userListFragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putParcelable(UserListFragment.ARG_PARAMS, sessionInfo);
        args.putParcelable(UserListFragment.ARG_USER, userInfo);
        userListFragment.adapterListener = adapterListener;
        userListFragment.pageListener = pageListener;
        userListFragment.setArguments(args);
        this.infoFragment = userListFragment;
        GiftBagPresenter bagPresenter = new GiftBagPresenter(this.conversationId, this.chatType, DEFAULT_TAG, this);
        this.presenter = bagPresenter;
        bagPresenter.config = new androidx.constraintlayout.core.state.h_2(this, 1);
        GiftPanelFragment giftPanel = new GiftPanelFragment();
        giftPanel.itemListener = this.messageListener;
        giftPanel.manager = bagPresenter;
        giftPanel.mode = 1;
        this.chatListFragment = giftPanel;
        // Tab 0 is the gift panel and tab 1 is the user list.
        fgts.add(giftPanel);
        fgts.add(this.infoFragment);
        MyPagerAdapter mAdapter = new MyPagerAdapter(getFragmentManager(), titles, fgts);
        this.viewPager.setAdapter(mAdapter);
        // The user list tab is shown first.
        this.viewPager.setCurrentItem(1);
        this.tabStrip.setViewPager(this.viewPager);
        if (this.bannerController != null) {
            this.bannerController.load();
        }
        // The bag is fetched only after the panel and the presenter are wired together.
        this.presenter.fetchBag();
    }

    /** ActivityCallback's second method (LetterChatView calls it when its panels switch): the bag is fetched again. */
    @Override
    public void onPause2() {
        onRefresh();
    }

    /**
     * Does nothing until onViewCreated has created the presenter.
     */
    public void onRefresh() {
        if (this.presenter != null) {
            this.presenter.fetchBag();
        }
    }

    public final void openRecharge() {
        // The click is logged even when the fragment is not resumed, but then nothing opens.
        Analytics.logClick(StringDecoder.decode("", ""));
        if (!this.isResumed) {
            return;
        }
        // When payment is available, a config request is sent and ResultCallback, built with 301,
        // handles the reply; otherwise the pay router shows its dialog.
        if (CommonsSDK.isPaymentAvailable()) {
            ConfigRequest cr = new ConfigRequest(new ResultCallback(this, 301));
            HttpManager.getInstance().send(cr);
            return;
        }
        AppRuntime.Services services = AppRuntime.services;
        FragmentActivity activity = getActivity();
        FragmentManager childFragmentManager = getChildFragmentManager();
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        };
        // The dialog is kept for onActivityResult, and the pending-pay flag is cleared once it is
        // shown.
        this.pendingDialog = ((PayRouter) services).showRechargeDialog(activity, childFragmentManager, dismissListener);
        ConfigManager.getInstance().setPayPending(false);
    }

    /**
     * Serves the prebuilt fragments in list order. getCount counts titles, so fragments must have
     * at least as many entries as titles.
     */
    public static class MyPagerAdapter extends FragmentStatePagerAdapter {
        public List<String> titles;
        public List<Fragment> fragments;

        public MyPagerAdapter(@NonNull FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null titles list gives an empty pager.
            if (this.titles == null) {
                return 0;
            }
            return this.titles.size();
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    /**
     * Must be called before the view is created. A null userInfo or sessionInfo leaves the earlier
     * values in place, but requester is always replaced, even with null.
     */
    public void bindData(GameItem sessionInfo, UserInfo userInfo, LetterChatView.ChatKeyboardCallback callback) {
        if (userInfo != null) {
            // The fragment keeps the result of clone, not the caller's object.
            this.userInfo = userInfo.clone();
        }
        this.sessionInfo = sessionInfo;
        if (sessionInfo != null) {
            this.conversationId = sessionInfo.gameKey;
            this.chatType = sessionInfo.status;
        }
        this.requester = callback;
    }

    public interface ChatCallback {
    }
}
