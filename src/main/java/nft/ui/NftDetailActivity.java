/*
 * Shows one user's NFT collection as a paged carousel and lets the viewer bind a wallet, buy a
 * subscription or see a privilege. It is opened through start or startForResult, which put the
 * owner id, name and source type into the Intent, and onCreate reads them back before binding
 * views and calling loadData. loadData builds an NFTViewModel whose LiveData results are observed
 * by the observer fields, and the network requests post their answers into those same LiveData.
 * connectState, set through setViewState and requestNft, decides what the wallet and detail views
 * do when clicked. Billing is set up lazily in fetchSession and torn down, together with the
 * wallet session, in onDestroy.
 */
package nft.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import analytics.StatsReporter;
import base.BaseActivity;
import app.billing.BillingError;
import app.billing.BillingManager;
import app.billing.BillingOptions;
import billing.SkuQueryTask;
import callback.BillingListener;
import callback.PurchaseVerifier;
import app.callback3.ResultCallback;
import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.core.ActionResult;
import app.dispatch3.ObserverDispatcher;
import app.format.TextHelper;
import anchor.panel.DialogConfigListener;
import app.model9.ItemLabels;
import app.model9.StreamInfo;
import app.live.nft.LiveEventObserver;
import app.live.nft.LiveStatePrefs;
import app.live.nft.NftLoadObserver;
import app.live.nft.NftPageChangeCallback;
import app.live.nft.RotatePageTransformer;
import app.live.nft.ResultPoster;
import app.remote.DetailRequest;
import app.remote.ListRequest;
import app.remote.StatusRequest;
import app.remote.TokenRequest;
import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import verify.VerifyRequest;
import wallet.PeerInfo;
import app.walletconnect.ResultListener;
import app.walletconnect.WalletConfig;
import app.walletconnect.WalletConnectHandler;
import app.walletconnect.WalletConnectManager;
import app.walletconnect.WalletStrings;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.android.billingclient.api.SkuDetails;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.nft.view.LMDiscordDialog;
import com.hl.nft.view.LMNftPrivilegeShowDialog;
import com.hl.nft.view.LMNftSubscribeDialog;
import com.hl.nft.view.LMSubscribeRuleDialog;
import com.hl.nft.view.LMWalletDialog;
import com.hl.nft.view.NFTDetailDialog;
import com.hl.nft.view.NFTItemAdapter;
import com.hl.nft.view.NFTUnbindDialog;
import com.hl.nft.viewmodel.NFTViewModel;
import com.hl.pay.subs.excetion.ConnectionCloseExcetion;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import org.teldevo.Session;
import org.teldevo.impls.MoshiPayloadAdapter;
import org.teldevo.impls.OkHttpTransport;
import org.teldevo.impls.WCSession;

/**
 * Implements the click, wallet-result and dialog listener interfaces itself, so the dialogs it
 * opens call back into this instance and read or change the shared fields below.
 */
