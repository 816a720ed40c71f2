package app.bonuschest;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.livesdk.ChatFraSdk;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.ChestCallback;
import com.valnelor.video.chat.ChestItem;
import com.valnelor.video.chat.ChestResult;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.presenter.treasurebox.hosttask.HostTaskTreasureBoxPresenter;

import app.bonuschest.ListRequest.FeedItem;
import app.bonuschest.SearchResultAdapter.OnItemSelectedListener;
import app.event.EventDispatcher;
import app.format.TextHelper;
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
import app.net3.UserManager;
import app.report4.AppUtils;
import app.storage.PageEventListener;
import app.text.StringDecoder;
import app.util2.ChatUtils;
import app.util2.DialogLauncher;
import app.util2.JsBridge;
import app.util2.Rotate3dAnimation;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import app.web.CacheWebView;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import java.util.Objects;

import app.assets.ResourceHelper;

public class BonusChestDialog extends LMDialogProxy implements View.OnClickListener {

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

    public int actionType = 1;
    public int defaultType = 1;
    public int typeDetail = 2;
    public int typeTask = 3;
    public Handler handler;

    public static class CloseEvent {
    }

    public interface DismissListener {
        public void onDismiss(DialogInterface dialog);
    }

    public interface ChestActionListener {

    }

    public ChestCallback stateCallback;
    public DismissListener dismissListener;
    public ChestActionListener chestListener;

    public ChestItem roomInfo;
    public ChestResult taskInfo;
    public Context context6;

    public boolean isFlipped;
    public View rootView;
    public View contentView;
    public View inflatedView;

    public BitmapSafeImageView topCloseButton;
    public BitmapSafeImageView bottomBackButton;

    public LinearLayout infoLayout;

    public Rotate3dAnimation hideAnim;
    public Rotate3dAnimation showAnim;
    public Rotate3dAnimation pageAnim;
    public Rotate3dAnimation collapseAnim;
    public LinearLayout buttonLayout;
    public LinearLayout emptyLayout;
    public LinearLayout extraLayout;

    public RecyclerView recyclerView;
    public SearchResultAdapter listAdapter;

    public FrameLayout webContainer;
    public CacheWebView webView;
    public LoadingImageView bottomBar;

    public String sessionId;
    public String liveId;
    public LMTextView actionButton;
    public TextView jumpButton;

    public TextView noticeText;
    public TextView hintText;
    public String shareUrl;
    public int pageNum = 1;
    public int pageType;

    public ViewStub contentStub;

    public View inflatedTopView;
    public View inflatedBottomView;
    public View inflatedExtraView;

    public int typeA = 1;
    public int typeB = 2;
    public int typeWeb = 3;
    public boolean isExpanded = false;

    public View closeView;
    public View backView;
    public TextView actionText;
    public TextView titleText;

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

    public BonusChestDialog(Context context) {
        super(context);
        context6 = context;
        handler = AppUtils.getHandler(context);
    }

    public static void startThirdView(BonusChestDialog dialog, String url, int type) {
        dialog.initThirdView(url, type);
    }

