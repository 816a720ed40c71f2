/*
 * Hosts a web page in a CacheWebView, with an optional title bar and a JavaScript bridge that lets
 * the page drive the native side. newInstance stores its settings in fields and in the arguments
 * bundle; onViewCreated reads the bundled values back, builds the title bar and, only when a URL
 * is present, creates the web view, loads the page and adds a ShareFriendFragment child. The
 * bridge host lets the page open a user profile, open a share dialog or the child share panel,
 * retitle the page, send data to resultListener, or close. Closing from the page or from the web
 * view both go through onLoadData to finishListener.
 */
package app.live.ui3;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.util2.JsBridge;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.live.callback.CloseClickListener;
import app.live.callback.CloseKeyboardClickListener;
import app.live.callback.DialogTouchListener;
import app.live.callback.FinishCallback;
import app.live.callback.ToastClickListener;
import codec.Base64Helper;
import app.launch.ContainerDialog;
import app.launch.ShareFriendFragment;
import app.storage.PageEventListener;
import logging.LogUtil;
import app.ui7.UserProfileLauncher;
import live.room.GameItem;
import app.util2.DialogLauncher;
import app.util6.StringCodec;
import app.task5.MainHandler;
import util.strings.StringDecoder;
import app.web.CacheWebView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.money.util.Base64DecoderException;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageFragment extends BaseFra {
    public ShareFriendFragment shareFragment;

    public View rootView;
    public String url;
    public boolean showTitle;
    public boolean hideTitleBar;
    public String title;
    public boolean hideCloseButton;
    public int mode;
    public ContainerDialog shareDialog;
    public FrameLayout webContainer;
    public CacheWebView webView;
    public View touchOverlay;
    public LMTextView titleView;
    public boolean handleHorizontalScroll;
    public OnResultListener resultListener;
    public ShareInfoProvider shareInfoProvider;
    public String sourceType;
    public JsBridge jsBridge;
    /**
     * Set to true whenever the page asks for a share while the SDK is disabled.
     */
    public boolean actionHandled;
    /**
     * Set only when the share JSON carries that field, so an earlier value stays in place if a
     * later request omits it.
     */
    public String actionType;
    public ShareFriendFragment.Callback shareCallback;
    public FinishCallback finishListener;

    public WebPageFragment() {
        StringCodec.encode("", "");
        rootView = null;
        hideTitleBar = false;
        title = "";
        actionHandled = false;
        hideCloseButton = false;
        mode = 0;
        finishListener = null;
    }

    public static WebPageFragment newInstance(boolean showTitle, String url, boolean hideTitleBar, String title, boolean hideCloseButton, int mode, boolean handleHorizontalScroll, FinishCallback finishCallback) {
        WebPageFragment f = new WebPageFragment();
        f.showTitle = showTitle;
        f.url = url;
        f.hideTitleBar = hideTitleBar;
        f.title = title;
        f.hideCloseButton = hideCloseButton;
        f.mode = mode;
        f.handleHorizontalScroll = handleHorizontalScroll;
        f.finishListener = finishCallback;

        // Only url, hideTitleBar, title, hideCloseButton and mode go into the arguments;
        // showTitle, handleHorizontalScroll and finishListener live only in fields, so a fragment
        // the system recreates through the no-argument constructor gets their defaults.
        Bundle args = new Bundle();
        args.putString(StringCodec.encode("", ""), url);

        args.putBoolean(StringCodec.encode("", ""), hideTitleBar);
        args.putString(StringCodec.encode("", ""), title);
        args.putBoolean(StringCodec.encode("", ""), hideCloseButton);
        args.putInt(StringCodec.encode("", ""), mode);
        f.setArguments(args);
        return f;
    }

    /**
     * The same as newInstance with horizontal scroll handling turned off.
     */
    public static WebPageFragment newInstanceSimple(boolean showTitle, String url, boolean hideTitleBar, String title, boolean hideCloseButton, int mode, FinishCallback finishCallback) {
        return newInstance(showTitle, url, hideTitleBar, title, hideCloseButton, mode, false, finishCallback);
    }

    @Override
    public boolean isUserVisible() {
        return false;
    }

    @Override
    public void onLoadData() {
        // The finish callback is the single close path; both the page's close request and the web
        // view's onClose end here.
        FinishCallback finishCallback = finishListener;
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused if the view is created again.
        if (rootView == null)
            rootView = View.inflate(getActivity(), R.layout.aacc, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is detached from its parent, cleared and destroyed, and the field is nulled
        // so later calls see that no view exists.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        if (jsBridge != null) {
            // Clearing the host stops the bridge from calling back into this fragment after it is
            // destroyed.
            jsBridge.host = null;
            jsBridge = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bridge exists only if a web view was created, so this is skipped when the URL was
        // empty or creation failed.
        if(jsBridge!=null){
            jsBridge.switchFontAndBack(null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bundled values overwrite the fields set in newInstance, so a recreated fragment gets
        // the same page, title and flags.
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(StringCodec.encode("", ""));
            hideTitleBar = args.getBoolean(StringCodec.encode("", ""), false);
            title = args.getString(StringCodec.encode("", ""));
            hideCloseButton = args.getBoolean(StringCodec.encode("", ""), false);
            mode = args.getInt(StringCodec.encode("", ""), 0);
        }

        View titleLayout = rootView.findViewById(R.id.hhzzgg);
        titleView = (LMTextView) rootView.findViewById(R.id.iiaahh);
        if (hideTitleBar) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleView.setAppText(title);
            rootView.findViewById(R.id.eegguu).setOnClickListener(new CloseKeyboardClickListener(this));
            rootView.findViewById(R.id.aakkzz).setOnClickListener(new CloseClickListener(this));
            if (hideCloseButton) {
                rootView.findViewById(R.id.aakkzz).setVisibility(View.GONE);
            }
        }
        // An empty URL leaves only the title bar: no web view, no JS bridge and no child share
        // fragment are created.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webContainer = (FrameLayout) rootView.findViewById(R.id.kkaaww);
        initWebView();
        touchOverlay = rootView.findViewById(R.id.iiddxx);
        // Only mode 1 adds the extra button; any other non-zero mode behaves like 0 here.
        if (mode != 0) {
            if (1 == mode) {
                Button sb = rootView.findViewById(R.id.ttkk);
                if (sb != null) {
                    sb.setVisibility(View.VISIBLE);
                    sb.setOnClickListener(new ToastClickListener(this));
                }
            }
        }

        // webView is null when its constructor threw, and then neither the page load nor the touch
        // listener is set up.
        if (webView != null) {
            webView.loadPage(url, showTitle);
            if (webView != null) {
                webView.setBackgroundColor(getBackgroundColor());
            }

            touchOverlay.setOnTouchListener(new DialogTouchListener(this));
        }

        // 创建ShareFriendFragment实例并添加到子Fragment
        shareFragment = new ShareFriendFragment();
        // commitAllowingStateLoss lets the child be added even after the state has been saved, at
        // the cost of losing this transaction if the state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.eeeeff, shareFragment).commitAllowingStateLoss();
    }

    public int getBackgroundColor() {
        // Parses the color string into the ARGB int used as the web view background.
        return Color.parseColor(StringCodec.encode("", ""));
    }

    public interface ShareInfoProvider {
        GameItem getShareInfo();
    }
    public interface OnResultListener {
        void onResult(String result);
    }

    /**
     * Builds the object the JS bridge calls for page requests. Most methods post their UI work to
     * MainHandler because the bridge may call them off the main thread.
     */
    public JsBridge.JsBridgeHost createShareListener() {
        return new JsBridge.JsBridgeHost() {
            /**
             * 打开对应的播主页
             */
            @Override
            public void openBoZhuPage2(String str) {
                final String openUrl = str;
                // An empty id is ignored. Otherwise the profile is opened from the posted task.
                if (TextUtils.isEmpty(openUrl)) {
                    return;
                }
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        DialogFactoryProvider session = SessionHolder.getInstance().session;
                        FragmentActivity activity = getActivity();
                        // the session has to be a DialogLauncher
                        Objects.requireNonNull((DialogLauncher) session);
                        UserProfileLauncher.launch(activity, openUrl, null, 0, true);
                    }
                });
            }

            /**
             * 分享功能
             */
            @Override
            public void openShareMenu2(String jsonData) {
                final String jsonData1 = jsonData;
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        // With the SDK enabled, the four share fields are read, and a
                        // JSONException from any missing field is printed and ignored.
                        if (CommonsSDK.isSdkEnabled()) {
                            if (!TextUtils.isEmpty(jsonData1)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData1);
                                    String title = jsonObject.getString(StringCodec.encode("", ""));
                                    String shareUrl = jsonObject.getString(StringCodec.encode("", ""));
                                    String iconUrl = jsonObject.getString(StringCodec.encode("", ""));
                                    String description = jsonObject.getString(StringCodec.encode("", ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Objects.requireNonNull(SessionHolder.getInstance().session);
                        } else {                        
                            // With the SDK disabled, the JSON only picks the share UI: one
                            // actionType value opens a ContainerDialog with this page's url, title
                            // and the raw JSON, and anything else goes to the child share
                            // fragment.
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData1);
                                if (jsonObject.has(StringCodec.encode("", ""))) {
                                    actionType = jsonObject.optString(StringCodec.encode("", ""));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            actionHandled = true;
                            if (TextUtils.equals(actionType, StringCodec.encode("", ""))) {
                                ContainerDialog dialog=new ContainerDialog();
                                dialog.context = getContext();
                                dialog.url = url;
                                dialog.title = title;
                                dialog.shareData = jsonData1;
                                dialog.callback = shareCallback;
                                shareDialog=dialog;
                                dialog.show2(getActivity().getSupportFragmentManager(), StringCodec.encode("", ""));
                            } else {
                                // The overlay is animated in only when the child fragment accepted
                                // the JSON.
                                if (shareFragment.parseShareJson(jsonData1)) {
                                    shareFragment.animateOverlay(Boolean.TRUE);
                                    actionHandled = true;
                                }
                            }
                        }
                    }
                });

            }

            /**
             * h5界面获取数据
             */
            @Override
            public void postDataToNative2(String str) {
                // This call is not posted, so resultListener runs on whichever thread the bridge
                // uses.
                if (resultListener != null) {
                    resultListener.onResult(str);
                }
            }

            @Override
            public void openSendGifts2(String str, String str1, String str2) {
            }

            /**
             * 修改标题
             */
            @Override
            public void changeTitle2(String str) {
                final String em = str;
                if (!TextUtils.isEmpty(em)) {
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The page sends the title Base64-encoded. If decoding fails, the
                                // error is printed and the title stays unchanged.
                                byte[] outbyte = Base64Helper.decode(em);
                                String nick = new String(outbyte);
                                titleView.setAppText(nick);
                            } catch (Base64DecoderException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            /**
             * 关闭界面
             */
            @Override
            public void closePage2(String str) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        onLoadData();
                    }
                });
            }
            @Override
            public GameItem getGameItem() {
                // Returns null when no provider has been set.
                if (shareInfoProvider != null) {
                    GameItem shareInfo = shareInfoProvider.getShareInfo();
                    return shareInfo;
                }
                return null;
            }

        };
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initWebView() {
        Context context = getContext();
        CacheWebView createdView;
        // If the web view cannot be constructed, the error is logged and webView stays null;
        // onViewCreated checks for this before loading.
        try {
            createdView = new CacheWebView(context);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(CacheWebView.logTag,
                    StringDecoder.decode("", "") + e
                    + StringDecoder.decode("", "") + Log.getStackTraceString(new Throwable()));
            createdView = null;
        }
        webView = createdView;
        if (null == webView) {
            return;
        }
        webView.setHandleHorizontalScroll(handleHorizontalScroll);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // The view fills the container and takes focus so it receives key input.
        webContainer.addView(webView);
        webView.requestFocus();
        webView.setSourceType(sourceType);
        DialogFactoryProvider session = SessionHolder.getInstance().session;
        FragmentActivity activity = getActivity();
        // the session has to be a DialogLauncher
        Objects.requireNonNull((DialogLauncher) session);
        // The bridge is registered before onViewCreated calls loadPage, because a JavaScript
        // interface becomes visible to a page only on the next load.
        jsBridge = new JsBridge(activity, webView);
        jsBridge.host = createShareListener();
        webView.addJavascriptInterface(jsBridge, StringCodec.encode("", ""));

        webView.setListener(new PageEventListener() {
            @Override
            public void onClose() {
                onLoadData();
            }
        });
    }
}