public class NftDetailActivity extends BaseActivity implements ResultListener, View.OnClickListener, LMNftSubscribeDialog.OnSubscribeListener, LMWalletDialog.OnWalletDialogListener, LMDiscordDialog.DiscordDialogListener {
    /**
     * Used as the only SKU id passed to the billing builder in initWalletSession.
     */
    public static final String KEY_PREFIX = StringDecoder.decode("", "");
    public static final String KEY_SUFFIX = StringDecoder.decode("", "");
    /**
     * EXTRA_ID, EXTRA_TYPE and EXTRA_NAME are the Intent keys written by start and startForResult
     * and read back in onCreate.
     */
    public static final String EXTRA_ID = StringDecoder.decode("", "");
    public static final String EXTRA_TYPE = StringDecoder.decode("", "");
    public static final String EXTRA_NAME = StringDecoder.decode("", "");
    public String nftName;
    /**
     * Read from EXTRA_TYPE with default 0; the value 4 makes the back button return RESULT_OK, and
     * 107 is passed when opening the viewer's own page.
     */
    public int sourceType;
    public NFTViewModel viewModel;
    /**
     * The user whose NFTs are shown; isOwner compares it with the signed-in user id, and it is the
     * account passed to fetchNft and loadNftList.
     */
    public String ownerId;
    /** The list's paging state, set back to the first page when an NFT is unbound (NftUnbindCallback). */
    public String pageCursor;
    public int pageIndex;
    public LoadingImageView backButton;
    public LoadingImageView walletButton;
    public LoadingImageView privilegeButton;
    public LMTextView titleView;
    public TextView actionText;
    public TextView detailText;
    public TextView itemCountText;
    public TextView noDataTitle;
    public TextView noDataView;
    public ViewPager2 itemPager;
    /**
     * Set by showNftInfo; a click on actionText sends a request only while this item's isReplay is
     * true.
     */
    public StreamInfo currentNft;
    public StreamInfo nftInfo;
    public Group itemGroup;
    /**
     * The privilege button opens its dialog only when this is non-null and active.
     */
    public StatusRequest.StatusResult privilegeInfo;
    public LabelImageView subscribeButton;
    public Group priceGroup;
    public TextView priceText;
    public LMNftSubscribeDialog subscribeDialog;
    /**
     * Holds the billing manager; null until fetchSession first calls initWalletSession, and cast
     * to BillingManager where it is used.
     */
    public BillingOptions walletSession;
    /**
     * Supplies the price shown in the subscribe dialog; when it is null, an empty price is used.
     */
    public SkuDetails skuDetails;
    public String skuId;
    public Group subscribeGroup;
    public Group emptyGroup;
    public LabelImageView ruleButton;
    public LMWalletDialog walletDialog;
    public LMDiscordDialog discordDialog;
    /**
     * -1 until a state is set, which makes the wallet button ignore taps; 1 opens the wallet
     * dialog, 2 resends the token request, and 3 loads the collection list.
     */
    public int connectState = -1;
    /**
     * One-shot flag: the next verify call saves status 105 and clears it, so the status is saved
     * once per setting.
     */
    public boolean pendingConnect = false;
    /**
     * When set, the next onResume reloads all data and then clears the flag.
     */
    public boolean needRefresh = false;
    /**
     * The bound wallet address; requestNft sends it and the unbind dialog shows it, and that
     * dialog opens only when it is non-empty.
     */
    public String walletAddress;
    public int walletChainId;
    public String walletToken;
    public String sessionUri;
    public ResultCallback<String> pendingCallback;
    /**
     * Stored by verify so the answer to the VerifyRequest can be given back to the billing side
     * later.
     */
    public ResultCallback<Boolean> walletCallback;
    /** Activity id and matching option name that the wallet's answer carries (WalletConnectHandler). */
    public String activityId;
    public String selectedOptionName;
    public String chainDecimals;
    public NFTItemAdapter itemAdapter;


    /**
     * Overrides nothing and keeps every default; it exists so the builder in initWalletSession has
     * a non-null listener and does not throw.
     */
    public BillingListener connectorListener = new BillingListener() {};
    /**
     * Purchase verifier handed to the billing builder; it forwards each purchase to the server
     * instead of deciding locally.
     */
    public PurchaseVerifier sessionListener = new PurchaseVerifier() {
        @Override
        public void verify(String address, String chainId, ResultCallback<Boolean> callback) {
            // While canShowDialog is false, nothing is stored or sent, not even the callback.
            if (!canShowDialog()) return;
            if (pendingConnect) {
                LiveStatePrefs.saveStatus(105);
                pendingConnect = false;
            }
            walletCallback = callback;
            // When the view model is null, the callback is still kept but no request is sent.
            NFTViewModel model = viewModel;
            if (model != null) {
                ApiManager.BaseRequest request = new VerifyRequest(address, chainId);
                request.liveData = model.nftDetailResult;
                HttpManager.getInstance().send(request);
            }
        }
    };

    /**
     * nftListObserver watches nftResult, statusObserver watches nftListResult and errorObserver
     * watches nftDetailResult, all attached in loadData.
     */
    public final Observer<ActionResult> nftListObserver = new NftLoadObserver(this, 0);
    public final Observer<ActionResult> statusObserver = new LiveEventObserver(this, 0);
    public final Observer<ActionResult> errorObserver = new ObserverDispatcher(this, 17);
    /**
     * listObserver is attached to nftCollectionResult on each loadNftList call, and
     * subscriptionObserver to nftOwnerResult only when the viewer is the owner.
     */
    public final Observer<ActionResult> listObserver = new NftLoadObserver(this, 1);
    public final Observer<ActionResult> subscriptionObserver = new LiveEventObserver(this, 1);