    public static BonusChestDialog create(Context context, ChestCallback callback, DismissListener listener) {
        BonusChestDialog dialog = new BonusChestDialog(context);
        dialog.dismissListener = listener;
        dialog.stateCallback = callback;
        dialog.show4();

        return dialog;
    }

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
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), sessionInfo);
        taskInfo = result;
        roomInfo = info;
        isMine = flag;
        sessionId = sessionInfo;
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
        switch (finalResult.gold) {
            case 0:
            case 3:
                if (roomInfo != null) {
                    nickName = roomInfo.userNickname;
                    avatarUrl = roomInfo.userLogoUrl;
                    isAvatarScene = roomInfo.nft;
                }
                actionType = typeTask;
                giftName = finalResult.giftName;
                note = finalResult.note;
                actionUrl = finalResult.giftUrl;
                jumpUrl = finalResult.message;
                if (TextUtils.isEmpty(avatarUrl)) {
                    imageContainer.setVisibility(4);
                } else {
                    avatarView.loadAvatar(avatarUrl, R.drawable.aawwnn, isAvatarScene ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
                    descText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, nickName));
                    imageContainer.setVisibility(0);
                }
                if (!TextUtils.isEmpty(taskInfo.giftName) && !TextUtils.isEmpty(taskInfo.coinDesc)) {
                    imageContainer.setVisibility(0);
                }
                infoLayout.setVisibility(View.GONE);
                noticeText.setVisibility(View.VISIBLE);
                if (finalResult.gold == 3) {
                    noticeText.setText(R.string.ddbbff);
                }
                if (!TextUtils.isEmpty(actionUrl)) {
                    actionText.setText(String.format(ResourceHelper.getInstance().getString(R.string.aaffzz), giftName));
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setTag(finalResult.giftUrl);
                }

                hintText.setVisibility(View.GONE);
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
                    if (!TextUtils.isEmpty(taskInfo.giftName) && !TextUtils.isEmpty(taskInfo.coinDesc)) {
                        imageContainer.setVisibility(View.VISIBLE);
                    }
                }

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
                if (TextUtils.isEmpty(jumpUrl)) {
                    jumpButton.setVisibility(View.GONE);
                } else {
                    jumpButton.setVisibility(View.VISIBLE);
                }
                jumpButton.setText(R.string.ggoopp);
                jumpButton.setTag(StringDecoder.decode("", ""));
                imageView.setImageResource(R.drawable.ccuupp);
                if (isMine) {
                    lowerText.setVisibility(View.GONE);
                    actionButton.setAppText(R.string.ffoocc);
                } else {
                    lowerText.setVisibility(View.VISIBLE);
                    actionButton.setAppText(R.string.aahhhh);
                }
                UserManager.instance.setCount(finalResult.rewardCount);
                if (stateCallback != null) {
                    stateCallback.onAccept();
                    break;
                }
                break;
        }

    }


    public void showPage(String url, String hostId) {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), url);
        this.hostId = hostId;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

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
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            Activity activityContext = (Activity) context6;
            CacheWebView webViewRef = webView;
            Objects.requireNonNull((DialogLauncher) provider);
            JsBridge jsBridge = new JsBridge(activityContext, webViewRef);
            webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));
        }

        if (type == typeA) {
            titleText.setText(R.string.aaffyy);
        } else if (type == typeWeb) {
            titleText.setText(R.string.ggooll);
        } else if (type == typeB) {
            titleText.setText(R.string.aahhcc);
        }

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

    @Override
    public BaseDialog createDialog(Context context) {
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayoutRes(R.layout.nngg);
        builder.theme = R.style.aaddvv;
        builder.gravity = 48;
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

    @Override
    public void onCreate2() {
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
        jumpButton.getPaint().setFlags(8);
        jumpButton.getPaint().setAntiAlias(true);
        jumpButton.setOnClickListener(this);
        contentStub = (ViewStub) rootView.findViewById(R.id.sshh);
        ViewStub extraStub = (ViewStub) rootView.findViewById(R.id.rrrr);
    }

    @Override
    public void onClick(View v) {
        if (cancelable) {
            return;
        }
        if (v == topCloseButton) {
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

                if (!isLoading) {
                    pageNum = 1;
                    requestList();
                }
                inflatedView.setVisibility(View.GONE);
            }

            if (showAnim == null) {
                showAnim = new Rotate3dAnimation();
                showAnim.setDuration(500);
                showAnim.setInterpolator(new LinearInterpolator());
                showAnim.setAnimationListener(new FadeInSwapListener(this));
            }
            rootView.startAnimation(showAnim);
            return;
        }
        if (v == bottomBackButton || v == inflatedBottomView || v == backView) {
            dismiss();
            return;
        }

        if (v == actionButton) {
            dismiss();
            if (chestListener != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean mine = isMine;
                        int type = pageType;
                        HostTaskTreasureBoxPresenter.ChestActionHandler listener = (HostTaskTreasureBoxPresenter.ChestActionHandler) chestListener;
                        if (listener.this$0.isViewActive()) {
                            FragmentActivity activity = listener.this$0.hostView.getActivity();
                            if (mine) {
                                ToastCompat.show(activity, ResourceHelper.getInstance().getString(R.string.aaggww), 1000);
                                listener.this$0.openTaskPanel(1);
                            } else if (type == 0) {
                                listener.this$0.hostView.showGiftEntry(true);
                                ((ChatFraSdk) listener.this$0.hostView).openGiftPanel(null, null);
                            } else if (type == 1) {
                                listener.this$0.hostView.showFollowEntry();
                            }
                        }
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
            if (hideAnim == null) {
                hideAnim = new Rotate3dAnimation();
                hideAnim.setDuration(500);
                hideAnim.setInterpolator(new LinearInterpolator());
                hideAnim.setAnimationListener(new FadeOutSwapListener(this));
            }
            rootView.startAnimation(hideAnim);
            return;
        }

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
                ChatUtils.saveFormData(sessionId, sender, primaryId, roomInfo.gold, 3, 5, actionType);
            } else {
                int sender;
                if (isMine) {
                    sender = 1;
                } else {
                    sender = 2;
                }
                ChatUtils.saveFormData(sessionId, sender, hostId, followCount, 3, 5, actionType);
            }
            showWebPage(actionUrl, typeA);
            trackAction(3);
            return;
        }

        boolean isClicked1 = (v == jumpButton && v.getTag() != null && v.getTag().equals(StringDecoder.decode("", "")));
        if (isClicked1) {
            showWebPage(jumpUrl, typeWeb);
            trackAction(3);
        } else if (v == hintText) {
            showWebPage(jumpUrl, typeWeb);
            trackAction(3);
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            TextHelper.appendPair(urlBuilder, jumpUrl, "", "");
            TextHelper.appendPair(urlBuilder, liveId, "", "");
            showWebPage(urlBuilder.append(sessionId).toString(), typeB);
            trackAction(3);
        }
    }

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
        webContainer.setVisibility(View.GONE);

        if (pageAnim == null) {
            pageAnim = new Rotate3dAnimation();
            pageAnim.setDuration(500);
            pageAnim.setInterpolator(new LinearInterpolator());
            pageAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    ObjectAnimator showAnimator = ObjectAnimator.ofFloat(webContainer, View.ALPHA, new float[]{1.0f, 0.0f});
                    showAnimator.setDuration(250);
                    showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float alpha = ((Float) animation.getAnimatedValue()).floatValue();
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

    public final void requestList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        ListRequest request = new ListRequest(liveId, sessionId, pageNum, new PagingCallback(this));
        HttpManager.getInstance().send(request);
    }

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