    /**
     * Starts the page without a result, so the sourceType 4 result set on back is only seen by
     * callers that use startForResult.
     */
    public static void start(Context context, String ownerId, String name, int type) {
        Intent intent = new Intent(context, NftDetailActivity.class);
        intent.putExtra(EXTRA_ID, ownerId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String id, String name, int type, int requestCode) {
        Intent intent = new Intent(activity, NftDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets state 2 before sending, so a later wallet or detail tap goes back through
     * handleWalletAction and resends this request.
     */
    public void requestNft(String address, String sessionUri) {
        setViewState(2);
        TokenRequest request = new TokenRequest(address, sessionUri, new androidx.constraintlayout.core.state.h_2(this, 14));
        HttpManager.getInstance().send(request);
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it is safe to call at any time.
     */
    public final void dismissDiscordDialog() {
        LMDialogProxy dialog = discordDialog;
        if (dialog != null && dialog.isShowing()) {
            discordDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbff);
        Intent intent = getIntent();
        if (intent != null) {
            ownerId = intent.getStringExtra(EXTRA_ID);
            sourceType = intent.getIntExtra(EXTRA_TYPE, 0);
            nftName = intent.getStringExtra(EXTRA_NAME);
        }
        // Reports a stats event that carries the source type read from the Intent above.
        StatsReporter from = StatsReporter.ofName(LiveStatePrefs.PREF_STATE_KEY);
        from.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        String key = StringDecoder.decode("", "");
        from.put(TextHelper.putIntWithKey(sourceType, from.params, key, "", ""), StringDecoder.decode("", ""));
        from.prepare();
        if (!s40.g_2.c().h(this)) {
            s40.g_2.c().o(this);
        }
        backButton = findViewById(R.id.ddpppp);
        backButton.setOnClickListener(this);
        walletButton = findViewById(R.id.iv_nft_wallet);
        walletButton.setOnClickListener(this);
        privilegeButton = findViewById(R.id.iv_nft_privilege);
        privilegeButton.setOnClickListener(this);
        titleView = findViewById(R.id.iirroo);
        actionText = findViewById(R.id.iirrff);
        actionText.setOnClickListener(this);
        detailText = findViewById(R.id.tv_nft_detail);
        detailText.setOnClickListener(this);
        itemCountText = findViewById(R.id.iirrii);
        noDataTitle = findViewById(R.id.tv_no_data_title);
        noDataView = findViewById(R.id.tv_no_data);
        itemPager = findViewById(R.id.ffttjj);
        // Keeps one page on each side laid out, so neighbouring NFTs exist for the padding and
        // transformer below to show.
        itemPager.setOffscreenPageLimit(1);
        // ViewPager2's first child is its internal RecyclerView; 40dp of side padding with
        // clipToPadding off lets the neighbouring pages peek in at the edges.
        RecyclerView pagerView = (RecyclerView) itemPager.getChildAt(0);
        pagerView.setPadding(DisplayUtils.dpToPx(40.0f), 0, DisplayUtils.dpToPx(40.0f), 0);
        pagerView.setClipToPadding(false);
        itemPager.setPageTransformer(RotatePageTransformer.INSTANCE);
        itemPager.registerOnPageChangeCallback(new NftPageChangeCallback(this));
        itemGroup = findViewById(R.id.cciiee);
        emptyGroup = findViewById(R.id.cchhee);
        subscribeButton = (LabelImageView) findViewById(R.id.iv_btn);
        priceGroup = (Group) findViewById(R.id.cciimm);
        // Stays hidden until updatePriceView is called with available set to true.
        priceGroup.setVisibility(View.GONE);
        priceText = (TextView) findViewById(R.id.tv_prise);
        subscribeButton.setOnClickListener(this);
        subscribeGroup = (Group) findViewById(R.id.cciinn);
        ruleButton = (LabelImageView) findViewById(R.id.ddssrr);
        ruleButton.setOnClickListener(this);
        loadData();
    }

    /**
     * Runs from onCreate, from onResume when needRefresh is set, and on a Reserved event; each
     * call builds a new view model and attaches the observers to its LiveData.
     */
    public final void loadData() {
        titleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ffggzz, nftName));
        noDataTitle.setText(ResourceHelper.getInstance().getString(R.string.fffftt));
        viewModel = new ViewModelProvider.NewInstanceFactory().create(NFTViewModel.class);
        viewModel.nftResult.observe(this, nftListObserver);
        viewModel.nftListResult.observe(this, statusObserver);
        viewModel.nftDetailResult.observe(this, errorObserver);

        // Along with the owner branch below, this hides subscribeGroup on every path; only
        // showNftInfo can show it again.
        if (!isOwner()) {
            subscribeGroup.setVisibility(View.GONE);
        }
        // Without NFT support the collection list is loaded at once; otherwise fetchNft asks for
        // the owner's NFT first.
        if (!CommonsSDK.isNftSupported()) {
            subscribeGroup.setVisibility(View.GONE);
            loadNftList(ownerId);
        } else {
            viewModel.fetchNft(ownerId);
        }
        // Only the owner listens to nftOwnerResult, which is the LiveData the replay request from
        // actionText posts into.
        if (isOwner()) {
            viewModel.nftOwnerResult.observe(this, subscriptionObserver);
            subscribeGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the billing manager for the single KEY_PREFIX SKU; the null checks run after the
     * fields are copied into the builder, so they throw only if the public listener fields were
     * set to null.
     */
    public void initWalletSession() {
        BillingOptions.Builder builder = new BillingOptions.Builder(this);
        builder.skus = Arrays.asList(new String[]{KEY_PREFIX});
        BillingListener listener = builder.listener = connectorListener;
        PurchaseVerifier verifier = builder.verifier = sessionListener;
        if (listener == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        if (verifier == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        walletSession = new BillingManager(builder);
    }

    /** Whether the page is still shown (not finishing or destroyed), before a late result updates it. */
    public final boolean isAlive() {
        return !this.isFinishing() && !this.isDestroyed();
    }

    /**
     * TextUtils.equals counts two nulls as equal, so a missing owner id together with a missing
     * user id counts as the owner.
     */
    public final boolean isOwner() {
        return TextUtils.equals(ownerId, UserManager.instance.getUserId());
    }

    /**
     * Returns true when connectState is 1 or 2 and the tap was handled; false lets onClick fall
     * back to the unbind or detail dialog.
     */
    public final boolean handleWalletAction() {
        if (connectState == 1) {
            // Any earlier wallet session is disconnected before a new one is built or reused.
            LiveStatePrefs.saveMessage("", 102);
            WalletConnectManager.getInstance().disconnect();
            WalletConnectManager manager = WalletConnectManager.getInstance();
            // A new handler is built only when none exists and moshi, httpClient and sessionStore
            // are all set; otherwise the current handler, possibly null, goes to the dialog.
            if (manager.handler == null && !(manager.moshi == null || manager.httpClient == null || manager.sessionStore == null)) {
                // Random 32-byte session key, hex encoded
                byte[] keyBytes = new byte[32];
                new SecureRandom().nextBytes(keyBytes);
                StringBuilder keyBuilder = new StringBuilder();
                char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                // Each byte becomes two hex digits, high nibble first, giving 64 characters: byte
                // 0xA7 is negative, and >> 4 sign-extends it to 0xFA, so & 0xf gives 0xA and then
                // 0x7, which appends "a7".
                for (int i = 0; i < 32; i++) {
                    byte high = (byte) (keyBytes[i] >> 4 & 0xf);
                    byte low = (byte) (keyBytes[i] & 0xf);
                    keyBuilder.append(hexDigits[high]);
                    keyBuilder.append(hexDigits[low]);
                }
                WalletStrings.decode("", "");
                int chainId = WalletConfig.chainId;
                String key = keyBuilder.toString();
                // A random UUID serves as the session topic.
                String topic = UUID.randomUUID().toString();
                WalletStrings.decode("", "");
                Session.Config config = new Session.Config(topic,
                        WalletStrings.decode("", ""), key,
                        WalletStrings.decode("", ""), 1);
                String uri = config.toWCUri();
                WalletStrings.decode("", "");
                MoshiPayloadAdapter payloadAdapter = new MoshiPayloadAdapter(manager.moshi);
                OkHttpTransport.Builder transportBuilder = new OkHttpTransport.Builder(manager.httpClient, manager.moshi);
                String[] icons = new String[1];
                WalletConfig peerInfo = manager.config;
                icons[0] = peerInfo.iconUrl;
                Session.PeerMeta meta = new Session.PeerMeta(peerInfo.url, peerInfo.name, peerInfo.description, Arrays.asList(icons));
                Session session = new WCSession(config, payloadAdapter, manager.sessionStore, transportBuilder, meta, null);
                WalletConnectHandler newHandler = new WalletConnectHandler();
                // The same handler is stored as both the manager's handler and its session, and it
                // reports back to this activity through ResultListener.
                manager.handler = manager.session = newHandler;
                newHandler.listener = this;
                newHandler.uri = newHandler.topic = uri;
                newHandler.session = session;
                // The callback is added before offer so that any reply to the offer reaches the
                // handler.
                session.addCallback(newHandler);
                session.offer();
            }
            WalletConnectHandler handler = WalletConnectManager.getInstance().handler;
            // The dialog gets the handler as its wallet info and this activity as both of its
            // listeners.
            LMWalletDialog dialog = new LMWalletDialog();
            dialog.listener = this;
            dialog.walletInfo = handler;
            dialog.resultListener = this;
            walletDialog = dialog;
            dialog.show(getSupportFragmentManager(), "");
            return true;
        }
        if (connectState == 2) {
            requestNft(walletAddress, walletToken);
            return true;
        }
        return false;
    }

    /**
     * Stores the state first; only states 1 and 3 change the views, and state 2 is just recorded.
     */
    public final void setViewState(int state) {
        connectState = state;
        if (state == 1) {
            detailText.setText(R.string.ffhhgg);
            emptyGroup.setVisibility(View.VISIBLE);
            NFTItemAdapter adapter = itemAdapter;
            if (adapter != null) {
                // The size is read before clear so that notifyItemRangeRemoved gets the removed
                // count: 5 items give (0, 5). The click listener is dropped so the cleared items
                // do not react to taps.
                adapter.clickListener = null;
                int size = adapter.items.size();
                adapter.items.clear();
                adapter.notifyItemRangeRemoved(0, size);
            }
            itemCountText.setText(StringDecoder.decode("", ""));
            itemGroup.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.ffffqq);
        } else if (state == 3) {
            detailText.setText(R.string.ffffaa);
            emptyGroup.setVisibility(View.INVISIBLE);
            noDataTitle.setVisibility(View.VISIBLE);
            noDataView.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
            noDataView.setText(R.string.ffffss);
            // State 3 also reloads the collection list for the owner.
            loadNftList(ownerId);
        }
    }

    /**
     * With load false it shows the default title and the subscribe group; with load true the
     * isReplay flag picks the title, the action text and the subscribe group.
     */
    public final void showNftInfo(StreamInfo info, boolean load) {
        currentNft = info;
        boolean replay = info.isReplay;

        if (!load) {
            String formattedString = ResourceHelper.getInstance().getFormattedString(R.string.ffggzz, nftName);
            titleView.setAppText(formattedString);
            actionText.setVisibility(View.GONE);
            subscribeGroup.setVisibility(View.VISIBLE);
            return;
        }

        // Chosen by the replay flag and used only in the replay title.
        String formatArg = StringDecoder.decode(replay ? "" : "", "");

        if (replay) {
            titleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ffggll, formatArg));
        } else {
            String text = ResourceHelper.getInstance().getFormattedString(R.string.ffggzz, nftName);
            titleView.setAppText(text);
        }

        // A replay shows the action text and hides subscribing; any other item does the opposite.
        actionText.setVisibility(replay ? View.VISIBLE : View.GONE);
        subscribeGroup.setVisibility(replay ? View.GONE : View.VISIBLE);
    }

    /**
     * Creates billing on first use and queries SKU details, with retrySkus handed to the
     * ResultPoster.
     */
    public final void fetchSession(final boolean retrySkus) {
        if (!canShowDialog()) {
            return;
        }
        if (walletSession == null) {
            initWalletSession();
        }
        ResultPoster skuCallback = new ResultPoster(this, retrySkus);
        BillingManager manager = (BillingManager) walletSession;
        try {
            manager.executeRequest(new SkuQueryTask(manager, skuCallback));
        } catch (ConnectionCloseExcetion e) {
            String message = StringDecoder.decode("", "");
            skuCallback.postResult(new BillingError(1, 0, message), null);
        }
    }

    /**
     * Shows loading, sends a ListRequest that carries the owner flag, and lets listObserver handle
     * the answer in nftCollectionResult; observing again with the same observer and owner is
     * ignored by LiveData.
     */
    public final void loadNftList(String accountId) {
        showLoadingSafely();
        NFTViewModel model = viewModel;
        boolean owner = isOwner();
        ApiManager.BaseRequest request = new ListRequest(accountId, owner);
        request.liveData = model.nftCollectionResult;
        HttpManager.getInstance().send(request);
        viewModel.nftCollectionResult.observe(this, listObserver);
    }

    /**
     * Returns early while a subscribe dialog is already showing, so repeated taps open one dialog.
     */
    public final void showSubscribeDialog() {
        String priceText = skuDetails != null ? skuDetails.getPrice() : "";
        if (subscribeDialog != null && subscribeDialog.isShowing()) {
            return;
        }
        LMNftSubscribeDialog.Builder builder = new LMNftSubscribeDialog.Builder(this);
        builder.price = priceText;
        builder.listener = this;
        subscribeDialog = new LMNftSubscribeDialog(builder);
        subscribeDialog.showDialog();
    }

    /**
     * When available, it shows the price or, if the price is empty, a formatted fallback;
     * noDataView goes INVISIBLE and keeps its layout space, while the unavailable branch shows it
     * again.
     */
    public final void updatePriceView(boolean available, String price) {
        if (available) {
            priceText.setText(TextUtils.isEmpty(price) ? ResourceHelper.getInstance().getFormattedString(R.string.ffggss, StringDecoder.decode("", "")) : price);
            priceGroup.setVisibility(View.VISIBLE);
            androidx.browser.trusted.p_2.d(R.string.ffffuu, noDataTitle);
            noDataView.setVisibility(View.INVISIBLE);
        } else {
            priceGroup.setVisibility(View.GONE);
            androidx.browser.trusted.p_2.d(R.string.fffftt, noDataTitle);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public final void cancelWalletSession() {
        WalletConnectManager.getInstance().disconnect();
    }

    /**
     * Dispatches on which view was tapped; each branch returns, so one tap runs one action.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // A caller that used startForResult with type 4 gets RESULT_OK before the page closes.
            if (sourceType == 4) {
                setResult(RESULT_OK);
            }
            finish();
            return;
        }
        if (view == walletButton) {
            if (connectState == -1) {
                return;
            }
            // When the wallet is not in state 1 or 2, a known address opens the unbind dialog.
            if (!handleWalletAction()) {
                if (!TextUtils.isEmpty(walletAddress)) {
                    new NFTUnbindDialog(this, walletAddress, walletChainId, new DialogConfigListener(this, 9)).showDialog();
                }
            }
            return;
        }
        if (view == privilegeButton) {
            StatusRequest.StatusResult info = privilegeInfo;
            if (info != null && info.active) {
                LMNftPrivilegeShowDialog.ShowParams params = new LMNftPrivilegeShowDialog.ShowParams(this);
                params.nftName = info.message;
                new LMNftPrivilegeShowDialog(params).showDialog();
            }
            return;
        }
        if (view == detailText) {
            // The detail view first tries the wallet action and opens a dialog only when that
            // returns false.
            if (handleWalletAction()) {
                return;
            }
            // A non-owner looking at an empty, non-null adapter is sent to their own page with
            // type 107 and this page closes; a null adapter falls through to the detail dialog.
            if (!isOwner() && itemAdapter != null && itemAdapter.getItemCount() == 0) {
                start(NftDetailActivity.this, UserManager.instance.getUserId(), UserManager.instance.getUser().nickname, 107);
                finish();
            } else {
                new NFTDetailDialog(this, nftInfo, isOwner()).showDialog();
            }
            return;
        }
        if (view == actionText) {
            // Only a replay item sends a DetailRequest; without tag info an empty tag id is used,
            // and the answer goes to nftOwnerResult.
            if (viewModel != null && currentNft != null && currentNft.isReplay) {
                StreamInfo.TagInfo tagInfo = currentNft.tagInfo;
                String tagId = tagInfo != null ? tagInfo.name : "";
                showLoadingSafely();
                NFTViewModel model = viewModel;
                ApiManager.BaseRequest request = new DetailRequest(currentNft.name, currentNft.roomId, currentNft.avatarUrl, tagId);
                request.liveData = model.nftOwnerResult;
                HttpManager.getInstance().send(request);
            }
            return;
        }
        if (view == subscribeButton) {
            showSubscribeDialog();
            return;
        }
        if (view == ruleButton) {
            new LMSubscribeRuleDialog(this).showDialog();
        }
    }

    /**
     * Disconnects the wallet, then ends the billing connection, sets its state to 3, drops queued
     * requests and clears the purchase listener, so no billing result reaches a destroyed page.
     */
    @Override
    public void onDestroy() {
        cancelWalletSession();

        if (walletSession != null) {
            BillingManager manager = (BillingManager) walletSession;
            manager.billingClient.endConnection();
            manager.connectionState = 3;
            manager.pendingRequests.clear();
            manager.purchaseListener = null;
        }
        if (s40.g_2.c().h(this)) {
            s40.g_2.c().q(this);
        }
        super.onDestroy();
    }

    /**
     * A Reserved event reloads the whole page through loadData.
     */
    public void onEventMainThread(ItemLabels.Reserved event) {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so one request for a refresh reloads the page
        // once.
        if (needRefresh) {
            loadData();
            needRefresh = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
